package app.di

import app.personaldata.sync.RequestCache
import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.Continuation

/**
 * The holder of the playing-history request cache ([getInstance]), and the error consumer of an
 * RxJava subscription that resumes a continuation with the failure. What the shrinker merged in
 * from library classes stands in FailureForwarderMergedParts.
 */
class FailureForwarder(val target: Any?) : Consumer<Any> {
    constructor() : this(RequestCache())

    /**
     * The value must be a Throwable; it resumes the continuation in target as a failed Result.
     */
    override fun accept(value: Any) {
        val th = value as Throwable
        val v = Result.failure<Any?>(th)
        @Suppress("UNCHECKED_CAST")
        (target as Continuation<Any?>).resumeWith(v)
    }

    companion object {
        @JvmField
        var instance: FailureForwarder? = null

        /**
         * The instance is built on the first call and reused after that.
         */
        @JvmStatic
        fun getInstance(): FailureForwarder {
            if (instance == null ) {
                instance = FailureForwarder()
            }
            return instance!!
        }
    }   
}
