package callback

/** A screen that records the microphone. */
interface RecordCallback
