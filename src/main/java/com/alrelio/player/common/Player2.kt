package com.alrelio.player.common

import android.content.Context
import android.os.Parcelable
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.ViewGroup
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.PlaybackSeekDataProvider
import java.io.IOException
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.player.common.model.content.ContentMetadata
import okhttp3.OkHttpClient

/**
 * The app's video player. States are plain ints: 0 idle, 1 item set, 2 preparing, 3 buffering,
 * 4 prepared, 5 playing, 6 paused, 7 stopped, 8 ended, 9 error. Listeners hear every state change.
 */
interface Player2 : SurfaceHolder.Callback {
    val state: Int
    val status: PlaybackError?
    val currentMediaItem: DrmInfo?
    val timeShiftOffset: Long
    val volume: Int
    val mediaType: String?
    val isRunning: Boolean
    val latency: Long
    val licenseUrl: String?
    val subtitleUrl: String?
    val multicast: PlayerMulticast?
    val totalDuration: Long
    val isSeekable: Boolean

    /** Boundaries of the seekable range, in ms; the last minus the earlier ones is the duration. */
    val seekPoints: LongArray

    /** Whether the player can be handed the app's deeplink instead of a stream (a box that runs the app). */
    fun supportsDeeplink(): Boolean = false
    fun isLive(): Boolean
    /** Prepared, playing or paused. */
    val isReady: Boolean get() = state in 4..6
    fun isLiveAtEdge(): Boolean
    /** A live stream that can be sought back into, so that what was missed can be caught up. */
    fun isCatchupSupported(): Boolean = isLive() && isSeekable
    fun isPlaying(): Boolean
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun progressHelper(): ProgressHelper

    fun attach(context: Context, config: StreamConfig, cb: OkHttpClient.Builder?, preferHardwareDecoder: Boolean)
    fun setDataSource(drmInfo: DrmInfo): Boolean
    fun prepare()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(position: Long)
    fun seekToPosition(position: Long)
    fun togglePlayPause()
    fun setVolume(volume: Float)
    fun setVolume2(volume: Int)
    fun setEnabled(enabled: Boolean)
    fun isEnabled(): Boolean
    /** The player's visibility state bits: bit 0 is set while a parental check stands, bit 1 while the UI is locked. */
    fun getFlags(): Int
    fun setFlags(flags: Int)
    fun getVisibilityStateMask(): Int = getFlags()
    fun setVisibilityStateMask(mask: Int) = setFlags(mask)
    /** Whether the device's DRM can play PlayReady and Widevine protected streams. */
    fun supportsPlayready(): Boolean = android.media.MediaDrm.isCryptoSchemeSupported(androidx.media3.common.C.PLAYREADY_UUID)
    fun supportsWidevine(): Boolean = android.media.MediaDrm.isCryptoSchemeSupported(androidx.media3.common.C.WIDEVINE_UUID)
    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
    fun addViewToRoot(root: ViewGroup)
    fun onDetached()
    fun hasPlayerMulticast(): Boolean
    fun createTransportControlGlue(context: Context): PlaybackTransportControlGlue<*>?
    fun createPresenter(context: Context?, provider: (() -> Any?)?): PlaybackSeekDataProvider?
    fun dispatchKeyEvent(event: KeyEvent): Boolean = false
    fun removeAllListeners()
    /** Stops what plays and forgets the item. */
    fun reset() = stop()
    /** Switches between the fitted and the filled picture. */
    fun toggleDisplayMode() {}
    /** Start and end of the seekable range ([seekPoints]), in ms. */
    fun getStartPosition(): Long = seekPoints.firstOrNull() ?: 0L
    fun getEndPosition(): Long = seekPoints.lastOrNull() ?: 0L
    /** The live edge: the end of the seekable range. */
    fun getLivePosition(): Long = getEndPosition()
    /** How far behind the live edge live playback is held, in ms. */
    fun getLiveOffset(): Long = 0L
    fun start() {}
    fun load() {}
    fun setDisplayMode(mode: Int) {}
    var isMuted: Boolean
        get() = false
        set(value) {}
    val sourceUrl: String?
        get() = currentMediaItem?.uri
    val bufferedDuration: Long
        get() = progressHelper().getBufferedLength()
    fun mapError(error: Int, extra: Int): Pair<LanguageLists.PlayerErrorType, String?>
    suspend fun isSupported(context: Context?): Boolean

    fun getAudioTracks(): List<AudioTrack> = emptyList()
    fun getSubtitleTracks(): List<SubtitlesTrack> = emptyList()
    fun getSelectedAudioTrack(): AudioTrack? = null
    fun getSelectedSubtitleTrack(): SubtitlesTrack? = null
    fun selectAudioTrack(track: AudioTrack) {}
    fun selectSubtitlesTrack(track: SubtitlesTrack) {}
    /** Whether the player moves a stream to another CDN by itself. */
    fun canSwitchCdn(): Boolean = false
    /** Whether the stream's CDN host may be rewritten for this player (a player that plays here does). */
    fun canOverrideCdn(): Boolean = false

    /** Something the player reports along with a state change. */
    open class PlayerEvent

    /** A failure: category 0 is a rejected item, 1 a playback failure; code is the player's own. */
    open class PlaybackError(@JvmField val category: Int, @JvmField val code: Int) : PlayerEvent() {
        override fun toString() = "PlaybackError(category=$category, code=$code)"
    }

    interface PlayerListener {
        fun onPlayerStateChanged(player: Player2, oldState: Int, state: Int, event: PlayerEvent?) {}
        fun onBufferingProgress(progress: Int) {}
        fun onTimelineChanged(reason: Int) {}
        fun onDurationChanged(startWindow: Int, endWindow: Int) {}
        fun onPlayerChanged(player: Player2?) {}
        fun onMetadata(brandId: String?, feedItemId: String?, locationId: String?, assetId: String?, duration: Long) {}
        fun onReset() {}
        /** The session's playback state as its view model tells it: 0 once the session's playback starts. */
        fun onStateChanged(state: Int) {}
    }

    /** The seek timeline: its entries are placed, and ordered (PositionComparator), by their [Entry.position] in ms. */
    interface Timeline {
        open class Entry(@JvmField val position: Long)
    }

    interface PlayerItemListener {
        fun onItemStarted(item: MediaItemEvent) {}
        fun onItemCompleted(item: MediaItemEvent) {}
        fun onItemFailed(item: MediaItemEvent, error: IOException) {}
        fun onItemReady(item: MediaItemEvent) {}
    }

    /** One loaded piece of the current item (a manifest or a segment). */
    data class MediaItemEvent(val uri: String, val type: Int)

    /** Position bookkeeping of a player, for the seek bar and for resuming at a position. */
    interface ProgressHelper {
        val startTime: Long
        val position: Long
        val duration: Long
        val positionOffset: Long
        val bufferEnd: Long
        val liveEdgePosition: Long
            get() = 0L
        fun setPositions(startTime: Long, position: Long, duration: Long, positionOffset: Long, bufferEnd: Long, bufferStart: Long)
        fun copyFrom(helper: ProgressHelper)
        fun getDurationLeft(): Long
        fun getBufferedLength(): Long

        /** Refreshes the positions from the player; -1 keeps the player's own position. */
        fun requestPosition(position: Long) {}

        /** Player position for a position counted from the item's start (or the live edge). */
        fun seekPositionFor(position: Long, fromStart: Boolean): Long = position
    }

    /**
     * The item to play: stream [uri] of [type] ("live", "vod", "catchup", "trailer", ...), its DRM
     * and where to start.
     */
    @Parcelize
    data class DrmInfo(
        val uri: String?,
        val type: String? = null,
        val licenseUrl: String? = null,
        val drmType: String? = null,
        val drmToken: String? = null,
        val drmHeaders: Map<String, String> = emptyMap(),
        val startPosition: Long = 0L,
        val startTime: Long? = null,
        val endTime: Long? = null,
        val duration: Long = 0L,
        val baseOffset: Long = 0L,
        val assetId: String? = null,
        val feedItemId: String? = null,
        val locationId: String? = null,
        /** What the vendor engine is told of the item: its info overlay, bandwidth cap and playback option. */
        val showPlayerInfo: Boolean = false,
        val bandwidth: Long? = null,
        val playbackOption: String? = null,
        /** The tracks to select first, by track id, and those to fall back to. */
        val defaultAudioTrackId: Long? = null,
        val fallbackAudioTrackId: Long? = null,
        val subtitleId: String? = null,
        val subtitleType: Int? = null,
        val fallbackSubtitleId: String? = null,
        val subtitleUrl: String? = null,
        val subtitles: List<EmbeddedTrack> = emptyList(),
        val flagged: Boolean = false,
        val looping: Boolean = false,
        val programs: List<Program>? = null,
        /** The live channel's programme guide around what plays, for the controls. */
        val metadata: List<EpgEntry>? = null,
        /** The stream's format ("dash", "hls", "mss", "mp4"); a remote player sends its MIME type ([contentTypes]). */
        val format: String? = formatOf(uri),
        val useDrmCache: Boolean = false,
        /** Data a cast receiver hands on to the licence server. */
        val customData: String? = null,
        val preferredAudioLanguage: String? = null,
        val preferredSubtitlesLanguage: String? = null,
        /** The thumbnail (trick-play) tracks of the item, with the seek and ad-break bounds they carry. */
        val thumbnailTracks: List<ThumbnailTrack>? = null,
    ) : Parcelable {
        /** The item's type, as the cast receiver names it. */
        val kind: String? get() = type

        /** An item as a cast receiver is given it: [title] is the stream's URL, [kind] its type, [tracks] its sections. */
        class Builder {
            var title: String? = null
            var contentType: String? = null
            var kind: String? = null
            var source: String? = null
            var preferredAudioLanguage: String? = null
            var preferredSubtitlesLanguage: String? = null
            var embeddedTracks: List<EmbeddedTrack>? = null
            var useDrmCache = false
            var protectionSystem: String? = null
            var licenseUrl: String? = null
            var customData: String? = null
            var vuDrmToken: String? = null
            var tracks: List<ContentMetadata> = emptyList()

            fun build() = DrmInfo(
                uri = title, type = kind, licenseUrl = licenseUrl, drmType = protectionSystem, drmToken = vuDrmToken,
                subtitles = embeddedTracks.orEmpty(), format = contentType ?: formatOf(title), useDrmCache = useDrmCache,
                customData = customData, preferredAudioLanguage = preferredAudioLanguage,
                preferredSubtitlesLanguage = preferredSubtitlesLanguage,
                programs = tracks.map {
                    Program(it.title, it.subtitle, it.imageUrls, it.sectionStartAbsoluteTime, it.sectionDuration, it.startMarginDuration,
                        it.startMarginOffset, it.endMarginDuration, it.endMarginOffset, it.locationPlaybackDisabled)
                },
            )
        }

        /** The stream, the embedded tracks, the preferred languages and the licence data under the names the vendor engine reads them by. */
        val url: String? get() = uri
        val embeddedTracks: List<EmbeddedTrack> get() = subtitles
        val audioLanguage: String? get() = preferredAudioLanguage
        val subtitleLanguage: String? get() = preferredSubtitlesLanguage
        val drmCustomData: String? get() = customData

        /** The item as the TV player reads a media item handed over by a cast sender: its title is the sender's, its first section's. */
        val id: String? get() = assetId
        val title: String? get() = programs?.firstOrNull()?.title ?: uri
        val drmLicenseUrl: String? get() = licenseUrl
        val drmSchemeId: String? get() = drmType
        val vuDrmToken: String? get() = drmToken
        val tracks: List<EmbeddedTrack> get() = subtitles
        val position: Long get() = startPosition

        /** A thumbnail track's bounds, in ms: how far back seeking reaches, and where ad breaks and the location may lie. */
        @Parcelize
        data class ThumbnailTrack(
            val maxSeekBack: Long = 0L,
            val adBreakMinTime: Long = 0L,
            val adBreakMaxTime: Long = 0L,
            val locationMinTime: Long = 0L,
            val locationMaxTime: Long = 0L,
        ) : Parcelable

        /** A programme of a live item as a remote player shows it, and where the box tunes to it. */
        @Parcelize
        data class Program(
            val title: String? = null,
            val subtitle: String? = null,
            val images: List<String>? = null,
            val startTime: Long? = null,
            val duration: Long = 0L,
            val startMargin: Long = 0L,
            val userStartMarginOffset: Long = 0L,
            val endMargin: Long = 0L,
            val userEndMarginOffset: Long = 0L,
            val locationPlaybackDisabled: Boolean = false,
            val locator: Locator? = null,
        ) : Parcelable

        @Parcelize
        data class Locator(val url: String?, val cachingMilliSeconds: Int = 0) : Parcelable

        /**
         * A stretch of a live stream's timeline as the seek thumbnails see it: where it starts and
         * how long it lasts (ms), and whether its picture is withheld (a blocked or hidden programme).
         */
        data class TestSeSeeker(val startTimeMs: Long?, val durationMs: Long, val isBlocked: Boolean = false, val isHidden: Boolean = false) :
            Timeline.Entry(startTimeMs ?: 0L)

        /** A licence request header given with the stream (name and value). */
        @Parcelize
        data class Entry(val name: String, val value: String) : Parcelable

        /**
         * What plays, as the controls and the live programme guide show it. A programme or item: titles, images, its place in the schedule ([startDateTimestamp],
         * [duration], in ms) and its channel. The live guide keeps these as its entries.
         */
        @Parcelize
        data class EpgEntry(
            val seriesId: String? = null,
            /** The item's location context the entry was built from. */
            val itemContext: @RawValue Any? = null,
            val locationId: String? = null,
            val vodId: String? = null,
            val resolvedLocation: Location? = null,
            val myReplay: Boolean = false,
            val hasCatchup: Boolean = false,
            val title: String? = null,
            val subtitle: String? = null,
            val description: String? = null,
            val headerImageUrl: List<String> = emptyList(),
            val startDateTimestamp: Long? = null,
            val duration: Long? = null,
            val channelDetails: Item? = null,
        ) : Parcelable {
            val id: String? get() = vodId
            val startMillis: Long? get() = startDateTimestamp
            val durationMillis: Long get() = duration ?: 0L
            val payload: Any? get() = itemContext
            /** Start-over of the programme is offered when its channel offers start-over (with catch-up). */
            val startOverInfo: StartOverInfo get() = StartOverInfo(channelDetails?.id
                ?.let { com.alrelio.raltetro.base.channel.ChannelListManager.findChannelById(it) }?.hasStartoverCatchup() == true)

            data class StartOverInfo(val isAvailable: Boolean)

            /** A channel as the player shows it. */
            @Parcelize
            data class Item(
                val id: String? = null,
                val lcn: Int? = null,
                val callSign: String? = null,
                val isFav: Boolean = false,
                val logoUrl: String? = null,
                val argb: String? = null,
            ) : Parcelable

            /** An entry made by hand, such as the guide's "unknown programme". */
            class Builder {
                var playerItem: Item? = null
                var title: String? = null
                fun build() = EpgEntry(title = title, channelDetails = playerItem)
            }
        }

        /** An external subtitle file of the item; [type] is its format code: 3 WebVTT, 6 TTML, 7 SRT. */
        @Parcelize
        data class EmbeddedTrack(val type: Int?, val url: String?, val language: String?, val captions: Boolean,
            val id: String? = null, val hearingImpaired: Boolean = false) : Parcelable {
            /** The format code under the name the TV player reads it by. */
            val format: Int? get() = type

            /**
             * A track as the TV player hands it on: [id] is where it is found (a cast sender gives
             * the track's content id there), [mimeType] its format's name, [type] its format code.
             */
            constructor(id: String?, language: String?, mimeType: String?, type: Int?) :
                this(type ?: formatCodes[mimeType], id, language, false)

            private companion object {
                val formatCodes = mapOf("ttml" to 6, "webvtt" to 3, "srt" to 7)
            }
        }
    }

    /** Network settings of the player, read from the DMS "exoplayer" section and resources. */
    data class StreamConfig(
        val defaultUserAgent: String? = null,
        val connectTimeout: Long = 8_000,
        val readTimeout: Long = 8_000,
        val globalTimeout: Long = 20_000,
        val progressiveConnectTimeout: Long = 8_000,
        val progressiveReadTimeout: Long = 8_000,
        val bufferDuration: Long = 30_000,
        val liveRetryCount: Int = 3,
        val retryCount: Int = 3,
        val minDurationToRetainAfterDiscard: Int = 25_000,
        val disableDropAfterUpshift: Boolean = false,
        val forceUpshiftAfterMs: Int = 10_000,
        val forceUpshiftAfterMsMax: Int = 30_000,
        val forceUpshiftFactor: Float = 1.5f,
        val useOnlyVideoChunksToEstimateBitrate: Boolean = false,
        val useSlidingTransferWindowToEstimateBitrate: Boolean = false,
        val useCustomAdaptiveTrackSelection: Boolean = false,
        val httpBackend: HttpBackend = HttpBackend.default,
        val forceHttp1: Boolean = false,
        val drmCache: Boolean = true,
        val enableParallelChunkLoading: Boolean = false,
        val enableLogging: Boolean = false,
        val volumeMultiplier: Float = 1f,
        val tvinputVolumeMultiplier: Float = 1f,
    ) {
        /** Timeouts of the CRONET backend; the config has no keys of its own for them, so the HTTP ones. */
        val cronetConnectTimeoutMs: Long get() = connectTimeout
        val cronetReadTimeoutMs: Long get() = readTimeout

        enum class HttpBackend {
            OKHTTP, CRONET;

            companion object {
                @JvmField
                val default = OKHTTP
            }
        }
    }

    companion object LanguageLists {
        /** Whether a change from [oldState] to [state] ends the playback: back to idle (1) after it had started. */
        @JvmStatic
        fun isPlaybackEnded(oldState: Int, state: Int): Boolean = state == 1 && oldState > 1

        /** Audio-description language codes. */
        @JvmField
        val qadLanguages = listOf("qad")

        /** Codes of subtitles for the hard of hearing. */
        @JvmField
        val qahiLanguages = listOf("qhi", "qahi")

        /** Languages whose tracks are audio description or captions by their code, so no picto is added. */
        @JvmField
        val languagesWithoutAudioPicto = qadLanguages

        /** The same list, under the name the track settings read it by. */
        @JvmField
        val audioDescriptionLanguageCodes = languagesWithoutAudioPicto

        @JvmField
        val languagesWithoutSubtitlesPicto = qahiLanguages

        /** The same list, under the name the track settings read it by. */
        @JvmField
        val sdhLanguageCodes = languagesWithoutSubtitlesPicto

        /** Names of the subtitle formats (SubtitlesTrack.type), shown when the debug setting asks for them. */
        @JvmField
        val subtitlesTypeNames = mapOf(1 to "WebVTT", 2 to "TTML", 3 to "CEA-608", 4 to "DVB")

        @JvmField
        val stateNames = arrayOf("idle", "initialized", "preparing", "buffering", "prepared", "playing", "paused", "stopped", "ended", "error")

        /** A state change to ended, stopped or error, or an item reset, ends what was played. */
        @JvmStatic
        fun shouldRelease(oldState: Int, state: Int): Boolean = state in 7..9 || (state == 1 && oldState >= 4)

        /** MIME types of the stream formats ([DrmInfo.format]), as a cast receiver is told them. */
        @JvmField
        val contentTypes = mapOf("dash" to "application/dash+xml", "hls" to "application/x-mpegurl",
            "mss" to "application/vnd.ms-sstr+xml", "mp4" to "video/mp4")

        /** The part of a MIME type that tells each format. */
        @JvmField
        val markersByContentType = mapOf("dash" to "dash", "hls" to "mpegurl", "mss" to "ms-sstr", "mp4" to "mp4")

        /** Further parts of a MIME type or URL and the format they tell. */
        @JvmField
        val contentTypesByMarker = mapOf("m3u8" to "hls", "mpd" to "dash", "smooth" to "mss", "ism" to "mss")

        /** MIME types of the subtitle file formats ([DrmInfo.EmbeddedTrack.type]). */
        @JvmField
        val subtitleContentTypes = mapOf(3 to "text/vtt", 6 to "application/ttml+xml", 7 to "application/x-subrip")

        /** The subtitle format code of a MIME type, null when unknown. */
        @JvmStatic
        fun getLanguageId(contentType: String?): Int? = subtitleContentTypes.entries.firstOrNull { it.value == contentType }?.key

        /** The format of a stream by its URL, as media3 infers it. */
        @JvmStatic
        fun formatOf(uri: String?): String? = uri?.let {
            when (androidx.media3.common.util.Util.inferContentType(android.net.Uri.parse(it))) {
                androidx.media3.common.C.CONTENT_TYPE_DASH -> "dash"
                androidx.media3.common.C.CONTENT_TYPE_HLS -> "hls"
                androidx.media3.common.C.CONTENT_TYPE_SS -> "mss"
                else -> "mp4"
            }
        }

        enum class PlayerErrorType { UNKNOWN, STREAM_NOT_FOUND, STREAM_NOT_SUPPORTED, DRM_ERROR, DRM_SUBSCRIPTION_NEEDED }
    }
}
