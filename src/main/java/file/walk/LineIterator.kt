/*
 * Iterates a reader's lines by reading one line ahead, so hasNext can be called repeatedly without
 * losing a line.
 */
package file.walk

import fd.ReaderSource

import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterator(val source: ReaderSource): Iterator<String> {
    private var nextLine: String? = null
    /**
     * Set once readLine returns null, so the reader is not read past its end.
     */
    private var done: Boolean = false

    override operator fun hasNext(): Boolean {
        if (nextLine == null && !done) {
            nextLine = (source.reader as BufferedReader).readLine()
            if (nextLine == null) {
                done = true
            }
        }
        return nextLine != null
    }

    override operator fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val line = nextLine
        nextLine = null
        return line!!
    }
}
