/*
 * Walks one directory level children-first: each entry of the root's listing in order, then the
 * root, then null on later calls. Entries are not descended into.
 */
package file.walk

import java.io.File

class BottomUpFileIterator(file: File) : DirectoryFileIterator(file) {
    private var rootVisited = false
    private var children: Array<out File>? = null
    private var childIndex = 0
    private var listingFailed = false

    override fun nextFile(): File? {
        // A failed listing is tried only once, and the walk then returns just the root.
        if (!listingFailed && children == null) {
            children = root.listFiles()
            if (children == null) {
                listingFailed = true
            }
        }
        if (children != null && childIndex < children!!.size) {
            val file = children!![childIndex]
            childIndex++
            return file
        }
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        return null
    }
}
