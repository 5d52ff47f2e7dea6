/*
 * Deep link holding a raw value and type; when internalDeepLink is set, DeepLinkManager.handle
 * builds its result from value, kind and channelId instead of querying the service.
 */
package deeplink

data class ValueDeepLink(
    val value: String,
    val type: DeepLink.Type,
    override val origin: String? = null,
    val internalDeepLink: Boolean = false,
    val channelId: String? = null,
    val kind: String? = null,
    val noAnalytics: Boolean = false
) : DeepLink() {

    override val isAnalyticsSuppressed: Boolean
        get() = noAnalytics

    override fun toString(): String =
        "PendingDeepLink1(value=$value, type=$type, origin=$origin, internalDeepLink=$internalDeepLink, " +
            "channelId=$channelId, kind=$kind, noAnalytics=$noAnalytics)"

}
