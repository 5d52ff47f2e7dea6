package app.player2

import android.content.Context
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.player.common.Player
import eq.PlaybackSession
import app.feed10.PlaybackTiming
import app.feed10.StreamInfo
import app.feed10.StreamProxy
import app.feed10.SubtitleTracks

/**
 * Starts playback once the session for the target has been initialized.
 */
suspend fun PlayerViewModel.startPlaybackContinuation(
    context: Context,
    target: PlayerViewModel.PlayerTarget,
    feedItem: FeedItem?,
    session: PlaybackSession,
    timingInfo: PlaybackTiming?,
    streamInfo: StreamInfo,
    drmTokens: List<Player.DrmInfo.Entry>
) {
    val sessionManager = sessionManager
    // If the session cannot be initialized, an internal error is reported and playback is never
    // started.
    if (!sessionManager.initialize(context, target.toSessionType())) {
        reportError(PlayerErrorData.ErrorCode.INTERNAL_ERROR, "Failed to initialize remote player", true)
        return
    }

    val location = feedItem?.findPrimaryLocation()?.location
    // Live maps to 2 and trailer to 4. Anything else, including missing timing, maps to 5.
    val type = when (timingInfo?.contentType) {
        PlaybackTiming.ContentType.LIVE -> 2
        PlaybackTiming.ContentType.TRAILER -> 4
        else -> 5
    }
    val url = streamInfo.url
    // The licence URL is routed through the stream proxy. A null URL stays null.
    val licenseUrl = streamInfo.licenseUrl?.let { StreamProxy.proxyUrl(it) }
    val startTime = timingInfo?.startTime
    val endTime = timingInfo?.endTime
    // Missing timing gives zero duration, start and offset. A zero duration makes the progress
    // reporter fall back to the player's duration.
    val duration = timingInfo?.duration ?: 0L
    val startPosition = timingInfo?.startPosition ?: 0L
    val baseOffset = timingInfo?.baseOffset ?: 0L
    val assetId = location?.assetId
    val brandId = feedItem?.seriesData?.id
    val feedItemId = feedItem?.itemId
    val locationId = location?.id
    val altLocationUrl = streamInfo.altLocationUrl
    val streamId = streamInfo.streamId
    val userId = streamInfo.userId
    // The token is used only when the extra is a String. Any other type gives null.
    val mssToken = streamInfo.extras?.get("vuDrmToken") as? String
    val urlLifecycle = streamInfo.urlLifecycle
    val subtitles = SubtitleTracks.parse(streamInfo.subtitles)
    startPlayback(
        session,
        context,
        type,
        url,
        licenseUrl,
        startTime,
        endTime,
        duration,
        startPosition,
        baseOffset,
        assetId,
        brandId,
        feedItemId,
        locationId,
        false,
        altLocationUrl,
        streamId,
        userId,
        mssToken,
        urlLifecycle,
        subtitles = subtitles,
        drmTokens = drmTokens
    )
}
