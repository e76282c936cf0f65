/*
 * Binds video items to rows inflated from list_item_video, showing the title, description and
 * publish date plus a thumbnail fetched with Picasso. Taps are handled in VideoViewHolder.
 */
package list.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import com.squareup.picasso.Picasso

import model.VideoItem

import d2.ItemAdapter
import d2.ItemViewHolder

import brinolin.android.game.percussion.R

import sound.recorder.widget.ui.fragment.FragmentVideo

class VideoAdapter(
    videoList: ArrayList<VideoItem>,
    val fragment: FragmentVideo
    ) : ItemAdapter() {

    /**
     * Holds the passed list itself, not a copy; reassigning it does not notify the adapter.
     */
    var videos : List<VideoItem> = videoList

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_video, parent, false)
        return VideoViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
       val vh = holder as VideoViewHolder

        // -1: the holder has no position
        if (position == -1) return
        val item = videos[position]
        vh.titleView.text = item.title
        vh.descriptionView.text = item.description
        vh.dateView.text = item.datePublish

        // Image loading runs only when the item has a thumbnail. Otherwise a recycled row's load is
        // cancelled and its image cleared.
        if (item.thumbnail != ""){
            Log.d("mmmm",item.thumbnail.toString())

            // Picasso loads in the background, and targeting a recycled view replaces its earlier
            // request, so an old thumbnail does not land on a new row.
            Picasso.get().load(item.thumbnail).into(vh.thumbnailView)
        } else {
            Picasso.get().cancelRequest(vh.thumbnailView)
            vh.thumbnailView.setImageDrawable(null)
        }

    }
}
