/*
 * Row holder for a recording. A tap plays the file or, in selection mode, toggles its selection; a
 * long press turns selection mode on and toggles the pressed row. Selection lives in each
 * AudioRecord's synced flag, with the fragment's selectedCount kept in step and onSelectionChanged
 * called after every change.
 */
package list.adapter

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import d2.ItemViewHolder

import brinolin.android.game.percussion.R

import java.io.File

import sound.recorder.widget.ui.activity.PlayerActivityWidget

class RecordViewHolder(val adapter: RecordAdapter,view: View) : ItemViewHolder(view), View.OnClickListener, View.OnLongClickListener {

    val filenameView: TextView = view.findViewById(R.id.filename)
    val metaView: TextView = view.findViewById(R.id.file_meta)
    val checkBox: CheckBox = view.findViewById(R.id.checkbox)
    val shareView : ImageView= view.findViewById(R.id.ivShare)
    init {
        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    override fun onClick(v: View) {
        val position = getItemPosition()
        // -1: the holder has no position
        if (position == -1) return

        val fragment = adapter.fragment
        // The adapter position indexes the fragment's audioRecords, so a value outside that list
        // is logged and the tap is ignored.
        if (position !in 0 until fragment.audioRecords.size) {
            Log.e("ListRecordFragment", "Invalid position: $position")
            return
        }

        val fileData = fragment.audioRecords[position]
        val playerIntent = Intent(fragment.context, PlayerActivityWidget::class.java)

        val recordAdapter = fragment.audioRecorderAdapter
        if (recordAdapter.selectionMode) {
            fileData.synced = !fileData.synced
            recordAdapter.observable.notifyItemChanged(position)
            // The count follows the new flag: with 2 selected, selecting this row gives 3 and
            // deselecting it gives 1.
            fragment.selectedCount =
                if (fileData.synced) fragment.selectedCount + 1 else fragment.selectedCount - 1
            fragment.onSelectionChanged()
        } else {
            val file = File(fileData.filePath)
            // The player receives the path and name as extras; a deleted file gets a toast
            // instead.
            if (file.exists()) {
                playerIntent.putExtra("filepath", fileData.filePath)
                playerIntent.putExtra("filename", fileData.filename)
                fragment.startActivity(playerIntent)
            } else {
                fragment.showToast(fragment.context, "This Audio Not Found Anymore 😞")
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        val position = getItemPosition()
        // -1: the holder has no position
        if (position == -1) return true

        val fragment = adapter.fragment
        if (position !in 0 until fragment.audioRecords.size) {
            Log.e("ListRecordFragment", "Invalid position: $position")
            return true
        }

        val file = fragment.audioRecorderAdapter
        file.selectionMode = true
        // Every row is rebound so all checkboxes appear at once.
        file.notifyDataSetChanged()

        val fileData = fragment.audioRecords[position]
        fragment.bottomSheetBehavior.state = 3
        val isSelected = fileData.synced
        fileData.synced = !isSelected
        // Same toggle and count rule as a tap in selection mode, also applied on the press that
        // enters selection mode.
        fragment.selectedCount = if (!isSelected) fragment.selectedCount + 1 else fragment.selectedCount - 1
        fragment.onSelectionChanged()

        (fragment.binding!!.selectionLayout as RelativeLayout).visibility = View.VISIBLE

        // Returning true, here and on the early exits, consumes the long press so no click
        // follows.
        return true
    }
}
