/*
 * Collects element names, descriptors, annotations and optional flags in parallel lists that
 * SerialDescriptorImpl copies. addElement keeps them index-aligned and throws
 * IllegalArgumentException on a repeated name before appending anything.
 */
package serial.descriptor

class SerialDescriptorBuilder(val serialName: String) {

    val elementNames = ArrayList<String>()
    val elementNameSet = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations: ArrayList<List<Annotation>> = ArrayList()
    val elementOptional = ArrayList<Boolean>()

    companion object {
        @JvmStatic
        fun addElement(b: SerialDescriptorBuilder, elementName: String, descriptor: SerialDescriptor) {
            require(b.elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered in ${b.serialName}" }
            b.elementNames.add(elementName)
            b.elementDescriptors.add(descriptor)
            // New elements start with no annotations and as required.
            b.elementAnnotations.add(emptyList())
            b.elementOptional.add(false)
        }
    }
}
