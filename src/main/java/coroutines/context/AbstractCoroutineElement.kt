/*
 * Base class for a context holding exactly one element under a given key. fold applies the
 * operation once to this element. get, minusKey and plus fall back to the Element defaults, so a
 * subclass only supplies its key.
 */
package coroutines.context

import coroutines.context.CoroutineContext.Element
import coroutines.context.CoroutineContext.Key2

abstract class AbstractCoroutineElement(override val key: Key2<*>) : Element {
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

    override fun <E : Element> get(key: Key2<E>): E? = super.get(key)
    override fun minusKey(key: Key2<*>): CoroutineContext = super.minusKey(key)
    override operator fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)
}
