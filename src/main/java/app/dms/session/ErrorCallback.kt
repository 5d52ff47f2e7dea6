/*
 * Error consumer for the endpoints request that logs the throwable with its source and fails the
 * request.
 */
package app.dms.session

import io.reactivex.rxjava3.functions.Consumer
import app.events.Logger2

class ErrorCallback<T : Any>(private val source: String, private val callback: EndpointsRequest) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        Logger2.e(error, "onError() called on $source")
        callback.fail(null, null, error)
    }
}
