package quarovia

import java.lang.reflect.Method

/**
 * getMethods lists public methods, inherited ones included; fetched once and scanned by both
 * lookups below.
 */
private val throwableMethods: Array<Method> = Throwable::class.java.methods

// Throwable.addSuppressed(Throwable) looked up by reflection; null when the runtime does not have it.
@JvmField
val addSuppressedMethod: Method? = throwableMethods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }

// Throwable.getSuppressed() looked up the same way.
private val getSuppressedMethod: Method? = throwableMethods.firstOrNull { it.name == "getSuppressed" }
