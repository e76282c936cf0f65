/*
 * Binds audio recordings to rows inflated from itemview_layout, each held by a RecordViewHolder. A
 * row shows the file name, duration and date, a share button, and a checkbox that is visible only
 * in selection mode. Each record's synced flag doubles as its selected state, which
 * RecordViewHolder toggles.
 */
package list.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.recording.AudioRecord

import d2.ItemAdapter
import d2.ItemViewHolder

import brinolin.android.game.percussion.R

import java.text.SimpleDateFormat
import java.util.Date

import sound.recorder.widget.ui.fragment.FragmentListRecord

class RecordAdapter(val fragment: FragmentListRecord) : ItemAdapter() {


    /**
     * Assigning a new list does not notify the adapter, so the caller must refresh the rows.
     */
    var records: List<AudioRecord> = emptyList()
        set(value) {
            field = value
        }

    var selectionMode: Boolean = false

    override fun getItemCount(): Int = records.size

    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemview_layout, parent, false)
        return RecordViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
       val vh = holder as RecordViewHolder
        val checkBox = holder.checkBox
        // -1: the holder has no position
        if (position == -1) return
        val record = records[position]
        vh.filenameView.text = record.filename
        // date is taken as epoch milliseconds and printed as day/month/two-digit year.
        val dateFormat = SimpleDateFormat("dd/MM/yy")
        val formattedDate = dateFormat.format(Date(record.date))
        vh.metaView.text = "${record.duration}  $formattedDate"
        Log.d("ListingTag", "${record.synced}")

        if (selectionMode) {
            checkBox.visibility = View.VISIBLE
            if (record.synced) {
                checkBox.isChecked = record.synced
            } else {
                checkBox.isChecked = false
            }

        } else {
            // Leaving selection mode clears the synced flag of each record as its row is rebound,
            // so selections do not carry over.
            checkBox.visibility = View.GONE
            record.synced = false
            checkBox.isChecked = false
        }

        vh.shareView.setOnClickListener { ShareHelper.shareAudioFile(it.context, record) }

    }

}
