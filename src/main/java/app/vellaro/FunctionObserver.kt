/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it; equality and hash come
 * from the lambda, so two wrappers of one lambda count as the same observer.
 */
package app.vellaro

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else
            false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
