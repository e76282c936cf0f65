/*
 * Holds the horizontal recording widget's views in nullable fields that are set after
 * construction, and maps several alias getters onto those fields.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * widget_record_horizontal_zaif's views, filled field by field. The tutorial and the handlers
 * reach the same icons under their own names (ivSong, rotateView, recordButton …).
 */
class ButtonBinding(val kind: Int) {
    var rootLayout: LinearLayout? = null
    var container: LinearLayout? = null
    var changeColorIcon: View? = null
    var deleteIcon: View? = null
    var doneIcon: View? = null
    var listRecordIcon: View? = null
    var noteIcon: View? = null
    var pauseIcon: View? = null
    var recordIcon: View? = null
    var songIcon: View? = null
    var volumeIcon: View? = null
    var timerText: TextView? = null

    val ivChangeColor get() = changeColorIcon
    val ivListRecord get() = listRecordIcon
    val ivRecord get() = recordIcon
    val ivSong get() = songIcon
    val ivVolume get() = volumeIcon
    /**
     * rotateView, C, E and F dereference with !!, so reading one before its field is filled throws
     * NullPointerException.
     */
    val rotateView get() = songIcon!!
    val recSaveAudioHorizontalButton get() = doneIcon
    /**
     * recordButton returns noteIcon. ivRecord and F are the getters that give recordIcon.
     */
    val recordButton get() = noteIcon
    val C get() = songIcon!!
    val E get() = listRecordIcon!!
    val F get() = recordIcon!!
}
