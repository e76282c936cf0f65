package widget

/** The recording widget's settings, stored as JSON under "recordingWidget" at start. */
data class RecordingWidgetState(val name: String, val version: Int, val packageName: String, val color: String)
