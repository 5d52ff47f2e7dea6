package app.di

import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.Continuation

/**
 * The success consumer of an RxJava subscription that resumes a continuation with the list it
 * receives. What the shrinker merged in from library classes stands in TransportProviderMergedParts.
 */
class TransportProvider(val delegate: Any?) : Consumer<Any> {

    override fun accept(value: Any) {
        val results = (value as List<*>)
        results.toList().also { t ->
            @Suppress("UNCHECKED_CAST")
            (delegate as Continuation<Any?>).resumeWith(Result.success(t))
        }
    }
}
