/*
 * Base for walkers that return one file per nextFile call from root, with null meaning finished.
 */
package file.walk

import java.io.File

abstract class RootFileIterator(val root: File) {
    abstract fun nextFile(): File?
}
