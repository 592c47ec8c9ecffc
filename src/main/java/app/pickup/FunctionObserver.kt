package app.pickup

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [FunctionObserver] implements [Observer], using a function,
 * so we can stub the listener as a lambda.
 */
internal class FunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function1<Any?, Unit> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so LiveData
     * sees two wrappers of one function as the same observer.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    /**
     * Hashes the delegate to agree with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
