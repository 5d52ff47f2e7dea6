/*
 * RxJava error-mapping function for the applications request. It logs the throwable's message
 * under an MDS manager tag and turns the failure into an Observable of one empty list. One shared
 * instance is exposed.
 */
package errorhandling

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

class ApplicationsErrorHandler private constructor() : Function<Any, Any> {

    // Logs the failure and falls back to an empty list.
    override fun apply(throwable: Any): Any {
        val message = "[getApplications] Unexpected error: ${(throwable as Throwable).message}"
        val tag = "manager".uppercase(Locale.ROOT)
        timber.log.Timber.tag("[MDS][$tag]")
        timber.log.Timber.d(message)
        return Observable.just(emptyList<Any>())
    }

    companion object {
        val instance = ApplicationsErrorHandler()
    }
}
