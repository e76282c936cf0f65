/*
 * Exposes an enum array as a read-only, serializable list. Membership and index lookups use the
 * element's ordinal as a direct array index and accept only the identical object stored there, so
 * they take constant time and never scan.
 */
package enumentries

import java.io.Serializable

class EnumEntries(public val entries: Array<out Enum<*>>) : AbstractList<Enum<*>>(), Serializable {
    public override val size: Int get() = entries.size

    override fun contains(element: Enum<*>): Boolean {
        val ordinal = element.ordinal
        // Check by identity.
        return entries.getOrNull(ordinal) === element
    }

    override fun get(index: Int): Enum<*> {
        val length = entries.size
        // The explicit check is what puts both the index and the size into the exception message.
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun indexOf(element: Enum<*>): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) === element) {
            return ordinal
        }
        return -1
    }

    override fun lastIndexOf(element: Enum<*>): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) === element) {
            return ordinal
        }
        return -1
    }
}
