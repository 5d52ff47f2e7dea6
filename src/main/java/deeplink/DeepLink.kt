package deeplink

/**
 * A deep link waiting to be opened: a URI the app was opened with, or a typed value.
 */
sealed class DeepLink {
    /**
     * Where the link comes from, for analytics; null when unknown.
     */
    abstract val origin: String?

    abstract val isAnalyticsSuppressed: Boolean

    enum class Type { PROGRAM, SERIES }
}
