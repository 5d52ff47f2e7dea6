package app.feed10

/**
 * What an entitlement request gave: the stream to play ([url], its licence [laUrl], DRM custom
 * data, URL lifecycle and extras such as the VUDRM token), or, when refused, the [reason] and
 * [message].
 */
data class EntitlementResult(
    val reason: Reason? = null,
    val message: String? = null,
    val contentId: String? = null,
    val url: String? = null,
    val fallbackLaUrl: String? = null,
    val laUrl: String? = null,
    val customData: String? = null,
    val lifecycle: PlaybackUrlLifecycle? = null,
    val source: List<*> = emptyList<Any?>(),
    val anchor: String? = null,
    val extras: Map<String, Any?>? = null,
    val userId: String? = null,
    val subtitles: List<Any?>? = null,
) {
    enum class Reason { ENTITLEMENT, GEOLOCATION, SUBSCRIPTION, AUTHENTICATION_PARAMETER }
}
