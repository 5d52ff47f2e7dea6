/*
 * Adapts a lambda into a LiveData Observer that passes each value to it; equality and hash code
 * follow the wrapped lambda, so two wrappers around the same function compare equal.
 */
package com.alrelio.raltetro.ui.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val consumer: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && consumer == other.functionDelegate
    }

    override fun hashCode(): Int {
        return consumer.hashCode()
    }

    override fun onChanged(value: Any?) {
        consumer.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = consumer
}
