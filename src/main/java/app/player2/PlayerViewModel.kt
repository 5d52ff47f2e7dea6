package app.player2

import player.SessionState
import android.app.Activity
import android.content.Context
import androidx.mediarouter.media.MediaRouter
import app.castsession.SessionListener
import app.core.MainApplication
import app.dispatch2.SwitchSupplier
import cast2.CastSessionManager
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.player.common.Player2 as Player
import app.playback.PlaybackSession
import app.feed10.PlaybackTiming
import app.feed10.EntitlementResult as StreamInfo
import app.feed10.StreamProxy
import app.feed10.SubtitleTracks
import androidx.lifecycle.MutableLiveData
import app.device2.SessionType
import app.feed10.PlaybackData
import app.feed10.PlaybackHelper
import app.feed10.PlaybackUrlLifecycle
import app.feed10.PlaybackUrlSelector
import app.home.Event
import app.network.Result
import com.alrelio.player.common.Player2
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import app.entitlement.GemtvEntitlement
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException
import app.metadata.MetadataFetch
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import media.PlaybackOptions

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
    if (!sessionManager.initialize(context, target.toDeviceType())) {
        reportError(PlayerErrorData.ErrorCode.INTERNAL_ERROR, "Failed to initialize remote player", true)
        return
    }

    val location = feedItem?.findPrimaryLocation()?.locationRef
    // Live maps to 2 and trailer to 4. Anything else, including missing timing, maps to 5.
    val type = when (timingInfo?.contentType) {
        PlaybackTiming.ContentType.LIVE -> 2
        PlaybackTiming.ContentType.TRAILER -> 4
        else -> 5
    }
    val url = streamInfo.url
    // The licence URL is routed through the stream proxy. A null URL stays null.
    val licenseUrl = streamInfo.laUrl?.let { StreamProxy.proxyUrl(it) }
    val startTime = timingInfo?.startTime
    val endTime = timingInfo?.endTime
    // Missing timing gives zero duration, start and offset. A zero duration makes the progress
    // reporter fall back to the player's duration.
    val duration = timingInfo?.duration ?: 0L
    val startPosition = timingInfo?.startPosition ?: 0L
    val baseOffset = timingInfo?.baseOffset ?: 0L
    val assetId = location?.id
    val brandId = feedItem?.seriesData?.id
    val feedItemId = feedItem?.id
    val locationId = location?.id
    val altLocationUrl = streamInfo.fallbackLaUrl
    val streamId = streamInfo.contentId
    val userId = streamInfo.userId
    // The token is used only when the extra is a String. Any other type gives null.
    val mssToken = streamInfo.extras?.get("vuDrmToken") as? String
    val urlLifecycle = streamInfo.lifecycle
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
        drmTokens = drmTokens,
        // what plays, as a remote player shows it
        programs = feedItem?.let { listOf(Player.DrmInfo.Program(title = it.titles?.firstOrNull()?.value, duration = duration)) },
    )
}

/**
 * Plays items for the whole app: resolves a channel, a location or a feed item to a stream (through
 * the entitlement service when the stream asks for it), hands it to the player with the listeners
 * the registered factories make for the session, and publishes the player's errors and UI state.
 * One instance lives in the application.
 */
class PlayerViewModel(private val application: Context) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /** Where a playback runs. */
    enum class PlayerTarget { LocalPlayer, Chromecast, Netbox, TvLauncher, LocalWebView, SamsungSmartview, LgConnectSdk, LocalIntent, LocalDeepLink }

    /** Where a programme starts: at the live point (or the time-shift position), at its start, or where it was left. */
    enum class StartMode { LiveOrTimeshift, StartOfProgram, LastPosition }

    /** How a playback was asked for. */
    data class PlaybackRequest(val startMode: StartMode, val isTrailer: Boolean = false, val silentPayment: Boolean = false)

    /** Prepares the device a session plays on; this device needs nothing, remote ones need a registered preparer. */
    class SessionManager {
        val remotePreparers = HashMap<SessionType, (Context) -> Boolean>()

        fun initialize(context: Context, type: SessionType?): Boolean =
            type == null || type == SessionType.Local || remotePreparers[type]?.invoke(context) == true
    }

    val sessionManager = SessionManager()

    /** UI state of the current playback. */
    val state = PlayerData()
    val playerData: PlayerData get() = state
    /** The player's state and session as the Cast receiver watches them. */
    val queueState: PlayerData get() = state
    val sessionState = SessionState()
    /** The same state under the name the player layouts bind it by. */
    val viewState: PlayerData get() = state
    val playerErrors = MutableLiveData<PlayerErrorData?>()
    val errorEvents = MutableLiveData<Event<PlayerErrorData>>()

    /** The player of this device, made on first use from the registered engines. */
    val player: Player2
        get() = PlayerFactory2.getPlayer(application)

    var target = PlayerTarget.LocalPlayer
        private set
    var currentSession: PlaybackSession? = null
        private set
    private var playJob: Job? = null
    /** The programmes of the live channel last asked for. */
    private var liveGuide: List<Player2.DrmInfo.EpgEntry>? = null
    /** The live channel being started: a set-top box zaps to its id and number (the end of its programme's locator). */
    private var liveChannel: Channel? = null

    /** Listeners made for each session, removed from the player when they report the session done. */
    private val sessionListeners = LinkedHashMap<PlaybackSession, CopyOnWriteArrayList<Player2.PlayerListener>>()
    private val removeListener = ListenerRemover(sessionListeners)

    /** The cast and set-top box sessions beside this device's player, made as the app makes them. */
    val castManager: CastSessionManager by lazy {
        (SwitchSupplier(7, MainApplication.instance).invoke() as CastSessionManager).also { manager ->
            // a remote device is ready to play once its session has given the manager a player
            for (type in SessionType.values()) if (type != SessionType.Local) sessionManager.remotePreparers[type] = { manager.playerFor(type) != null }
        }
    }

    /** The cast session manager, as the game's cast callbacks reach it. */
    val castSessionManager: CastSessionManager get() = castManager

    /** The player activity that shows the playback, while one is attached. */
    var host: Activity? = null

    /** The custom action the controls asked for last (its id, stream and stop links). */
    var customAction: Int = 0
    var customActionStream: String? = null
    var customActionStop: String? = null

    /** A device the user picked before its route could be selected; connected on the next cast state change. */
    var pendingDevice: MediaRouter.RouteInfo? = null

    /** Told each time the player reports a state while ready, so the controls can read the item's programme metadata. */
    var metadataListener: (() -> Unit)? = null

    /** Marks the playback ended when the player goes back to idle after it had started. */
    private val endListener = object : Player2.PlayerListener {
        override fun onPlayerStateChanged(player: Player2, oldState: Int, state: Int, event: Player2.PlayerEvent?) {
            if (player.isReady) metadataListener?.invoke()
            val ended = Player2.isPlaybackEnded(oldState, state)
            if (ended != this@PlayerViewModel.state.isPlaybackEnded) {
                this@PlayerViewModel.state.isPlaybackEnded = ended
                this@PlayerViewModel.state.notifyChange()
            }
        }
    }

    /** Starts following the player and the cast sessions. */
    fun initialize() {
        player.addListener(endListener)
        castManager
    }

    fun attach(activity: Activity) {
        host = activity
    }

    fun detach(activity: Activity) {
        if (host === activity) host = null
    }

    /** Selects the route of [device]. */
    fun connectTo(device: MediaRouter.RouteInfo) {
        pendingDevice = null
        device.select()
    }

    fun addSessionListener(listener: SessionListener) {
        castManager.sessionListeners.add(listener)
        // a listener added while a cast session runs is told of its player at once, as at the session's start
        castManager.playerFor(SessionType.Chromecast)?.let { listener.onPlayerAttached(castManager.playerFor(SessionType.Local)!!, it) }
    }

    fun removeSessionListener(listener: SessionListener) {
        castManager.sessionListeners.remove(listener)
    }

    fun reportError(code: PlayerErrorData.ErrorCode, message: String?, fatal: Boolean) {
        val error = PlayerErrorData(message = listOfNotNull(code.code, message).joinToString(": "), fatal = fatal)
        errors.add(error)
        playerErrors.value = error
        errorEvents.value = Event(error)
    }

    /** Clears the UI state of the previous playback. */
    fun clearState() = state.reset()

    /** Plays on [device] from now on, as when the local player cannot play a stream that a cast session can. */
    fun switchSessionType(device: SessionType) {
        target = device.toPlayerType()
    }

    /**
     * Plays a channel (live, or its current programme from the start) or, with a location context,
     * the location it points at.
     */
    fun startPlayback(
        playbackSession: PlaybackSession,
        activity: Context,
        channel: Channel?,
        locationContext: FeedItemLocationContext?,
        startMode: StartMode,
        bookmark: Long? = null,
        playbackRequest: PlaybackRequest? = null,
    ): Job = launchPlayback {
        val request = playbackRequest ?: PlaybackRequest(startMode)
        // plays where the connected cast or set-top box session plays, else on this device
        val sessionTarget = CastSessionManager.currentSessionType(activity).toPlayerType()
        if (channel != null && (locationContext == null || startMode == StartMode.LiveOrTimeshift)) {
            startPlaybackForChannel(playbackSession, activity, channel, locationContext, startMode, bookmark, request, sessionTarget)
        } else {
            // Without a bookmark given, an item resumes where the viewing history left it.
            val resume = bookmark ?: locationContext?.let { app.tellavan.TellaVanManager.getBookmarkMs(it) }?.takeIf { it > 0 }
            startPlayback(playbackSession, activity, locationContext, locationContext?.locationRef, request, sessionTarget, resume, null, false, false, true)
        }
    }

    /** Plays one location of an item. */
    fun playLocation(
        playbackSession: PlaybackSession,
        activity: Context,
        locationContext: FeedItemLocationContext?,
        location: Location,
        startMode: StartMode,
        silentPayment: Boolean,
        target: PlayerTarget = PlayerTarget.LocalPlayer,
    ): Job = launchPlayback {
        startPlaybackForLocation(playbackSession, activity, locationContext, location,
            PlaybackRequest(startMode, silentPayment = silentPayment), target, null, null, false, false, true)
    }

    /** Plays a stream already picked for an item (a trailer, or a link into a stream). */
    fun playFeedItem(
        playbackSession: PlaybackSession,
        activity: Context,
        feedSource: PlaybackData,
        isTrailer: Boolean,
        feedItem: FeedItem?,
    ): Job = launchPlayback {
        startPlaybackForVodLocation(playbackSession, activity, null, null,
            PlaybackRequest(StartMode.StartOfProgram, isTrailer = isTrailer), PlayerTarget.LocalPlayer, false, null, feedSource)
    }

    /** Shows what plays in the UI state. */
    fun play(
        activity: Context,
        locationContext: FeedItemLocationContext?,
        location: Location?,
        channel: Channel?,
        playerType: PlayerTarget,
        isLive: Boolean,
        isTrailer: Boolean,
    ) {
        target = playerType
        state.locationContext = locationContext
        state.channel = channel
        state.isTrailer = isTrailer
        state.inTimeshift = false
        state.canZap = isLive && channel != null
        state.canSeekStream = !isLive || channel?.isSeekable == true
        state.title = locationContext?.feedItem?.titles?.firstOrNull()?.value ?: channel?.name
        state.notifyChange()
    }

    private fun launchPlayback(block: suspend CoroutineScope.() -> Unit): Job {
        playJob?.cancel()
        return launch(block = block).also { playJob = it }
    }

    suspend fun startPlaybackForChannel(
        session: PlaybackSession,
        context: Context,
        channel: Channel,
        locationContext: FeedItemLocationContext?,
        startMode: StartMode?,
        bookmark: Long?,
        request: PlaybackRequest?,
        target: PlayerTarget?,
    ) {
        history.add(session)
        val url = channel.streamUrl
        if (url.isNullOrEmpty()) {
            reportError(PlayerErrorData.ErrorCode.STREAM_NOT_FOUND, "No stream for channel ${channel.id}", true)
            return
        }
        val data = PlaybackData(channel.channelStreamFormat, url, channel.drmType, channel.laUrl, channel.customData,
            parameters = if (channel.channelEntitlement) mapOf("entitlement" to true, "customData" to channel.entitlementCustomData,
                "service" to channel.entitlementService, "url" to url) else null)
        val timing = PlaybackTiming(PlaybackTiming.ContentType.LIVE, startPosition = bookmark ?: 0L)
        // The channel's programmes go with the item, for the controls' live guide; at most 5 s are
        // waited for them.
        liveGuide = try {
            withTimeoutOrNull(5_000L) { coroutineScope { liveChannelMetadataCoroutine(channel, PlaybackInfoBuilder.getInstance(context)) } }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
        // A cast session's or a set-top box's player tells no programme: the title is the one on air, as this device's live guide gives it
        if (target != null && target != PlayerTarget.LocalPlayer) liveGuide?.filter { (it.startMillis ?: Long.MAX_VALUE) <= System.currentTimeMillis() }?.maxByOrNull { it.startMillis!! }?.title?.let {
            state.title = it
            state.notifyChange()
        }
        liveChannel = channel
        try {
            playData(session, context, locationContext?.feedItem, data, timing, target ?: PlayerTarget.LocalPlayer)
        } finally {
            liveChannel = null
        }
    }

    suspend fun startPlayback(
        session: PlaybackSession,
        context: Context,
        feedItemLocation: FeedItemLocationContext?,
        locationAll: FeedItemLocationAll?,
        request: PlaybackRequest,
        target: PlayerTarget,
        bookmark: Long?,
        subtitles: List<*>?,
        allowAds: Boolean,
        forceLive: Boolean,
        showControls: Boolean,
    ) {
        val location = (locationAll ?: feedItemLocation?.locationRef)?.let { loadLocation(it) }
        if (location !is Result.Success || location.data == null) {
            reportError(PlayerErrorData.ErrorCode.LOCATION_METADATA, "No location to play", true)
            return
        }
        startPlaybackForLocation(session, context, feedItemLocation, location.data, request, target, bookmark, subtitles, allowAds, forceLive, showControls)
    }

    suspend fun startPlaybackForLocation(
        session: PlaybackSession,
        context: Context,
        feedItemLocation: FeedItemLocationContext?,
        location: Location,
        request: PlaybackRequest,
        target: PlayerTarget,
        bookmark: Long?,
        subtitles: List<*>?,
        allowAds: Boolean,
        forceLive: Boolean,
        showControls: Boolean,
    ) {
        history.add(session)
        val playbackUrl = PlaybackUrlSelector.selectPlaybackUrl(location.playbackUrls ?: listOfNotNull(location.playbackUrl), target)
        val data = PlaybackHelper.createPlaybackData(playbackUrl, target)
        if (data == null) {
            reportError(PlayerErrorData.ErrorCode.STREAM_NOT_FOUND, "No playable stream in ${location.id}", true)
            return
        }
        startPlaybackForVodLocation(session, context, feedItemLocation, location, request, target, forceLive, bookmark, data)
    }

    /**
     * Plays [playbackData] for a location: live locations from the live point (or the programme
     * start for a start-over), others from the bookmark when asked to resume.
     */
    suspend fun startPlaybackForVodLocation(
        session: PlaybackSession,
        context: Context,
        feedItemLocation: FeedItemLocationContext?,
        location: Location?,
        request: PlaybackRequest,
        target: PlayerTarget,
        forceLive: Boolean,
        bookmark: Long?,
        playbackData: PlaybackData?,
    ) {
        val data = playbackData ?: return
        val live = forceLive || location?.isLive == true
        val start = location?.startDate?.time
        val duration = location?.duration?.durationMs ?: 0L
        val contentType = when {
            request.isTrailer -> PlaybackTiming.ContentType.TRAILER
            live && request.startMode != StartMode.StartOfProgram -> PlaybackTiming.ContentType.LIVE
            else -> PlaybackTiming.ContentType.VOD
        }
        val startPosition = when {
            request.startMode == StartMode.LastPosition -> bookmark ?: 0L
            else -> 0L
        }
        val timing = PlaybackTiming(contentType, start, start?.plus(duration), duration, startPosition)
        playData(session, context, feedItemLocation?.feedItem, data, timing, target)
    }

    /** Gets the stream (from the entitlement service when asked) and starts it. */
    private suspend fun playData(session: PlaybackSession, context: Context, feedItem: FeedItem?, data: PlaybackData, timing: PlaybackTiming, target: PlayerTarget) {
        this.target = target
        val stream = if (data.needsEntitlement) {
            val params = data.parameters.orEmpty()
            // The entitlement's stream, its host rewritten (DMS exoplayer.hostRewrite) and its URL lifecycle's
            // address resolved (a CDN session's redirect).
            val result = GemtvEntitlement.resolve(context, params["customData"] as? String ?: "", params["service"] as? String ?: "",
                params["url"] as? String ?: data.path.orEmpty(), null, null, null, null, null, null, null, target)
            if (result == null || result.reason != null) {
                reportError(PlayerErrorData.ErrorCode.ENTITLEMENT_REQUEST, result?.message ?: "No entitlement", true)
                return
            }
            result.copy(subtitles = data.subtitles)
        } else {
            StreamInfo(url = data.path, laUrl = data.laUrl, customData = data.customData, subtitles = data.subtitles)
        }
        if (stream.url.isNullOrEmpty()) {
            reportError(PlayerErrorData.ErrorCode.STREAM_NOT_FOUND, "No stream URL", true)
            return
        }
        val tokens = data.headers.orEmpty().map { Player2.DrmInfo.Entry(it.key, it.value) }
        startPlaybackContinuation(context, target, feedItem, session, timing, stream, tokens)
    }

    /**
     * Plays [url] on the player: the item is made from the stream and its timing, and each
     * registered factory may add a listener for the session (progress reports, entitlement
     * release, CDN sessions, data collection).
     */
    fun startPlayback(
        session: PlaybackSession,
        context: Context,
        type: Int,
        url: String?,
        licenseUrl: String?,
        startTime: Long?,
        endTime: Long?,
        duration: Long,
        startPosition: Long,
        baseOffset: Long,
        assetId: String?,
        brandId: String?,
        feedItemId: String?,
        locationId: String?,
        looping: Boolean,
        altLocationUrl: String?,
        streamId: String?,
        userId: String?,
        mssToken: String?,
        urlLifecycle: PlaybackUrlLifecycle?,
        subtitles: List<Player2.DrmInfo.EmbeddedTrack> = emptyList(),
        drmTokens: List<Player2.DrmInfo.Entry> = emptyList(),
        programs: List<Player2.DrmInfo.Program>? = null,
    ) {
        // a remote target (a cast or set-top box session) plays on that session's player
        val player = if (target == PlayerTarget.LocalPlayer) player else target.toDeviceType()?.let { castManager.playerFor(it) } ?: player
        currentSession?.let { old -> sessionListeners.remove(old)?.forEach { (old.player?.get() ?: player).removeListener(it) } }
        currentSession = session
        sessionState.session = session
        session.player = WeakReference(player)
        val box = liveChannel?.takeIf { target == PlayerTarget.Netbox }
        val item = Player2.DrmInfo(
            uri = url,
            type = when (type) { 2 -> "live"; 4 -> "trailer"; else -> "vod" },
            licenseUrl = licenseUrl ?: altLocationUrl,
            drmToken = mssToken,
            drmHeaders = drmTokens.associate { it.name to it.value },
            startPosition = startPosition,
            startTime = startTime,
            endTime = endTime,
            duration = duration,
            baseOffset = baseOffset,
            assetId = box?.id ?: assetId,
            feedItemId = feedItemId,
            locationId = locationId,
            subtitles = subtitles,
            looping = looping,
            metadata = if (type == 2) liveGuide else null,
            programs = box?.let { (programs ?: listOf(Player2.DrmInfo.Program())).map { p -> p.copy(locator = Player2.DrmInfo.Locator("${it.id}/${it.lcn}")) } } ?: programs,
        )
        val listeners = sessionListeners.getOrPut(session) { CopyOnWriteArrayList() }
        // The factories' kind of playback: live (2), a trailer (4), or a location of the viewing history's kinds, 3 when
        // rented or bought (its rights are the router's VOD feature's) and 1 otherwise; any other stream stays 5.
        val kind = FeedItemLocationAll(id = locationId).let { if (type != 5 || !app.tellavan.TellaVanManager.isPlayableType(it)) type else if (it.isTransactional) 3 else 1 }
        for (factory in factories) {
            // Their positions count from the programme's start in the stream (baseOffset), not from a resume's bookmark.
            val listener = factory.createPlayer(session, removeListener, context, this, kind, url, target, drmTokens.associate { it.name to it.value },
                assetId, brandId, feedItemId, locationId, duration, baseOffset, baseOffset, urlLifecycle) ?: continue
            listeners.add(listener)
        }
        player.attach(context, Player2.StreamConfig(), null, false)
        if (!player.setDataSource(item)) {
            reportError(PlayerErrorData.ErrorCode.STREAM_NOT_SUPPORTED, url, true)
            return
        }
        // The session's listeners follow the player from its new item on: the player reports its states on the main
        // looper, so they join after its report of leaving the item before (an end that releases a session's listeners).
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            if (sessionListeners[session] === listeners) listeners.forEach { player.addListener(it) }
        }
        player.prepare()
        player.play()
        listeners.forEach { it.onStateChanged(0) }
    }

    /** The UI state under the name the TV player reads its channel from. */
    val channelState: PlayerData get() = state

    fun stop() = stopPlayback()

    /** The TV player's form of [startPlayback] for a channel: [target] is the session, [locationType] the start mode. */
    fun playLiveChannel(target: PlaybackSession, activity: Context, channel: Channel?, feedItemContext: FeedItemLocationContext?, locationType: StartMode?): Job =
        startPlayback(target, activity, channel, feedItemContext, locationType ?: StartMode.LastPosition)

    /** The TV player's form of [playLocation]. */
    fun startLocation(target: PlaybackSession, activity: Context, feedItemContext: FeedItemLocationContext?, location: Location, locationType: StartMode?, isPaymentSilent: Boolean): Job =
        playLocation(target, activity, feedItemContext, location, locationType ?: StartMode.LastPosition, isPaymentSilent)

    /** The TV player's form of [play]. */
    fun startChannel(activity: Context, feedItemContext: FeedItemLocationContext?, location: Location?, testChannel: Channel?, type: PlayerTarget, immediately: Boolean, vastOk: Boolean) =
        play(activity, feedItemContext, location, testChannel, type, immediately, vastOk)

    /**
     * Plays a stream already picked ([metadata]) with what is known of it ([details]): a trailer, a
     * live stream from its live point, anything else from [PlaybackDetails.position]. The item's
     * thumbnail tracks ([thumbnailsTracks]) are not used by this player: it shows no seek thumbnails.
     */
    fun startPlayback(
        target: PlaybackSession,
        activity: Context,
        metadata: PlaybackData,
        details: PlaybackDetails,
        feedItem: FeedItem?,
        thumbnailsTracks: List<Player2.DrmInfo.ThumbnailTrack>? = null,
    ): Job = launchPlayback {
        val contentType = when (details.type) {
            PlaybackDetails.Type.LIVE -> PlaybackTiming.ContentType.LIVE
            PlaybackDetails.Type.TRAILER -> PlaybackTiming.ContentType.TRAILER
            PlaybackDetails.Type.OTHER -> PlaybackTiming.ContentType.VOD
        }
        val timing = PlaybackTiming(contentType, duration = details.duration,
            startPosition = if (details.type == PlaybackDetails.Type.LIVE) 0L else details.position)
        playData(target, activity, feedItem, metadata, timing, PlayerTarget.LocalPlayer)
    }

    /** Shows a media item handed over by a cast sender in the UI state, as [play] does for the app's own items. */
    fun registerMediaItem(item: Player2.DrmInfo) {
        target = PlayerTarget.LocalPlayer
        state.locationContext = null
        state.channel = null
        state.isTrailer = item.type == "trailer"
        state.inTimeshift = false
        state.canZap = false
        state.canSeekStream = item.type != "live"
        state.title = item.title
        // A live item's programmes (the sender's sections) are its guide, which the controls read as a channel's
        if (item.type == "live") liveGuide = item.programs?.map {
            Player2.DrmInfo.EpgEntry(title = it.title, subtitle = it.subtitle, headerImageUrl = it.images.orEmpty(), startDateTimestamp = it.startTime, duration = it.duration)
        }
        state.notifyChange()
    }

    /**
     * Tells the playing session's listeners that its playback stopped (7), as the player leaves with its activity:
     * the player's own report of the stop, posted to the main looper, would come after the activity dropped its
     * listeners. The session's CDN listener tears its session down.
     */
    fun endSession() {
        val session = currentSession ?: return
        sessionListeners[session]?.forEach { it.onPlayerStateChanged(player, player.state, 7, null) }
    }

    /** Stops the current playback; its session's listeners are told by the player's stop. */
    fun stopPlayback() {
        playJob?.cancel()
        player.stop()
    }

    /** The UI state of the playback, as the picture-in-graphic reads it. */
    val playback: PlayerData get() = state

    /** The trailer of [feedItem], picked from its programme and its series' programme. */
    suspend fun getTrailerUrl(feedItem: FeedItem): PlaybackUrl? {
        val programs = coroutineScope(MetadataFetch(feedItem, feedItem.seriesData))
        return MetadataProgram.MetadataHelper.pickTrailerUrl(programs.first, programs.second)
    }

    fun stopPlaying() = stopPlayback()

    /** Plays a stream already picked for an item, as a trailer when [options] say so. */
    fun startStream(session: PlaybackSession, activity: Context, playbackData: PlaybackData, options: PlaybackOptions, feedItem: FeedItem?): Job =
        playFeedItem(session, activity, playbackData, options.contentType == PlaybackOptions.ContentType.TRAILER, feedItem)

    fun playChannel(session: PlaybackSession, activity: Context, channel: Channel?, locationContext: FeedItemLocationContext?, startMode: StartMode): Job =
        startPlayback(session, activity, channel, locationContext, startMode)

    /** Takes the live stream of [channel] out of time-shift, to its live point. */
    suspend fun startLive(channel: Channel?) = withContext(Dispatchers.Main) {
        if (channel != null && player.isLive()) {
            state.inTimeshift = false
            player.seekToPosition(player.getLivePosition())
        }
    }

    /**
     * Takes the playback that [result] (found by [app.service.AppRouter.findResult]) describes to
     * [target]: its location plays there from the last position, in the current session.
     */
    fun switchTarget(result: Any, target: PlayerTarget, silentPayment: Boolean): Job? {
        val location = result.resultLocation ?: return null
        this.target = target
        return playLocation(currentSession ?: PlaybackSession(), application, null, location, StartMode.LastPosition, silentPayment, target)
    }

    fun startPlayer(activity: Context, locationContext: FeedItemLocationContext?, location: Location?, channel: Channel?,
                    playerType: PlayerTarget, isLive: Boolean, isTrailer: Boolean) =
        play(activity, locationContext, location, channel, playerType, isLive, isTrailer)

    companion object {
        init {
            // The CDN sessions of the streams whose URL lifecycle names them (CallbackPlayerListener's handlers).
            CallbackPlayerListener.handlers["broadpeak"] = BroadpeakSession.BroadpeakSessionFactory()
        }

        /** Sessions started, oldest first. */
        @JvmField
        val history = ArrayList<PlaybackSession>()

        /** Errors reported, oldest first. */
        @JvmField
        val errors = ArrayList<PlayerErrorData>()

        /** Makers of the per-session listeners, registered by the features that follow playbacks. */
        @JvmField
        val factories = CopyOnWriteArrayList<PlayerFactory>(listOf(
            PlaybackProgressReporter.Factory(),
            EntitlementPlayerListener.Factory(),
            CallbackPlayerListener.Factory(),
        ))
    }
}

/** The location a result of [app.service.AppRouter.findResult] holds, alone or paired with its source. */
val Any.resultLocation: Location? get() = this as? Location ?: (this as? Pair<*, *>)?.first as? Location

/** Whether a result of [app.service.AppRouter.findResult] plays on this device: it holds a location of the app. */
val Any.local: Boolean get() = resultLocation != null
