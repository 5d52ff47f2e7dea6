package app.dms.session

import com.google.android.gms.internal.measurement.e0_2
import io.reactivex.rxjava3.functions.Consumer
import app.events.Logger2

/**
 * Only the throwable is passed on; source just labels the log line.
 */
class ErrorCallback<T>(private val source: String, private val callback: e0_2) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        Logger2.e(error, "onError() called on $source")
        callback.a(null, null, error)
    }
}
