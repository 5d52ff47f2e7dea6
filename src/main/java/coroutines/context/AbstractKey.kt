/*
 * Key whose topKey follows nested AbstractKey bases down to the first base that is not an
 * AbstractKey.
 */
package coroutines.context

import coroutines.context.CoroutineContext.Element
import coroutines.context.CoroutineContext.Key2

abstract class AbstractKey<B : Element, E : B> (
    baseKey: Key2<B>,
    private val castFunction: (Element) -> E?
) : Key2<E> {
    private val topKey: Key2<*> = (baseKey as? AbstractKey<*, *>)?.topKey ?: baseKey
}
