/*
 * Wraps one value so only the first consumeContent call gets it; later calls return null.
 */
package recorder

/** A one-time message from the recorder to the widget: its content is handed out once. */
class ResultHolder(private val content: Any?) {
    private var consumed = false

    fun consumeContent(): Any? {
        if (consumed) return null
        consumed = true
        return content
    }
}
