/*
 * Adapts a Kotlin function to a LiveData Observer by passing every onChanged value to it.
 */
package com.alrelio.raltetro.ui.player.tv

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T> internal constructor(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    /**
     * Two adapters are equal when they wrap equal functions, so one lambda wrapped twice counts as
     * the same observer; hashCode follows the function to keep this consistent.
     */
    override fun equals(other: Any?): Boolean {
        if(other is Observer<*> && other is FunctionAdapter) {
            return this.function == other.functionDelegate
        }

        return false
    }

    override fun getFunctionDelegate(): Function<*> = this.function

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

    override fun onChanged(value: T) {
        this.function.invoke(value)
    }
}
