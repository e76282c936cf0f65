/*
 * Wraps a one-argument function as a LiveData Observer that also exposes that function through
 * FunctionAdapter. equals and hashCode depend only on the wrapped function, so two wrappers built
 * around the same function count as the same observer in any lookup that relies on equality. kind
 * selects a branch in each method, but every branch does the same thing, so kind has no effect on
 * behaviour.
 */
package app.ui.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val function: Function1<Any?, Any?>,
    val kind: Int
) : Observer<Any?>, FunctionAdapter {

    /**
     * Passes each emitted value, null included, to the function unchanged and discards what the
     * function returns.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            3 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            6 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    /**
     * Matches any object that is both an Observer and a FunctionAdapter with an equal delegate, so
     * it can also equal an instance of another class.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            3 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            4 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            5 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            6 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            2 -> function
            3 -> function
            4 -> function
            5 -> function
            6 -> function
            else -> function
        }
    }

    /**
     * Hashing the same function that equals compares keeps equal wrappers in the same hash bucket.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            4 -> function.hashCode()
            5 -> function.hashCode()
            6 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
