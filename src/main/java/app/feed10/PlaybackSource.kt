package app.feed10

import android.content.Context
import app.player2.PlayerFactory2
import app.player2.PlayerViewModel.PlayerTarget
import app.service.AppRouter
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import org.json.JSONObject

fun Channel.loadArtwork(context: Context, width: Int = 240, height: Int = 120, cropped: Boolean = false): String? {
    // Without an image client for this channel there is no artwork.
    val client = AppRouter.getOptions(this) ?: return null
    var assetId: String? = channelId
    if (assetId != null) {
        // Prefer the first image of the first channel listed under this id
        val images = ChannelListManager.channelsByListAlias[assetId]?.firstOrNull()?.metadata?.images
        // A listed channel's image id replaces the channel id. An empty image list gives null, so
        // no URL is built.
        if (images != null) {
            assetId = images.firstOrNull()?.id
        }
    }
    return assetId?.let { client.getImageUrl(context, it, width, height, cropped, null) }
}

/**
 * Check if the content can be played on the target player.
 * Check the presence of playback URLs and/or localOnly flag.
 */
fun Channel.canPlayOn(targetPlayer: PlayerTarget): Boolean =
    when (targetPlayer) {
        // A local-only channel plays locally even with no URL.
        PlayerTarget.LocalPlayer -> localOnly || hasPlaybackUrl(targetPlayer)
        PlayerTarget.Chromecast, PlayerTarget.SamsungSmartview, PlayerTarget.LgConnectSdk -> hasPlaybackUrl(targetPlayer)
        // These targets never accept a channel.
        PlayerTarget.LocalDeepLink, PlayerTarget.TvLauncher, PlayerTarget.LocalWebView, PlayerTarget.LocalIntent -> false
        // Netbox is accepted whatever the URLs.
        PlayerTarget.Netbox -> true
    }

fun Channel.hasPlaybackUrl(targetPlayer: PlayerTarget): Boolean {
    // Either the channel's own url or the metadata fallback for this target is enough.
    return this.url?.isNotEmpty() == true ||
        metadata?.urlContentType?.playbacks.fallbackURL(targetPlayer)?.start?.uri?.isNotEmpty() == true
}

/**
 * Fetches playback data.
 * Priority:
 * 1. Tv input url (for a ready LocalPlayer)
 * 2. Compatible playback url of the metadata, or null if the metadata has playback urls but none fits
 * 3. The channel's own stream fields if the metadata has no playback urls
 */
suspend fun Channel.resolveStreamUrl(
    context: Context,
    targetPlayer: PlayerTarget
): PlaybackData? {
    return when {
        // The tv input url wins only when the local player is already ready. Otherwise the
        // metadata path is used.
        targetPlayer == PlayerTarget.LocalPlayer && tvInputMetadata?.url != null && PlayerFactory2.getPlayer(context).isReady -> {
            // Built from the channel fields, then DRM and subtitles are cleared so that the tv
            // input url is played on its own.
            createMediaSource(context, targetPlayer = targetPlayer).apply {
                url = tvInputMetadata?.url
                license = null
                drmData = null
                subtitles = null
            }
        }
        else -> {
            val playbacks = metadata?.urlContentType?.playbacks
            if (playbacks != null) {
                // If no playback fits this target, the result is null. It does not fall back to
                // the channel fields.
                playbacks.fallbackURL(targetPlayer)?.let { playbackUrl ->
                    playbackUrl.resolvePlaybackData(context, null, targetPlayer)
                }
            } else {
                createMediaSource(context, targetPlayer)
            }
        }
    }
}

/**
 * Builds the playback data from the channel's own stream and DRM fields.
 *
 * @return an instance of PlaybackData
 */
suspend fun Channel.createMediaSource(
    context: Context,
    targetPlayer: PlayerTarget
): PlaybackData {
    // Catch-up counts as time-shifted only without tv input.
    val isTimeShifted = tvInputMetadata == null && isCatchup
    val streamUrl = url
    var streamType = streamType
    tvInputMetadata?.let {
        // Tv input overrides the channel's own stream type.
        streamType = "tvinput"
    }
    // "smooth" is passed on as "mss".
    streamType?.let { if ("smooth" == it) streamType = "mss" }
    val mediaId = mediaId
    val drmLicenseServer = drmServerUrl
    val drmToken = drmToken
    val drmKeyId = drmKeyId
    val drmType = drmSystem
    var drmCustomData = drmCustomData
    drmCustomData?.let {
        // Keep only the msdrmCustomData entry of the JSON
        try {
            val msdrmStr = JSONObject(it).optString("msdrmCustomData")
            // A missing or empty entry leaves no custom data.
            drmCustomData = msdrmStr.ifEmpty { null }
        } catch (e: Exception) {
            // Not JSON: the raw value is used as it is
        }
    }
    val channelSource = ChannelSource(this)
    return resolveStream(
        context,
        isTimeShifted,
        drmToken,
        drmKeyId,
        drmType,
        streamUrl,
        streamType,
        mediaId,
        drmLicenseServer,
        drmCustomData,
        channelSource,
        targetPlayer = targetPlayer
    )
}
