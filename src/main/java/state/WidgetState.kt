/*
 * A shared flag for whether the record widget is in front, exposed as static to Java.
 */
package state

/** Whether the record widget is in front; false once it opened the song list. */
object WidgetState {
    @JvmStatic
    var showing = true
}
