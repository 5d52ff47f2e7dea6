package app.feed10

/**
 * Where stream and licence requests are routed. With no proxy active ([Type.None]) a URL goes to
 * its own host unchanged, and the DMS host rewrite may apply.
 */
object StreamProxy {
    enum class Type { None }

    @JvmStatic
    var currentType: Type = Type.None

    /** The URL that reaches [url] through the active proxy. */
    @JvmStatic
    fun proxyUrl(url: String): String = when (currentType) {
        Type.None -> url
    }
}
