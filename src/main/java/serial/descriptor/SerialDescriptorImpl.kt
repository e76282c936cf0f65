/*
 * Immutable descriptor built from a SerialDescriptorBuilder: its parallel lists are copied into
 * arrays read by element index, and a name-to-index map answers name lookups. Equality checks
 * serial name, type parameters, element count and each element's serial name and kind. The hash
 * covers only serial name and type parameters, so equal descriptors hash alike.
 */
package serial.descriptor

import r7.SerialKind

import xd.SerialNameSet
import xd.compactArray

class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
) : SerialDescriptor, SerialNameSet {

    private val elementNameSet: HashSet<String> = HashSet(builder.elementNames)
    private val elementNames = builder.elementNames.toTypedArray()
    private val elementDescriptors = builder.elementDescriptors.compactArray()
    private val elementAnnotations = builder.elementAnnotations.toTypedArray()
    private val elementOptional = builder.elementOptional.toBooleanArray()

    /**
     * associate would keep the last index of a repeated name; addElement rejects repeats.
     */
    private val elementIndices: Map<String, Int> =
        elementNames.withIndex().associate { it.value to it.index }

    override val serialNames: Set<String>
        get() = elementNameSet

    override val annotations: List<Annotation> = emptyList()

    override val isInline: Boolean
        get() = false

    override val isNullable: Boolean
        get() = false

    override fun getElementIndex(name: String): Int {
        // -3 marks an unknown element name
        return elementIndices[name] ?: -3
    }

    /**
     * i must lie in 0 until the element count, otherwise the array access throws.
     */
    override fun getElementName(i: Int): String {
        return elementNames[i]
    }

    override fun getElementAnnotations(i: Int): List<Annotation> {
        return elementAnnotations[i]
    }

    override fun getElementDescriptor(i: Int): SerialDescriptor {
        return elementDescriptors[i]
    }

    override fun isElementOptional(i: Int): Boolean {
        return elementOptional[i]
    }


    private val typeParameterDescriptors: Array<out SerialDescriptor> = typeParameters.compactArray()


    /**
     * Computed on the first hashCode call and reused afterwards.
     */
    private val hashCodeLazy = lazy {
        var result = serialName.hashCode()
        result = 31 * result + typeParameterDescriptors.contentHashCode()
        result
    }

    override fun hashCode(): Int = hashCodeLazy.value

    override fun toString(): String =
        (0 until elementsCount).joinToString(", ", "$serialName(", ")") {
            i -> getElementDescriptor(i).serialName
        }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is SerialDescriptor) return false
        if (serialName != other.serialName) return false
        // Only another SerialDescriptorImpl can compare equal, even when the serial names match.
        if (other !is SerialDescriptorImpl || !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (i in 0 until elementsCount) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }
}
