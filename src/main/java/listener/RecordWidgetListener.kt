package listener

/** The vertical record widget whose view exists now. */
interface RecordWidgetListener
