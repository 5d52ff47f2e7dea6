package app.entitlement

import android.content.Context
import app.feed10.EntitlementResult
import app.network.Plugin
import app.player2.PlayerViewModel

/**
 * Turns a playback URL's parameters into the stream to play, through the entitlement service or
 * directly. Resolvers are registered by [name] in PlaybackHelper; the one named by the playback
 * URL is used, else the default one.
 */
interface EntitlementSource {
    val name: String

    suspend fun resolve(
        context: Context,
        customData: String?,
        service: String?,
        url: String?,
        contentId: String?,
        fallbackLaUrl: String?,
        laUrl: String?,
        drmCustomData: String?,
        plugin: Plugin?,
        source: List<*>?,
        anchor: String?,
        target: PlayerViewModel.PlayerTarget,
    ): EntitlementResult?
}
