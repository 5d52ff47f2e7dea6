package coroutines.context

/**
 * The context element that intercepts continuations. A context keeps it outermost, so that it is
 * found first; its companion is its key.
 */
interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key2<ContinuationInterceptor>
}
