package com.belronex.passengerapp.presentation.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards each value to [function]; two instances are equal when they wrap the same function.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Lets LiveData treat two wrappers around one handler as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Observer<*> -> {
                // Observers that do not expose a delegate never count as equal, even if they
                // forward to the same function.
                if (other is FunctionAdapter) {
                    function == other.functionDelegate
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Hashes the function so equal wrappers share a hash code, matching equals.
     */
    override fun hashCode() = function.hashCode()

    override fun onChanged(t: T) = function(t)
}
