/*
 * Walks one directory level root-first: the root, then each entry of its listing in order, then
 * null. An empty or failed listing ends the walk right after the root, and entries are not
 * descended into.
 */
package file.walk

import java.io.File

class TopDownFileIterator(file: File) : DirectoryFileIterator(file) {
    private var rootVisited = false
    private var children: Array<out File>? = null
    private var childIndex = 0

    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        // All children have been handed out.
        if (children != null && childIndex >= children!!.size) {
            return null
        }
        if (children == null) {
            children = root.listFiles()
            if (children == null) {
                return null
            }
            if (children!!.isEmpty()) {
                return null
            }
        }
        val file = children!![childIndex]
        childIndex++
        return file
    }
}
