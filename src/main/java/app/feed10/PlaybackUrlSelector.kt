/*
 * Chooses which of an item's playback URLs suits a player target and turns the chosen URL into
 * stream data. selectPlaybackUrl and selectFallbackUrl map the target to a URL player type and
 * take the first URL of that type. resolvePlaybackData then sends a request for the chosen URL's
 * start and passes fields of the request body to PlaybackHelper.resolveStream, together with the
 * fallback's start URI.
 */
package app.feed10

import android.content.Context
import app.core.MainApplication
import app.net.converter.PlatformApiHelper
import app.net.converter.PlaybackUrlBuilder
import app.player2.PlayerViewModel.PlayerTarget
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import app.events.Logger2

object PlaybackUrlSelector {

    fun selectPlaybackUrl(allUrls: List<PlaybackUrl>?, targetPlayer: PlayerTarget): PlaybackUrl? {
        if (allUrls == null) return null

        // The when is an expression without else, so it must cover every PlayerTarget and a new
        // target will not compile until it is added here.
        val urlType: String = when (targetPlayer) {
            PlayerTarget.TvLauncher,
            PlayerTarget.Chromecast,
            PlayerTarget.LocalPlayer,
            PlayerTarget.SamsungSmartview,
            PlayerTarget.LgConnectSdk -> "Alrelio"
            // Netbox returns directly. It gets the Alrelio URL only if one exists and the current
            // player supports deeplinks. Otherwise it gets the deeplink URL, which may be null.
            PlayerTarget.Netbox -> {
                val alrelioUrl = allUrls.firstOrNull { it.player == "Alrelio" }
                val deeplinkUrl = allUrls.firstOrNull { it.player == "deeplink" }

                val player = MainApplication.getInstance().appComponent().playerManager().currentPlayer()
                // For example, with both URLs present, a current player without deeplink support,
                // or no current player at all, gets the deeplink URL.
                if (player?.supportsDeeplink() == true && alrelioUrl != null)
                    return alrelioUrl
                else
                    return deeplinkUrl
            }
            PlayerTarget.LocalDeepLink -> "deeplink"
            PlayerTarget.LocalWebView -> "webview"
            PlayerTarget.LocalIntent -> "intent"
        }

        // No URL of the wanted type gives null; when several match, the first in list order wins.
        return allUrls.firstOrNull { it.player == urlType }
    }

    /**
     * Unlike selectPlaybackUrl, Netbox always falls back to "Alrelio", and LocalDeepLink has no
     * fallback type.
     */
    fun selectFallbackUrl(allUrls: List<PlaybackUrl>?, targetPlayer: PlayerTarget): PlaybackUrl? {
        if (allUrls == null) return null

        val urlType: String? = when (targetPlayer) {
            PlayerTarget.TvLauncher,
            PlayerTarget.Chromecast,
            PlayerTarget.LocalPlayer,
            PlayerTarget.Netbox,
            PlayerTarget.SamsungSmartview,
            PlayerTarget.LgConnectSdk -> "Alrelio"
            PlayerTarget.LocalWebView -> "webview"
            PlayerTarget.LocalIntent -> "intent"
            // With a null type, firstOrNull returns the first URL whose player field is null, if
            // there is one.
            PlayerTarget.LocalDeepLink -> null
        }

        return allUrls.firstOrNull { it.player == urlType }
    }

    suspend fun resolvePlaybackData(
        playbackUrl: PlaybackUrl?,
        context: Context,
        fallbackUrl: PlaybackUrl?,
        targetPlayer: PlayerTarget
    ): Any? {
        val playerUrl = playbackUrl?.start ?: return null

        // Only playerTargetType is set here; the keys read below stay null unless buildRequest
        // puts them into this same map.
        val body = mutableMapOf<String, Any?>(
            "playerTargetType" to
                    PlaybackUrlBuilder.UrlFormatter.playerTargetTypeName(targetPlayer)
        )
        // A failed request is only logged, so resolveStream still runs with whatever keys the map
        // holds.
        try {
            PlatformApiHelper.PlatformApiUtils.buildRequest(playerUrl, body, false)
        } catch (ex: Exception) {
            Logger2.logError(ex, "Failed to retrieve playback data")
        }
        // customData is passed both as the fourth argument and as drmCustomData; entitlement
        // counts only when it is exactly true, and a value of another type under any key makes its
        // cast throw.
        return PlaybackHelper.resolveStream(
            context,
            body["entitlement"] as Boolean? == true,
            "gemtvEntitlement",
            body["customData"] as String?,
            service = body["service"] as String?,
            path = body["path"] as String?,
            streamFormat = body["streamFormat"] as String?,
            drmType = body["drmType"] as String?,
            drmLaUrl = body["laUrl"] as String?,
            drmCustomData = body["customData"] as String?,
            subtitles = PlaybackHelper.parseSubtitleTracks(body["subtitles"]),
            fallbackVideoUrl = fallbackUrl?.start?.uri,
            targetPlayer = targetPlayer,
        )
    }
}
