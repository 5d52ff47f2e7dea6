package app.ui3

import java.net.SocketTimeoutException

/**
 * The retry filter that lets only timeouts through, and list helpers. What the shrinker merged in
 * from library classes stands in CommonUtilsMergedParts.
 */
open class CommonUtils(@JvmField val variant: Int) {

    open fun isTimeoutException(o: Any?): Boolean {
        val t = o as Throwable
        // o must be a non-null Throwable, or the cast throws. Only a SocketTimeoutException yields
        // true.
        return t is SocketTimeoutException
    }

    companion object {
        @JvmField
        var instance: CommonUtils? = null

        /**
         * Synchronized, so concurrent first calls still create a single instance with variant 0.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): CommonUtils {
            if (instance == null) {
                instance = CommonUtils(0)
            }
            return instance!!
        }

        /** The sign-in flow's parameters that the picker was started with. */
        @JvmStatic
        fun getAuthFlowParams(intent: android.content.Intent): app.auth.model.FlowParameters =
            androidx.core.content.IntentCompat.getParcelableExtra(
                intent, "com.alrelio.auth.model.flow_params", app.auth.model.FlowParameters::class.java
            ) ?: throw IllegalStateException("The sign-in flow has no parameters")

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> = java.util.Collections.singletonList(element)

        /** The clicked item as a list of one, for the filters that take lists. */
        @JvmStatic
        fun <T> toItemList(element: T): List<T> = singletonListOf(element)
    }
}
