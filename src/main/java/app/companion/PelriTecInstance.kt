package app.companion

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.core.MainApplication
import app.device2.DeviceSection
import app.device2.GamepadStatus
import app.device2.Profile
import app.device2.SessionData
import app.eula.PlayerViewModel
import app.companion2.CompanionConfig
import app.network.Result
import com.alrelio.cast.provider.model.CapabilitiesResult
import com.alrelio.cast.provider.model.SessionResult
import com.alrelio.pelritec.data.PelritecSession
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import org.json.JSONObject
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import pelritec.api.PelritecApi
import pelritec.auth.PelritecData
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The game-streaming service of one game start: its API (at the address of the configured
 * authentication), the token and alias the calls carry, the companion app's settings, the cast
 * sessions of companion devices and the device choice, to which the device members are handed on.
 */
class PelriTecInstance internal constructor(
    val pelritecData: PelritecData,
    val castSessionManager: CastSessionManager,
    internal val config: CompanionConfig<Any>,
    val deviceRepository: DeviceRepositoryImpl,
    val delegate: PlayerViewModel
) {
    /** The token of the last authentication, sent as Authorization; null before one. */
    class Credentials {
        val authTokenFlow = MutableStateFlow<String?>(null)
    }

    val credentials = Credentials()

    companion object {
        /** The game service's token API, made on first use. */
        val apiLazy get() = pelritec.auth.PelritecAuthDataWithEndpoint.lazyValue
    }

    val authTokenFlow get() = credentials.authTokenFlow

    /** The alias of the game being started. */
    var alias: String = ""

    fun getGameAlias(): String = alias

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(pelritecData.auth.serviceUrl ?: throw IllegalStateException("The game service address is not configured"))
            .client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }

    val api: PelritecApi by lazy { retrofit.create(PelritecApi::class.java) }

    /** The device choice, under the names the game screens reach it by. */
    val deviceSelection: PlayerViewModel get() = delegate

    val player: PlayerViewModel get() = delegate

    val playerViewModel: PlayerViewModel get() = delegate

    /** The cast sessions with the companion devices the game is played from. */
    val profileRepository: CastSessionManager get() = castSessionManager

    /** The cast session manager that companion launches talk through, with its JSON codec. */
    val castClient: CastSessionManager get() = castSessionManager

    suspend fun restoreState(activity: FragmentActivity) = delegate.restoreState(activity)

    suspend fun selectItem(item: DeviceSection) = delegate.selectItem(item)

    fun onCleared() {
        scope.cancel()
        delegate.onCleared()
    }

    suspend fun approveEula(): Result<Void?> = EulaApproveJob(this).run()

    suspend fun getGameConfig(session: PelritecSession): Result<ResponseBody> = GetGameConfigCall(this, session)()

    // The game start: what one launch of the start screen knows, and the steps it observes.

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    var locationContext: FeedItemLocationContext? = null

    /** The profile id the previous start used, tried first when the profiles are loaded. */
    var lastProfile: String? = null

    var feedItemProvider: () -> FeedItem? = { null }

    val feedItem: FeedItem? get() = feedItemProvider()

    /** The session the service started for this launch; null before one. */
    var session: PelritecSession? = null

    private fun <T> signals() = MutableSharedFlow<T>(extraBufferCapacity = 16)

    val retryRequests = signals<Unit>()
    val startErrors = signals<Throwable>()
    val sessionErrors = signals<Throwable>()
    val errors = signals<Throwable>()
    val loadingVisibility = signals<Boolean>()
    val closeRequests = signals<Unit>()
    val stopRequests = signals<Unit>()
    val streamRestarts = signals<Unit>()
    val streamRequests = signals<Unit>()
    val eulaRequests = signals<Unit>()
    val selectedProfile = MutableSharedFlow<Profile>(replay = 1)

    /** Each session the service started, handed to the start screen for the chosen device. */
    val deviceSections = signals<SessionData>()

    /** A list kept as it was last loaded. */
    open class Store<T>(initial: List<T> = emptyList()) {
        val flow = MutableStateFlow(initial)
    }

    /** The account's profiles; its prefs name the selected one. */
    inner class ProfileStore : Store<Profile>() {
        val prefs = this

        fun getProfiles(): List<Profile> = flow.value

        fun currentProfileKey(): String = selectedProfile.replayCache.firstOrNull()?.profileId ?: ""
    }

    val profileStore = ProfileStore()

    inner class ProfileManager {
        val store: ProfileStore get() = profileStore
    }

    val profileManager = ProfileManager()

    val profiles: StateFlow<List<Profile>> get() = profileStore.flow

    /** The address of each game stream started, the last one kept. */
    val gameUri = MutableSharedFlow<String>(replay = 1)

    /** Asks the profile screens to close. */
    val dismissEvents = signals<Unit>()

    /** The device connection of the start, as the profile screens reach it. */
    val deviceConnection: DeviceManager get() = deviceManager
    val profileListStore get() = profileStore

    /** The token the service calls of this launch carry. */
    val accountStore = Store<String?>()

    /** The companion devices' ids, as their capabilities name them. */
    val deviceIdStore = Store<String>()

    /** The device the game is played on, as the device choice holds it. */
    inner class DeviceManager {
        val chosenDevice: DeviceSection? get() = delegate.currentItem
        val gamepadStatus: SharedFlow<GamepadStatus> get() = delegate.events
        suspend fun prepare(item: FeedItem?) = delegate.loadFeedItem(item)

        /** Stops the running session of the selected profile on the service. */
        suspend fun disconnect(activity: FragmentActivity) = release(activity)

        suspend fun release(activity: FragmentActivity) {
            val profile = selectedProfile.replayCache.firstOrNull() ?: return
            withContext(Dispatchers.IO) {
                runCatching { api.stopSession(authTokenFlow.value ?: "", profile.profileId).awaitResponse() }
            }
            session = null
        }
    }

    val deviceManager = DeviceManager()

    /** The chosen device, as the profile screen shows it. */
    inner class DeviceStore {
        fun currentDevice(): DeviceSection? = delegate.currentItem
    }

    val deviceStore = DeviceStore()

    /** The capabilities a kind of device last reported, the last one kept for late readers. */
    class CapabilityResults(source: SharedFlow<Any?>, scope: CoroutineScope) {
        val results: SharedFlow<CapabilitiesResult> =
            source.filterIsInstance<CapabilitiesResult>().shareIn(scope, SharingStarted.Eagerly, 1)

        val updates: SharedFlow<CapabilitiesResult> get() = results
    }

    @Suppress("UNCHECKED_CAST")
    val castDevices = CapabilityResults(castSessionManager.eventState as SharedFlow<Any?>, scope)

    val gamepadCapabilities = CapabilityResults(config.eventFlow, scope)

    val castCapabilities: CapabilityResults get() = castDevices

    /** The remote-device providers that the plug-ins registered, with their state. */
    class RemoteProvider(val isActive: Boolean, val capabilities: Map<String, Any>?)

    inner class RemoteDevices {
        val providers: List<RemoteProvider>
            get() = app.companion.RepositoryRegistry(MainApplication.instance()).repositories
                .filterIsInstance<Repository>().map { RemoteProvider(it.isConnected, it.extras) }
    }

    val remoteDevices = RemoteDevices()

    /** A way to start the game on a remote device: whether it is the active one, and the start. */
    class Launcher(val isActive: () -> Boolean, val launch: suspend () -> SessionResult)

    class Launchers {
        val items = mutableListOf<Launcher>()
    }

    val launchers = Launchers()

    /** The companion app (by TV code) and the cast companion that a game session is handed to. */
    inner class CastProvider {
        suspend fun startSession(
            activity: FragmentActivity, gameConfig: JSONObject, alias: String?, data: SessionData?,
            jwtToken: String, remoteGamepad: Boolean
        ): SessionResult = config.startCompanionAppSession(activity, gameConfig, alias, data, jwtToken, remoteGamepad)

    }

    val castProvider = CastProvider()

    /** The programme being started and the gamepad choice of the chosen device. */
    inner class Playback {
        fun currentProgram() = delegate.metadataProgram
        fun deviceChoices(): StateFlow<List<GamepadStatus>> = MutableStateFlow(delegate.events.replayCache.takeLast(1))
    }

    val playback = Playback()

    /** Asks the start screen for the device choice. */
    val deviceRequests = signals<Unit>()

    /** Asks the start screen for the profile choice, once a device is chosen. */
    val profileRequests = signals<Unit>()

    /** Asks the start screen for the TV code of the companion app chosen. */
    val tvCodeRequests = signals<Unit>()

    /** Asks the start screen how to play (a pad connected, the virtual pad) when the device has no gamepad. */
    val gamepadRequests = signals<Unit>()

    init {
        // Each device picked during this start (again after "select another device") leads to the profile choice.
        scope.launch {
            delegate.selection.drop(delegate.selection.replayCache.size).filterNotNull().collect { deviceChosen() }
        }
        // The companion app's capabilities, read with its TV code, go on with the start.
        scope.launch {
            gamepadCapabilities.results.collect {
                deviceIdStore.flow.value = listOfNotNull(config.appToken)
                deviceChosen()
            }
        }
    }

    private suspend fun deviceChosen() {
        // The companion app is reached by its TV code: its capabilities are read first.
        if (delegate.currentItem is DeviceSection.CompanionApp && gamepadCapabilities.results.replayCache.isEmpty()) {
            return tvCodeRequests.emitObserved(Unit)
        }
        // A TV on a cast route is asked for its game capabilities first (over the cast session); one that
        // cannot play games says so, or does not answer in time.
        (delegate.currentItem as? DeviceSection.CastRemoteDevice)?.let { tv ->
            try {
                withContext(Dispatchers.Main) { CapabilitiesJob(this@PelriTecInstance, tv).run() }
            } catch (e: pelritec.auth.PelritecException) {
                return errors.emit(e)
            }
        }
        // The gamepad status of the chosen device; a device kind it does not rate keeps the last one.
        runCatching { delegate.loadById("") }
        // A device without a gamepad asks how it is played (a pad connected, the virtual pad, or on this device none where allowed).
        if (delegate.events.replayCache.lastOrNull() == GamepadStatus.NOT_CONNECTED) {
            val choice = delegate.events.drop(delegate.events.replayCache.size)
            gamepadRequests.emitObserved(Unit)
            choice.first()
        }
        profileRequests.emitObserved(Unit)
    }

    /**
     * Emits [value] once the start screen observes this signal: its observers subscribe as it starts, and
     * the sign-in may be over before that.
     */
    private suspend fun <T> MutableSharedFlow<T>.emitObserved(value: T) {
        subscriptionCount.first { it > 0 }
        emit(value)
    }

    /**
     * Authenticates for this launch's game; then asks for the device to play on, or, with one chosen
     * before, for the profile.
     */
    suspend fun prepareSession() {
        val context = locationContext ?: throw IllegalStateException("No game to start")
        val auth = pelritecData.auth.authenticate(this, context.feedItem, context.locationRef)
        // A refused sign-in (a guest has no game account) goes to the start's error flow, as the device step's errors do:
        // the start's error handling asks whether the first profile already plays, and none is loaded before the sign-in.
        val token = auth.token ?: return errors.emitObserved(auth.exception ?: IllegalStateException("Authentication failed"))
        authTokenFlow.value = token
        accountStore.flow.value = listOf(token)
        if (delegate.selection.replayCache.lastOrNull() == null) deviceRequests.emitObserved(Unit) else deviceChosen()
    }

    /** Loads the account's profiles again, with the token of this start. */
    suspend fun loadProfiles() {
        val response = withContext(Dispatchers.IO) { api.getProfiles(authTokenFlow.value ?: "").awaitResponse() }
        profileStore.flow.value = response.body()?.map {
            Profile(it.uid, pelritecData.avatarsBaseUrl + it.avatarFilename, it.nickname)
        } ?: throw IllegalStateException("Cannot load the game profiles (${response.code()})")
    }

    /** Plays with [profile]: it becomes the selected one and the EULA check follows. */
    suspend fun selectProfile(profile: Profile) {
        lastProfile = profile.profileId
        // The start's readers of the profile store take its first profile as the one that plays (the already-playing
        // check, the session the companion page stops): the selected one goes first.
        profileStore.flow.value = listOf(profile) + profileStore.flow.value.filter { it.profileId != profile.profileId }
        selectedProfile.emit(profile)
        eulaRequests.emit(Unit)
    }

    /** The profile screens' start: the account's profiles are loaded for the choice. */
    suspend fun start() = loadProfiles()

    /** Ends the session that runs for [profileId] on the service, so that a new one can start. */
    suspend fun reconnect(profileId: String) {
        val response = withContext(Dispatchers.IO) { api.stopSession(authTokenFlow.value ?: "", profileId).awaitResponse() }
        if (!response.isSuccessful) throw IllegalStateException("Cannot stop the running session (${response.code()})")
    }

    /** The already-playing dialog was cancelled: the start ends and its screen closes. */
    suspend fun awaitReady() = close()

    suspend fun reportError(error: Throwable) = errors.emit(error)

    suspend fun onError(error: Throwable) = reportError(error)

    suspend fun cancel() = close()

    suspend fun cancelProfileSelection() = close()

    suspend fun handleError(error: Throwable) = errors.emit(error)

    /** Plays on [device]: a route is selected, any other device becomes the choice. */
    suspend fun chooseDevice(activity: FragmentActivity, device: DeviceSection) = delegate.playItem(device)

    /** This device, as the device choice lists it. */
    fun identity(): DeviceSection = DeviceSection.currentDevice

    /** Closing the device or gamepad choice without a pick ends the start. */
    suspend fun cancelChoice() = close()

    suspend fun onDeviceDialogDismissed() = close()

    /** The game-launched notice was closed: the start is over and its screen closes. */
    suspend fun isEulaApproved() = close()

    /** An error dialog of the start was closed: the start ends and its screen closes. */
    suspend fun awaitDelay() = close()

    /** Drops the device choice of this start, which then asks for the device again (as it does with none chosen). */
    suspend fun clearDeviceSelection() {
        (delegate as? DeviceRepositoryImpl)?.clearSelection()
        deviceRequests.emitObserved(Unit)
    }

    /** The gamepad status the device choice last reported. */
    class StatusInfo(val status: GamepadStatus)

    fun statusInfo() = StatusInfo(delegate.events.replayCache.lastOrNull() ?: GamepadStatus.NOT_CONNECTED)

    /** The TV codes the user entered; each one asks the companion app for its capabilities. */
    val submittedCode = signals<String>()

    /** The EULA text and whether the user accepted it, as the EULA dialog reports it. */
    val eulaApproval = MutableSharedFlow<Pair<String?, Boolean>>(extraBufferCapacity = 4)

    val playerErrors: SharedFlow<Pair<String?, Boolean>> get() = eulaApproval

    /** Declining the EULA ends the start. */
    suspend fun declineEula() = close()

    /** Records the EULA's approval with the game service. */
    suspend fun loadEula() = acceptEula()

    /** The EULA text of this game, or null when it has none. */
    suspend fun fetchEula(): String? = withContext(Dispatchers.IO) {
        val response = api.getEula(authTokenFlow.value ?: "", alias).awaitResponse()
        if (!response.isSuccessful) throw IllegalStateException("Cannot load the EULA (${response.code()})")
        response.body()?.eula
    }

    suspend fun acceptEula() {
        approveEula().exceptionOrNull()?.let { throw it }
    }

    /** Starts with [profile]: the stream is requested with the chosen device's capabilities. */
    suspend fun startSession(profile: Profile) {
        lastProfile = profile.profileId
        streamRequests.emit(Unit)
    }

    /** Starts the session on the service with the device's capabilities and hands it on. */
    suspend fun startStream(context: Context, capabilities: Map<String, Any>) {
        val profile = selectedProfile.replayCache.first()
        val result = StartSessionCall(this, capabilities, context, profile.profileId)()
        // A refused start goes to the start screen's error handling with the service's error (e.g. the profile already plays).
        val started = result.getOrNull() ?: return startErrors.emit(pelritec.auth.PelritecErrorException(result))
        session = started
        gameUri.emit(started.uri)
        deviceSections.emit(started)
    }

    suspend fun fetchGameConfig(): ResponseBody {
        val result = getGameConfig(session ?: throw IllegalStateException("No session"))
        return result.getOrNull() ?: throw (result.exceptionOrNull() ?: IllegalStateException("No game config"))
    }

    /** The profile when the service reports a session running for it, else null. */
    suspend fun findPlayingProfile(context: Context, profile: Profile): Profile? = withContext(Dispatchers.IO) {
        val response = api.getActiveSession(authTokenFlow.value ?: "", profile.profileId).awaitResponse()
        if (response.isSuccessful && response.body() != null) profile else null
    }

    /** The text the error-messages page gives for [code], or null. */
    suspend fun fetchErrorMessage(context: Context, url: String?, code: Int?): String? {
        if (url.isNullOrEmpty() || code == null) return null
        return withContext(Dispatchers.IO) {
            runCatching {
                val body = OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body?.string() }
                JSONObject(body ?: "{}").optString(code.toString()).ifEmpty { null }
            }.getOrNull()
        }
    }

    /** Asks the start screen to close. */
    suspend fun close() {
        dismissEvents.emit(Unit)
        closeRequests.emit(Unit)
    }
}
