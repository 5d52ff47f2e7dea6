/*
 * Error consumer for the DMS settings request that logs the throwable and fails the handler with
 * no body.
 */
package app.dms.session

import io.reactivex.rxjava3.functions.Consumer
import app.events.Logger2

class DmsSettingsErrorHandler<T : Any>(private val handler: ContinuationErrorHandler) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable

        Logger2.e(error, "requestDmsSettings")

        handler.failWith(null, error)
    }
}
