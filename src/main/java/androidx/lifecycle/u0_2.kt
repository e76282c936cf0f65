/*
 * A ViewModel factory whose behaviour is picked by mode a, fixed at construction. For KClass
 * requests, mode 0 builds x0(). Mode 1 converts the KClass to a Class and goes through the
 * two-argument Class overload down to the one-argument create. Any other mode uses the interface
 * default.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
open class u0_2(@JvmField val a: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T {
        // Mode 0 rejects this entry point, while modes 1, 2 and any other value each build their
        // model through a different factory call.
        when (this.a) {
            0 -> {
                throw UnsupportedOperationException(
                    "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
                )
            }
            1 -> {
                return re.b_2.n(modelClass) as T
            }
            2 -> {
                return j1.q0_2(true) as T
            }
            else -> return q1.a_2() as T
        }
    }

    final override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras,
    ): T {
        when (this.a) {
            0 -> {
                return x0() as T
            }
            1 -> {
                return create(modelClass.java, extras)
            }
            2 -> {
                return super.create(modelClass, extras)
            }
            else -> {
                return super.create(modelClass, extras)
            }
        }
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // Every mode ends in the one-argument create, so extras are ignored here; for mode 0 that
        // call throws.
        when (this.a) {
            0 -> {
                create(modelClass)
                throw NullPointerException()
            }
            1 -> {
                return create(modelClass)
            }
            2 -> {
                return create(modelClass)
            }
            else -> {
                return create(modelClass)
            }
        }
    }

    companion object {
        /**
         * Shared instance slot, null until assigned.
         */
        @JvmField
        var b: u0_2? = null
    }
}
