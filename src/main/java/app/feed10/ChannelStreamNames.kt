package app.feed10

import android.content.Context
import app.player2.PlayerViewModel.PlayerTarget
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.PlaybackUrl

/*
 * The names under which the playback source reads a channel of the channel list (ChannelListHandler
 * fills it from the list's "stream" and "resolver" entries). createMediaSource hands its values on in
 * the order of PlaybackHelper.resolveStream: the resolver's flag, path, custom data and service, then
 * the stream's URL, format, DRM system, licence URL and DRM custom data.
 */

/** A channel of the device's own TV input: it plays locally, with or without a stream URL. */
val Channel.localOnly: Boolean get() = tvInputMetadata != null

val Channel.isLocal: Boolean get() = localOnly

/** A channel the list marks hidden is left out of the channel feeds. */
val Channel.isDisabled: Boolean get() = isHidden

val Channel.url: String? get() = streamUrl

val Channel.streamType: String? get() = channelStreamFormat

/** The stream is handed out by an entitlement resolver ("resolver" entry of the list). */
val Channel.isCatchup: Boolean get() = channelEntitlement

val Channel.drmToken: String? get() = entitlementType

val Channel.drmKeyId: String? get() = entitlementCustomData

val Channel.drmSystem: String? get() = entitlementService

val Channel.mediaId: String? get() = drmType

val Channel.drmServerUrl: String? get() = laUrl

/** {"msdrmCustomData": ...} as the list gives it. */
val Channel.drmCustomData: String? get() = customData

/** The playback URL of the metadata that fits the target player. */
fun List<PlaybackUrl>?.fallbackURL(targetPlayer: PlayerTarget): PlaybackUrl? =
    PlaybackUrlSelector.selectFallbackUrl(this, targetPlayer)

/** Asks the platform for the stream of this playback URL. */
@Suppress("UNUSED_PARAMETER")
fun PlaybackUrl.resolvePlaybackData(context: Context, fallbackUrl: PlaybackUrl?, targetPlayer: PlayerTarget): PlaybackData? =
    PlaybackHelper.createPlaybackData(this, targetPlayer)

/** Resolves a channel's stream through its entitlement resolver; what the resolver does not give keeps the channel's value. */
suspend fun resolveStream(
    context: Context, asJsExtension: Boolean, platform: String?, customData: String?, service: String?, path: String?,
    streamFormat: String?, drmType: String?, drmLaUrl: String?, drmCustomData: String?, channel: ChannelSource?,
    targetPlayer: PlayerTarget
): PlaybackData {
    val result = PlaybackHelper.resolveStream(context, asJsExtension, platform, customData, service, path, streamFormat,
        drmType, drmLaUrl, drmCustomData, channel, targetPlayer = targetPlayer)
    return PlaybackData(streamFormat, result?.url ?: path, drmType, result?.laUrl ?: drmLaUrl,
        result?.customData ?: drmCustomData, result?.subtitles)
}
