/*
 * Turns location and playback-URL data into the values the player needs, and picks the entitlement
 * resolver for a stream. resolveLocation and createPlaybackData both start from a PlaybackUrl's
 * start endpoint and pass a map holding the player target type to PlatformApiHelper.buildRequest.
 * createPlaybackData also passes the raw subtitle entry through parseSubtitleTracks, and
 * filterSubtitles turns parsed subtitles into player tracks under a debug preference.
 * resolveStream looks up a registered resolver by platform name and falls back to the default one.
 */
package app.feed10

import android.content.Context
import app.common.PrefsStore
import app.entitlement.CmpEntitlementResolver
import app.entitlement.DefaultEntitlementResolver
import app.entitlement.EntitlementSource
import app.entitlement.GemtvEntitlement
import app.events.Logger2
import app.net.converter.PlaybackUrlBuilder
import app.net.converter.PlatformApiHelper
import app.player2.PlayerViewModel
import app.setup.LazyProvider
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.player.common.Player2
import kotlin.coroutines.cancellation.CancellationException

internal object PlaybackHelper {
    /**
     * Resolvers keyed by name in registration order; filled when the object initialises and read
     * by resolveStream.
     */
    val resolvers: LinkedHashMap<String, EntitlementSource> = LinkedHashMap<String, EntitlementSource>()

    init {
        register(GemtvEntitlement)
        register(CmpEntitlementResolver)
    }

    val subtitlePrefs: Lazy<PrefsStore> = lazy(LazyProvider(4)) as Lazy<PrefsStore>

    /**
     * An empty name throws IllegalArgumentException; registering an existing name replaces that
     * resolver and keeps the key's original position.
     */
    fun register(resolver: EntitlementSource) {
        val name: String = resolver.name
        if (name.isEmpty()) {
            throw IllegalArgumentException("You must provide a non-empty name for the resolver")
        }
        resolvers.put(name, resolver)
    }

    /**
     * Returns null if the location, its URL list, the selected URL or its start endpoint is
     * missing; once an endpoint exists a DeeplinkData is always returned, with null url and action
     * and false jsExtensions if the build throws.
     */
    fun resolveLocation(
        location: Location?,
        playerTarget: PlayerViewModel.PlayerTarget,
    ): DeeplinkData? {
        if (location != null) {
            val playbackUrls: List<PlaybackUrl>? = location.playbackUrls
            if (playbackUrls != null) {
                val playbackUrl = PlaybackUrlSelector.selectPlaybackUrl(playbackUrls, playerTarget)
                if (playbackUrl != null) {
                    val endpoint: PlatformApiEndpoint? = playbackUrl.start
                    if (endpoint != null) {
                        val request = linkedMapOf<String, Any>().also { parameters ->
                            PlaybackUrlBuilder.UrlFormatter.playerTargetTypeName(playerTarget).let {
                                parameters["playerTargetType"] = it
                            }
                        }
                        var url: String? = null
                        var jsExtensions = false
                        val action: String? = try {
                            val newRequest = PlatformApiHelper.PlatformApiUtils.buildRequest(
                                endpoint = endpoint,
                                data = request,
                                signApi = false
                            )
                            url = newRequest.url
                            jsExtensions = newRequest.jsExtensions
                            newRequest.action
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // An empty action is passed on as null, so callers only need a null check.
                        return DeeplinkData(url, jsExtensions, action.takeIf { !it.isNullOrEmpty() })
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns null unless the input is a List; null or non-map elements are skipped, so an empty
     * or all-invalid list gives an empty ArrayList.
     */
    fun parseSubtitleTracks(subtitlesObj: Any?): ArrayList<ExternalSubtitles>? {
        val subtitleList = subtitlesObj as? List<*> ?: return null
        return ArrayList<ExternalSubtitles>().apply {
            subtitleList.forEach { tr ->
                tr?.let {
                    (it as? Map<String, Any?>)?.let {
                        val url = (it.get("url") as? String)
                                            ?.let { ShortCodeInterceptor.resolveUrl(it) }
                        // The url goes through ShortCodeInterceptor.resolveUrl only when it is a
                        // String; captions is true only for a Boolean true value.
                        ExternalSubtitles(
                            url,
                            it.get("language") as? String,
                            it.get("format") as? String,
                            it.get("captions") as? Boolean == true
                        )
                    }
                }?.let { add(it) }
            }
        }
    }

    fun filterSubtitles(rawSubtitles: List<ExternalSubtitles>?): ArrayList<Player2.DrmInfo.EmbeddedTrack>? {
        // An unset or unrecognised preference value takes the default branch below.
        val subtitleFilterConfig = subtitlePrefs.value.prefs.run {
            getString("pref_key_debug_subtitles_format", null)
        }
        // Flags are destructured in the order TTML enabled, WebVTT enabled, WebVTT sorted first,
        // duplicates kept.
        val (ttmlEnabled, webvttEnabled, webvttFirst, keepDuplicates) = when (subtitleFilterConfig) {
            "ttml" -> listOf(true, false, false, false) // TTML, no WebVTT, duplicates removed
            "webvtt" -> listOf(false, true, true, false) // WebVTT, no TTML, duplicates removed
            "ttml_webvtt" -> listOf(true, true, false, false) // TTML first, then WebVTT, duplicates removed
            "webvtt_ttml" -> listOf(true, true, true, false) // WebVTT first, then TTML, duplicates removed
            "all" -> listOf(true, true, false, true) // TTML first, then WebVTT, duplicates kept
            else -> {
                listOf(true, true, true, false) // Both, WebVTT first, duplicates removed
            }
        }
        // Returns null for null input; a track survives only if its format maps to a type and its
        // url is non-null.
        return rawSubtitles?.mapNotNullTo(ArrayList<Player2.DrmInfo.EmbeddedTrack>()) {
            val url = it.url
            // Formats are matched case-insensitively; srt is kept under every setting and unlisted
            // formats are dropped. Example: under the ttml setting a webvtt track maps to null and
            // is discarded.
            val type = when (it.format?.lowercase()) {
                "ttml" -> if (ttmlEnabled == true) 6 else null
                "webvtt" -> if (webvttEnabled == true) 3 else null
                "vtt" -> if (webvttEnabled == true) 3 else null
                "srt" -> 7
                null ->  if (ttmlEnabled == true) 6 else null // If no format specified, assume TTML
                else -> null
            }
            if (type != null && url != null) {
                Player2.DrmInfo.EmbeddedTrack(type, url, it.language, it.captions)
            } else {
                null
            }
        }?.let { filteredSubtitles ->
            filteredSubtitles.sortedWith(FunctionComparator(PlaybackStateComparator(webvttFirst)))
        }?.let { sortedSubtitles ->
            ArrayList<Player2.DrmInfo.EmbeddedTrack>().apply {
                // Drop tracks with the same language and captions flag unless duplicates are kept
                if (!keepDuplicates) {
                    // Keeps the first track for each language and captions pair, so the sort order
                    // decides which format survives; English TTML and WebVTT tracks without
                    // captions collapse to one.
                    sortedSubtitles.forEach { subtitle ->
                        if (none { existingSubtitle ->
                                existingSubtitle.language == subtitle.language &&
                                        existingSubtitle.captions == subtitle.captions
                            }) {
                            add(subtitle)
                        }
                    }
                } else {
                    addAll(sortedSubtitles)
                }
            }
        }
    }

    /**
     * Returns null when the URL or endpoint is missing or when buildRequest throws; the return in
     * the catch leaves this function because also is inline.
     */
    fun createPlaybackData(
        playbackUrl: PlaybackUrl?,
        playerTarget: PlayerViewModel.PlayerTarget = PlayerViewModel.PlayerTarget.LocalPlayer
    ): PlaybackData? {
        if (playbackUrl != null) {
            val endpoint: PlatformApiEndpoint? = playbackUrl.start
            if (endpoint != null) {
                return linkedMapOf<String, Any>().apply {
                    PlaybackUrlBuilder.UrlFormatter.playerTargetTypeName(playerTarget).let {
                        this["playerTargetType"] = it
                    }
                }.also {
                    // Build failures are printed and no PlaybackData is returned.
                    try {
                        PlatformApiHelper.PlatformApiUtils.buildRequest(endpoint, it, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                }.run {
                    // Fields are read back from the parameter map after buildRequest has run, and
                    // the whole map is kept as parameters; a present non-String value makes these
                    // casts throw ClassCastException.
                    PlaybackData(
                        this["streamFormat"] as String?,
                        this["path"] as String?,
                        this["drmType"] as String?,
                        laUrl = this["laUrl"] as String?,
                        customData = this["customData"] as String?,
                        subtitles = parseSubtitleTracks(this["subtitles"]),
                        headers = null,
                        parameters = this
                    )
                }
            }
        }
        return null
    }

    @Throws(CancellationException::class)
    suspend fun resolveStream(
        context: Context,
        asJsExtension: Boolean,
        platform: String?,
        customData: String?,
        service: String?,
        path: String?,
        streamFormat: String?,
        drmType: String?,
        drmLaUrl: String?,
        drmCustomData: String?,
        channel: ChannelSource? = null,
        subtitles: ArrayList<ExternalSubtitles>? = null,
        fallbackVideoUrl: String? = null,
        targetPlayer: PlayerViewModel.PlayerTarget
    ): EntitlementResult? {
        // Registered resolvers are consulted only for JS-extension streams; otherwise platform is
        // ignored and DefaultEntitlementResolver is used.
        var resolver: EntitlementSource? = null
        if (asJsExtension) {
            resolver = platform?.let{ resolvers[it]}
        }
        // An unknown or null platform is logged and still resolves through the default resolver.
        if (asJsExtension && resolver == null) {
            Logger2.warn("Unknown resolver $platform")
        }
        return (resolver ?: DefaultEntitlementResolver).resolve(
            context,
            customData,
            service,
            path,
            streamFormat,
            drmType,
            drmLaUrl,
            drmCustomData,
            channel,
            subtitles,
            fallbackVideoUrl,
            targetPlayer
        )
    }
}
