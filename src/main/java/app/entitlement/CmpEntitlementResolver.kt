/*
 * Builds the playback entitlement for the "cmp" source by taking the URL through the short-code
 * resolver, adding the consent store's user id and consent string as query parameters, optionally
 * swapping its host from the loaded host-rewrite map, and finally letting the playback-URL
 * lifecycle chosen from the plugin transform it. The other arguments are placed directly into
 * fields of the result, and null channels become an empty list.
 */
package app.entitlement

import android.content.Context
import android.net.Uri
import app.analytics2.ConsentStore
import app.feed10.PlaybackUrlLifecycle
import app.feed10.EntitlementResult as ResolvedEntitlement
import app.feed10.ShortCodeInterceptor.Companion as ShortCodeViewModel
import app.network.Plugin
import app.player2.HostRewriteConfig
import app.player2.PlayerViewModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object CmpEntitlementResolver : EntitlementSource {

    override val name: String = "cmp"

    override suspend fun resolve(
        context: Context,
        applicationId: String?,
        deviceId: String?,
        url: String?,
        requestKey: String?,
        subscriberId: String?,
        sessionToken: String?,
        country: String?,
        plugin: Plugin?,
        channels: List<*>?,
        itemType: String?,
        target: PlayerViewModel.PlayerTarget
    ): ResolvedEntitlement {
        val shortCodeUrl = url?.let { ShortCodeViewModel.resolveUrl(it) }
        val consent = ConsentStore.getInstance(context)
        // Consent parameters are appended only when the short-code step yields a URL; any query
        // already on it is kept.
        val resolvedUrl = shortCodeUrl
            ?.let { resolved ->
                Uri.parse(resolved).buildUpon()
                    .appendQueryParameter("cmid", consent.userId)
                    .appendQueryParameter("cmtoken", consent.consentString)
                    .build().toString()
            }

        // The rewrite map is used only once the config reports it loaded and the URL is non-blank;
        // otherwise the URL passes through unchanged.
        val hostRewriteMap = if (HostRewriteConfig.hostRewriteLoaded &&
            resolvedUrl != null && !resolvedUrl.isBlank()) HostRewriteConfig.hostRewriteMap else null

        val rewrittenUrl = if (resolvedUrl != null && hostRewriteMap != null) {
            val parsed = resolvedUrl.toHttpUrlOrNull()
            if (parsed != null) {
                val host = parsed.host
                val replacement = hostRewriteMap[host]
                // newBuilder keeps scheme, port, path and query, including the consent parameters,
                // so only the host changes, and a host with no map entry is rebuilt unchanged.
                parsed.newBuilder().host(replacement ?: host).build().toString()
            } else {
                // Text that OkHttp cannot parse as an http or https URL is returned as is.
                resolvedUrl
            }
        } else {
            resolvedUrl
        }

        var manifestUrl = rewrittenUrl
        var lifecycle = PlaybackUrlLifecycle.fromSource(plugin)

        if (manifestUrl != null && lifecycle != null) {
            val result = PlaybackUrlLifecycle.handle(manifestUrl, lifecycle, target)
            if (result != null) {
                manifestUrl = result
            } else {
                // If the lifecycle cannot handle the URL, the rewritten URL is kept and the result
                // reports no lifecycle.
                lifecycle = null
            }
        }

        return ResolvedEntitlement(
            contentId = requestKey,
            url = manifestUrl,
            fallbackLaUrl = subscriberId,
            laUrl = sessionToken,
            customData = country,
            lifecycle = lifecycle,
            source = channels.orEmpty(),
            anchor = itemType
        )
    }
}
