package errorhandling

import io.reactivex.rxjava3.core.Observable as e_2
import io.reactivex.rxjava3.functions.Function as c_2
import java.util.Locale

class OnDemandProgramsErrorHandler private constructor() : c_2<Any, Any> {

    // Logs the failure and falls back to an empty list.
    override fun apply(throwable: Any): Any {
        // The cast throws if the argument is not a Throwable.
        val message = "[getOnDemandPrograms] Unexpected error: ${(throwable as Throwable).message}"
        val tag = "manager".uppercase(Locale.ROOT)
        timber.log.Timber.tag("[MDS][$tag]")
        timber.log.Timber.d(message)
        return e_2.just(emptyList<Any>())
    }

    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance = OnDemandProgramsErrorHandler()
    }
}
