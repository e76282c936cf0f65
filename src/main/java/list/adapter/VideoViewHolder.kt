/*
 * Row holder that, on tap, opens the tapped video's id as a vnd.youtube: URI. If no activity takes
 * the intent or starting it throws, the exception message is shown as a toast.
 */
package list.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import model.VideoItem

import d2.ItemViewHolder

import brinolin.android.game.percussion.R

class VideoViewHolder(
    val adapter: VideoAdapter,
    view: View
    ) : ItemViewHolder(view), View.OnClickListener {

    val titleView: TextView = view.findViewById(R.id.tv_title)
    val descriptionView: TextView = view.findViewById(R.id.tv_description)
    val dateView: TextView = view.findViewById(R.id.tv_datepublish)
    val thumbnailView: ImageView = view.findViewById(R.id.iv_thumbnail)

    init {
        view.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        val position = getItemPosition()
        // -1: the holder has no position
        if (position == -1) return

        // Indexes the fragment's videoList, not the adapter's videos, so the two must share order;
        // the cast throws if the element is not a VideoItem.
        val video = adapter.fragment.videoList[position] as VideoItem
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse("vnd.youtube:"+video.videoId))

        try {
            adapter.fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException){
            adapter.fragment.showToast(adapter.fragment.context,e.message.toString())
        } catch (e: Exception){
            adapter.fragment.showToast(adapter.fragment.context,e.message.toString())
        }


    }
}
