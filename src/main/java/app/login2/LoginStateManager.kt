/*
 * Runs the app's startup and login sequence as a single object: handleState takes each
 * state-machine state, publishes a matching LoadState through stateFlow and stateLiveData, and
 * launches the fetches for that phase. Each fetch reports back by adding a condition to
 * stateCallback, the PlatformStateMachine that start builds with this object. Failures go through
 * showError or reportFailure, which set LOGIN_ERROR and publish a LoginError on errorLiveData.
 * start and stop, also driven by the lifecycle's onStart and onStop, register and unregister with
 * EventBus and AppSettings, and stop cancels the coroutine scope so pending fetches end. A mutex
 * keeps DMS settings and channel-list requests from overlapping, and TaskTimeline records per-step
 * timings that are logged once LOADED_PHASE_1 is reached.
 */
package app.login2

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.mediarouter.media.MediaRouter
import app.analytics.Analytics
import app.analytics.Analytics.AnalyticsCategory
import app.analytics.Analytics.AnalyticsParameter
import app.channel.db.ClearDmsChannelsAction
import app.common.CommonAppManager
import app.home.Event
import app.common.PrefsStore
import app.conditions.PlatformStateMachine
import app.conditions.StateMachine
import app.core.MainApplication
import quavarex.QuavaRexManager
import app.config.ConfigRepository
import app.diamond.AppConfigRepository
import app.diamond.DeviceSession
import app.dms.session.DmsSettingsManager
import events.AppConfiguredEvent
import events.DmsChannelListUpdated as ChannelListUpdated
import events.ChannelsUpdateEvent as DmsChannelListResult
import events.DmsSettingsEvent as DmsSettingsResult
import events.ErrorResult
import events.GuestRegistrationCloseEvent
import events.LauncherRegistrationCloseEvent
import events.LogoutEvent
import events.PlayerClosePiPEvent
import events.RegistrationCloseEvent
import events.UserLoggedOutEvent
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.home.network.ConfigActions
import app.network.LoadResult
import app.personaldata.sync.PersonalDataManager
import app.rights.PlatformRightsManager
import app.service.AppSettings
import app.service.ParentalControlManager
import app.service.AppRouter
import app.startup.ConfigErrorHandler
import app.startup.GuestModeController
import app.tellavan.TellaVanStore
import app.consent.ConsentProvider
import app.consent.ConsentRegistry
import app.personaldata.sync.RequestCache
import com.alrelio.raltetro.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

object LoginStateManager : DefaultLifecycleObserver {

    /**
     * Holds named tasks timed with elapsedRealtime. startTask and endTask synchronize on the
     * instance, and the outside readers in handleState and clearStartupState lock the same object
     * before iterating or clearing the list.
     */
    class TaskTimeline {
        class TimelineTask(val name: String) {
            /**
             * Zero means the task has not ended yet; endTask relies on this to refuse a second
             * end.
             */
            var endTime: Long = 0
            val startTime = SystemClock.elapsedRealtime()
            /**
             * Offsets are relative to taskStart, and a part is left out when its offset is zero or
             * negative. Example: timeline start 1000, task start 1200, end 1500 gives "name -
             * from: 200 - to: 500 - duration: 300". A task that has not ended (endTime 0) shows
             * only "from".
             */
            fun format(taskStart: Long): String {
                var s = name.padEnd(20)
                if (startTime - taskStart > 0) s = "$s - from: ${startTime - taskStart}"
                if (endTime - taskStart > 0) {
                    s = "$s - to: ${endTime - taskStart}"
                    s = "$s - duration: ${endTime - startTime}"
                }
                return s
            }
        }

        val startTime = SystemClock.elapsedRealtime()
        val tasks = mutableListOf<TimelineTask>()

        @Synchronized
        fun endTask(name: String) {
            // The same name can be started several times, for example once per handleState call
            // with a state's name. Only the most recent entry is considered: if it has already
            // ended, a warning is logged and older open entries with that name stay open.
            val task = tasks.findLast { it.name == name }
            if (task == null) Timber.w("Cannot find task with name $name")
            else if (task.endTime > 0) Timber.w("Task with name $name already ended")
            else task.endTime = SystemClock.elapsedRealtime()
        }

        @Synchronized
        fun startTask(name: String) {
            tasks += TimelineTask(name)
        }
    }

    /**
     * Null until the first setState call.
     */
    private val loginStateFlow: MutableStateFlow<LoadState?> = MutableStateFlow(null)
    /**
     * Keeps the last error. New observers of errorLiveData receive it until another error replaces
     * it.
     */
    private val errorFlow = MutableStateFlow<Event<LoginError>?>(null)
    /**
     * Updated synchronously by setState. It is used to skip repeated states and by the
     * LOADED_PHASE_1 branch to detect a restart after STOPPED.
     */
    private var currentState: LoadState? = null
    private var previousState: LoadState? = null

    val stateFlow = loginStateFlow.asStateFlow()
    val stateLiveData = stateFlow.asLiveData()
    val errorLiveData = errorFlow.asStateFlow().asLiveData()
    /**
     * Reads the LiveData, not currentState. asLiveData collects only while it has active observers
     * and delivers on the main thread, so this can lag behind or stay false with no observers.
     */
    val isLoggedIn: Boolean get() = isCompleteState(stateLiveData.value)
    /**
     * A var, because stop cancels it and start replaces a cancelled scope. SupervisorJob keeps one
     * failing fetch from cancelling its siblings.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Null before start and after clearStartupState. Every addCondition call here is null-safe, so
     * results arriving then are dropped.
     */
    internal var stateCallback: PlatformStateMachine? = null
    val startupTasks = TaskTimeline()

    fun handleState(state: StateMachine.State?, hasNetwork: Boolean) {
        startupTasks.startTask(state.toString())
        // Starts the configuration fetch. Without guest mode, it reports the device as not
        // configured and leaves the AppConfiguration task open for onAppConfiguredEvent to close.
        // With guest mode, it closes the task here and reports registration directly.
        if (state == PlatformStateMachine.STOPPED) {
            setState(LoadState.STOPPED)
            // STOPPED is set first and is then replaced by LOGIN_ERROR in showError.
            if (!hasNetwork) {
                showError("No network on stopped state", "STA020")
                return
            }
            startupTasks.startTask("AppConfiguration")
            val guestModeController = GuestModeController.FACTORY.getInstance(MainApplication.instance)
            val enabled = guestModeController.guestModeEnabled
            guestModeController.provider.fetchConfig(ConfigErrorHandler(enabled, guestModeController))
            stateCallback?.addCondition(
                if (!GuestModeController.FACTORY.getInstance(MainApplication.instance).guestModeEnabled)
                    PlatformStateMachine.CONDITION_DEVICE_NOT_CONFIGURED
                else {
                    startupTasks.endTask("AppConfiguration")
                    // resetConfiguration runs before isRegistered is read. A guest session has its
                    // registered flag cleared, so it reports CONDITION_DEVICE_NOT_REGISTERED.
                    resetConfiguration()
                    if (DeviceSession.instance.isRegistered) PlatformStateMachine.DEVICE_REGISTERED
                    else PlatformStateMachine.CONDITION_DEVICE_NOT_REGISTERED
                }
            )
        } else if (state == PlatformStateMachine.UNCONFIGURED) {
            setState(LoadState.UNCONFIGURED)
        } else if (state == PlatformStateMachine.UNREGISTERED) {
            setState(LoadState.UNREGISTERED)
        } else if (state == PlatformStateMachine.REGISTERED) {
            setState(LoadState.LOGIN_IN_PROGRESS)
            // runStartup runs on the scope. Exceptions from it are only logged and do not move the
            // state to LOGIN_ERROR.
            if (hasNetwork) scope.launch {
                try {
                    runStartup()
                } catch (e: Exception) {
                    Timber.e(e, "During DMS requests")
                }
            }
            else showError("No network on registered state", "STA020")
        } else if (state == PlatformStateMachine.LOADED_PHASE_0) {
            // Launches eight independent coroutines, each adding its own condition on success. The
            // three config fetches add theirs even after a failure. The channel and rights fetches
            // show an error instead and add nothing.
            if (!hasNetwork) {
                showError("No network on phase 0 state", "STA020")
                return
            }

            scope.launch {
                try {
                    fetchChannelList()
                } catch (e: Exception) {
                    Timber.e(e, "During ${PlatformStateMachine.CONDITION_CHANNELS_METADATA_RECEIVED}")
                }
            }

            scope.launch {
                try {
                    fetchDefaultConfig()
                } catch (e: Exception) {
                    Timber.e(e, "During ${PlatformStateMachine.PLATFORM_DEFAULT_CONFIG_RECEIVED}")
                }
            }

            scope.launch {
                try {
                    fetchPlayerConfig()
                } catch (e: Exception) {
                    Timber.e(e, "During ${PlatformStateMachine.PLATFORM_DEFAULT_PLAYER_RECEIVED}")
                }
            }

            scope.launch {
                try {
                    fetchPelmeMexConfig()
                } catch (e: Exception) {
                    Timber.e(
                        e,
                        "During ${PlatformStateMachine.PLATFORM_CONTINUOUS_WATCHING_CONFIG_RECEIVED}"
                    )
                }
            }

            scope.launch {
                try {
                    fetchCommercialOffersRights()
                } catch (e: Exception) {
                    Timber.e(e, "During ${PlatformStateMachine.PLATFORM_RIGHTS_COMMERCIAL_OFFERS}")
                }
            }

            scope.launch {
                try {
                    fetchDefaultRights()
                } catch (e: Exception) {
                    Timber.e(e, "During ${PlatformStateMachine.PLATFORM_RIGHTS_DEFAULT}")
                }
            }

            scope.launch {
                try {
                    fetchUserRights()
                } catch (e: Exception) {
                    Timber.e(e, "During ${PlatformStateMachine.PLATFORM_RIGHTS_USER}")
                }
            }

            scope.launch {
                try {
                    loadVodModule()
                } catch (e: Exception) {
                    Timber.e(e, "During ${PlatformStateMachine.VOD_INSTALL_INSTALLED}")
                }
            }
        } else if (state == PlatformStateMachine.LOADED_PHASE_1) {
            // Applies only when the state is still STOPPED, set by stop or the STOPPED branch, and
            // a DMS request was made earlier. If the resource were 10, the background refresh
            // would run only after more than 600000 ms.
            if (currentState == LoadState.STOPPED && lastDmsRequestTime > 0) {
                val app = MainApplication.instance
                val minDelay =
                    app.resources.getInteger(R.integer.min_delay_between_two_dms_requests)
                if (SystemClock.elapsedRealtime() - lastDmsRequestTime > TimeUnit.MINUTES.toMillis(
                        minDelay.toLong()
                    )
                ) {
                    scope.launch {
                        try {
                            fetchDmsAvailability(app, null)
                        } catch (e: Exception) {
                            Timber.e(e, "During background DMS requests")
                        }
                    }
                }
            }
            // A guest session ends in GUEST_COMPLETE, any other in LOGIN_COMPLETE; isCompleteState
            // accepts both.
            setState(if (DeviceSession.instance.isGuest) LoadState.GUEST_COMPLETE else LoadState.LOGIN_COMPLETE)
            // Locks the timeline so that no fetch coroutine can add a task while the list is
            // iterated.
            synchronized(startupTasks) {
                Timber.i("Startup tasks:")
                startupTasks.tasks.forEachIndexed { i, task ->
                    Timber.i("$i - ${task.format(startupTasks.startTime)}")
                }
            }
        }
    }

    /**
     * Observes AppSettings.liveData forever between start and stop.
     */
    private val channelsObserver: LoginStateObserver = LoginStateObserver()
    /**
     * Milliseconds of elapsedRealtime at the last DMS request; zero means none has been made since
     * the process started.
     */
    private var lastDmsRequestTime: Long = 0

    /**
     * stop cancels the scope and sets STOPPED, and the state machine is dropped so the next start
     * builds a new one. The timeline's startTime is a val, so offsets after a restart still count
     * from the object's first creation.
     */
    fun clearStartupState() {
        stop()
        stateCallback = null
        synchronized(startupTasks) {
            startupTasks.tasks.clear()
        }
    }

    /**
     * Launched by onDmsSettingsReceived. Cancellation is logged and swallowed here rather than
     * rethrown, and other exceptions become STA020 for an unknown host, directly or as the cause,
     * else STA004.
     */
    suspend fun fetchApiEndpoints() {
        try {
            startupTasks.startTask("PlatformApiEndpoints")
            val app = MainApplication.instance
            val dmsSettingsManager = DmsSettingsManager.getOrCreate(app)
            val result: ErrorResult = dmsSettingsManager.discoverEndpoints()
            startupTasks.endTask("PlatformApiEndpoints")
            // Only a successful discovery adds PLATFORM_API_ENDPOINTS_RECEIVED; a failed result
            // goes to reportFailure with STA004 as its default code.
            if (result.success) stateCallback?.addCondition(PlatformStateMachine.PLATFORM_API_ENDPOINTS_RECEIVED)
            else reportFailure(result, "STA004")
        } catch (e: CancellationException) {
            Timber.w(e, "PlatformApiEndpoints")
        } catch (e: Exception) {
            Timber.i(e, "PlatformApiEndpoints")
            showError(
                e.message,
                if (e is UnknownHostException || e.cause is UnknownHostException) "STA020" else "STA004"
            )
        }
    }

    suspend fun fetchChannelList() {
        startupTasks.startTask("PlatformChannelList")
        val result = loadChannelList()
        startupTasks.endTask("PlatformChannelList")
        // A null result counts as success; only a non-null, non-Success result stops startup with
        // STA007.
        if (result != null && result !is LoadResult.Success) {
            showError(
                result.exceptionOrNull()?.message
                    ?: "Failed to retrieve channels metadata", "STA007"
            )
            return
        }
        stateCallback?.addCondition(PlatformStateMachine.CONDITION_CHANNELS_METADATA_RECEIVED)
    }

    /**
     * Runs on the IO dispatcher. Cancellation is rethrown, so the task stays open and no condition
     * is added. Any other exception becomes a LoadResult.Error that is only logged, and the
     * condition is added either way. On success the repository field gets getOrNull, which may be
     * null.
     */
    suspend fun fetchPelmeMexConfig() {
        startupTasks.startTask("PlatformPelmeMexConfig")
        val result: LoadResult<ConfigActions> =
            try {
                withContext(Dispatchers.IO) {
                    pelmeMexConfigResult()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        if (result is LoadResult.Error) Timber.e(
            result.exceptionOrNull(),
            "Failed to retrieve Platform pelmeMex config"
        )
        else ConfigRepository.continuousWatchingConfig = result.getOrNull()
        startupTasks.endTask("PlatformPelmeMexConfig")
        stateCallback?.addCondition(PlatformStateMachine.PLATFORM_CONTINUOUS_WATCHING_CONFIG_RECEIVED)
    }

    /**
     * Same pattern as fetchPelmeMexConfig; the result goes to ConfigRepository.defaultConfig.
     */
    suspend fun fetchDefaultConfig() {
        startupTasks.startTask("PlatformDefaultConfig")
        val result: LoadResult<ConfigActions> =
            try {
                withContext(Dispatchers.IO) {
                    defaultConfigResult()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        if (result is LoadResult.Error) Timber.e(
            result.exceptionOrNull(),
            "Failed to retrieve Platform default config"
        )
        else ConfigRepository.defaultConfig = result.getOrNull()
        startupTasks.endTask("PlatformDefaultConfig")
        stateCallback?.addCondition(PlatformStateMachine.PLATFORM_DEFAULT_CONFIG_RECEIVED)
    }

    /**
     * Same pattern as fetchPelmeMexConfig; the result goes to ConfigRepository.playerConfig.
     */
    suspend fun fetchPlayerConfig() {
        startupTasks.startTask("PlatformPlayerConfig")
        val result: LoadResult<ConfigActions> =
            try {
                withContext(Dispatchers.IO) {
                    playerConfigResult()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        if (result is LoadResult.Error) Timber.e(
            result.exceptionOrNull(),
            "Failed to retrieve Platform player config"
        )
        else ConfigRepository.playerConfig = result.getOrNull()
        startupTasks.endTask("PlatformPlayerConfig")
        stateCallback?.addCondition(PlatformStateMachine.PLATFORM_DEFAULT_PLAYER_RECEIVED)
    }

    /**
     * On failure the task stays open, no condition is added, and the error is shown with STA015.
     * The default and user rights fetches below follow the same pattern with STA016 and STA017.
     */
    suspend fun fetchCommercialOffersRights() {
        startupTasks.startTask("PlatformRights.commercialOffers")
        try {
            PlatformRightsManager.retrieveCommercialOffers()
            startupTasks.endTask("PlatformRights.commercialOffers")
            stateCallback?.addCondition(PlatformStateMachine.PLATFORM_RIGHTS_COMMERCIAL_OFFERS)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showError(e.message, "STA015")
        }
    }

    suspend fun fetchDefaultRights() {
        startupTasks.startTask("PlatformRights.default")
        try {
            PlatformRightsManager.retrieveDefaultRights()
            startupTasks.endTask("PlatformRights.default")
            stateCallback?.addCondition(PlatformStateMachine.PLATFORM_RIGHTS_DEFAULT)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showError(e.message, "STA016")
        }
    }

    suspend fun fetchUserRights() {
        startupTasks.startTask("PlatformRights.user")
        try {
            PlatformRightsManager.retrieveUserRights()
            startupTasks.endTask("PlatformRights.user")
            stateCallback?.addCondition(PlatformStateMachine.PLATFORM_RIGHTS_USER)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showError(e.message, "STA017")
        }
    }

    fun isCompleteState(state: LoadState?): Boolean {
        return state == LoadState.LOGIN_COMPLETE || state == LoadState.GUEST_COMPLETE
    }

    /**
     * On success the endpoint discovery is launched and not awaited, so runStartup moves on to the
     * channel list while endpoints load. A failure is reported with STA002 as the default code.
     */
    fun onDmsSettingsReceived(result: ErrorResult) {
        if (result.success) {
            stateCallback?.addCondition(PlatformStateMachine.DMS_SETTINGS_RECEIVED)
            scope.launch {
                fetchApiEndpoints()
            }
            return
        }
        reportFailure(result, "STA002")
    }

    /**
     * A null message becomes an empty string in LoginError; the analytics event still carries the
     * null reason.
     */
    fun showError(message: String?, code: String) {
        Analytics.log(
            AnalyticsCategory.login_required,
            listOf(AnalyticsParameter.reason to message)
        )
        setState(LoadState.LOGIN_ERROR)
        errorFlow.value = Event(LoginError(message ?: "", code))
    }

    /**
     * The message is result.message, else the throwable's message. The code is STA020 for an
     * unknown host, else result.code, else defaultCode. Example: a null code with an IOException
     * throwable gives defaultCode.
     */
    fun reportFailure(result: ErrorResult, defaultCode: String) {
        val ex = result.throwable
        showError(
            result.message ?: ex?.message,
            if (ex is UnknownHostException || ex?.cause is UnknownHostException) "STA020" else result.code
                ?: defaultCode
        )
    }

    /**
     * Acts only on guest sessions, clearing the guest and registered flags and the DMS settings; a
     * registered non-guest session is left unchanged.
     */
    fun resetConfiguration() {
        val deviceSession = DeviceSession.instance
        if (deviceSession.isGuest) {
            deviceSession.setGuest(false)
            deviceSession.setRegistered(false)
            val app = MainApplication.instance
            DmsSettingsManager.getOrCreate(app).clearSettings()
        }
    }

    /**
     * Returns early on the current state, so previousState always holds the state before the last
     * real change.
     */
    fun setState(newState: LoadState) {
        val s = currentState
        if (s == newState) return
        previousState = s
        currentState = newState
        loginStateFlow.value = newState
    }

    /**
     * The guest-mode config is saved before the prefs are wiped and restored at the end, so it
     * survives logout. commit writes the cleared prefs synchronously before the consent providers
     * are registered again.
     */
    fun logout() {
        val app = MainApplication.instance
        val savedConfig = GuestModeController.FACTORY.getInstance(app).provider.createSavedConfig()
        GuestModeController.FACTORY.getInstance(app).provider.setResponse(null)
        DmsSettingsManager.getOrCreate(app).clearSettings()

        PrefsStore.getInstance(app).prefs.edit().run {
            clear()
            commit()
        }
        for (c in ConsentRegistry.entries.values) (c as ConsentProvider).register(app)
        TellaVanStore.getInstance().store.clear2()
        QuavaRexManager.cache.clear2()
        app.getImageCache()?.evictAll()
        PersonalDataManager.getInstance().etags.clear()
        Section.feedItemCache.evictAll()
        val eventBus = EventBus.getDefault()
        // PlatformRightsManager stops receiving events, and its three rights fields are emptied so
        // the next login fetches them again.
        if (eventBus.isRegistered(PlatformRightsManager)) eventBus.unregister(
            PlatformRightsManager
        )
        PlatformRightsManager.commercialOffers = null
        PlatformRightsManager.defaultRights = null
        PlatformRightsManager.userRights = null
        // Runs only on non-tablet devices; a failure here is logged and does not stop the logout.
        if (!CommonAppManager(app).config.isTablet) {
            try {
                MediaRouter.getInstance(app).unselect(1)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        for (l in HubsActivity.listeners) {
            l.javaClass
        }
        val parentalControlManager = ParentalControlManager.getInstance(app)
        // The PIN and restrictions were wiped with the prefs: the manager reads them again, posting no update (as refresh
        // would): the home's tiles would take it while the channel list is emptied below, lose their channels' logos and
        // show the names after the next sign-in.
        parentalControlManager.ageRestriction.load()
        parentalControlManager.gamingRestriction.load()
        ChannelListManager.run {
            isUpdating = true
            addFavourites(emptyList())
            isUpdating = false
        }
        // Channel data is emptied after the favourites calls; each map, the alias and the store
        // are reset.
        ChannelListManager.clearDmsChannels()
        ChannelListManager.run {
            removeFavourites(emptyList())
            currentListAlias = null
            channelsByListAlias.clear()
            channelIdsByGroupId.clear()
            channelIdsByTag.clear()
            availableAliases.clear()
            metadataById.clear()
            languages.clear()
            channelDetailsById.clear()
            store.clear2()
        }
        GuestModeController.FACTORY.getInstance(app).provider.restore(savedConfig)
        // Posted last, so subscribers see the emptied channel and rights state.
        EventBus.getDefault().post(UserLoggedOutEvent("user is logged out"))
        EventBus.getDefault().post(PlayerClosePiPEvent("user is logged out"))
    }

    /**
     * Holds the mutex shared with runStartup's foreground branch. Mutex is not reentrant, so this
     * must not be called from inside that locked block. A null or empty name becomes "auto". A
     * failed settings request returns false without fetching channels.
     */
    suspend fun fetchDmsAvailability(
        context: Context,
        settingsName: String?,
    ): Boolean {
        mutex.withLock {
            lastDmsRequestTime = SystemClock.elapsedRealtime()
            val dmsSettingsManager = DmsSettingsManager.getOrCreate(context)
            val name = if (settingsName.isNullOrEmpty()) "auto" else settingsName
            val result = dmsSettingsManager.requestSection(name)
            if (!result.success) return false
            val channelListResult: ErrorResult = ChannelListManager.fetchDmsChannelList(context)
            return channelListResult.success
        }
    }

    /**
     * On a non-Success result it returns early without requesting a sync. A null result still
     * triggers the sync and is returned as null.
     */
    suspend fun loadChannelList(): LoadResult<*>? {
        val result = ChannelListManager.setChannels(ChannelListManager.sortedChannels)
        if (result != null && result !is LoadResult.Success) return result
        ChannelListManager.requestChannelsSync()
        return result
    }

    suspend fun runStartup() {
        val app = MainApplication.instance

        ChannelListManager.reloadChannels()
        // reloadChannels runs first so sortedChannels is populated for this check. Only when
        // settings or channels are missing are the DMS requests made in the foreground.
        if (DmsSettingsManager.getOrCreate(app).settings.isEmpty() ||
                ChannelListManager.sortedChannels.isEmpty()
        ) {
            // The settings result goes to onDmsSettingsReceived, which reports its failure. The
            // channel list is fetched only after the settings succeed, and the lock is held across
            // both requests.
            mutex.withLock {
                lastDmsRequestTime = SystemClock.elapsedRealtime()
                startupTasks.startTask("DmsSettings")
                val settingsResult = DmsSettingsManager.getOrCreate(app).requestSection("startup")
                startupTasks.endTask("DmsSettings")
                onDmsSettingsReceived(settingsResult)
                if (settingsResult.success) {
                    startupTasks.startTask("DmsChannelList")
                    val channelListResult: ErrorResult = ChannelListManager.fetchDmsChannelList(app)
                    startupTasks.endTask("DmsChannelList")
                    if (channelListResult.success) stateCallback?.addCondition(PlatformStateMachine.CHANNEL_LIST_RECEIVED)
                    else reportFailure(channelListResult, "STA005")
                }
            }
        } else {
            // Settings and channels are already known: report them as received and refresh in the background
            startupTasks.startTask("DmsSettings")
            // The posted event carries success, and the same object is passed on as an
            // ErrorResult, so the endpoint discovery still starts.
            val response = DmsSettingsResult(true)
            EventBus.getDefault().post(response)
            startupTasks.endTask("DmsSettings")
            onDmsSettingsReceived(response)

            startupTasks.startTask("DmsChannelList")
            val dmsChannelList = DmsChannelListResult()
            EventBus.getDefault().post(dmsChannelList)
            startupTasks.endTask("DmsChannelList")
            stateCallback?.addCondition(PlatformStateMachine.CHANNEL_LIST_RECEIVED)

            // Awaited inside runStartup's coroutine; its Boolean result is ignored, so a failed
            // refresh leaves the state unchanged.
            fetchDmsAvailability(app, "startup")
        }
    }

    /**
     * The condition is added whatever installVodModules returns. The language filter is applied in
     * a separate coroutine only when it returns true.
     */
    suspend fun loadVodModule() {
        startupTasks.startTask("VodModule")
        val installed = AppRouter.installVodModules(MainApplication.instance)
        startupTasks.endTask("VodModule")
        stateCallback?.addCondition(PlatformStateMachine.VOD_INSTALL_INSTALLED)
        if (installed) scope.launch {
            ChannelListManager.applyLanguageFilter()
        }
    }

    /**
     * Can be called repeatedly: the state machine is created once, a cancelled scope is replaced,
     * EventBus registration is guarded, and the observer is removed before it is added so it is
     * never added twice.
     */
    fun start() {
        if (stateCallback == null) {
            stateCallback = PlatformStateMachine(this)
        }
        if (!scope.isActive) scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) eventBus.register(this)

        AppSettings.liveData.run {
            removeObserver(channelsObserver)
            observeForever(channelsObserver)
        }
    }

    /**
     * clearStartupState nulls stateCallback, so start builds a new state machine with no
     * conditions.
     */
    fun restart() {
        clearStartupState()
        start()
    }

    /**
     * Cancelling the scope ends running fetches, and later launches on it do nothing until start
     * replaces it.
     */
    fun stop() {
        AppSettings.liveData.removeObserver(channelsObserver)
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) eventBus.unregister(this)
        scope.cancel()
        setState(LoadState.STOPPED)
    }

    /**
     * Used by fetchDmsAvailability and the foreground branch of runStartup.
     */
    private val mutex = Mutex()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * The owner's lifecycle drives start and stop, so a background-foreground cycle re-registers
     * everything.
     */
    override fun onStart(owner: LifecycleOwner) {
        start()
    }

    override fun onStop(owner: LifecycleOwner) {
        stop()
    }

    /**
     * Closes the AppConfiguration task opened in the STOPPED branch. On success it follows the
     * guest path there; a failed event goes to reportFailure with STA014 as its default code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAppConfiguredEvent(event: AppConfiguredEvent) {
        startupTasks.endTask("AppConfiguration")
        if (event.success) {
            resetConfiguration()
            stateCallback?.addCondition(
                if (DeviceSession.instance.isRegistered) PlatformStateMachine.DEVICE_REGISTERED
                else PlatformStateMachine.CONDITION_DEVICE_NOT_REGISTERED
            )
        } else reportFailure(event, "STA014")
    }

    @Subscribe
    fun onDmsChannelListUpdated(event: ChannelListUpdated) {
        scope.launch {
            try {
                // Platform channels are only reloaded once startup has progressed far enough
                if ((stateCallback?.state?.value ?: return@launch) >= 4) loadChannelList()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The three registration-close handlers all add DEVICE_REGISTERED; only the analytics reason
     * differs, "guest" here and "user" in the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onGuestRegistrationCloseEvent(event: GuestRegistrationCloseEvent) {
        Analytics.log(AnalyticsCategory.login, listOf(AnalyticsParameter.reason to "guest"))
        stateCallback?.addCondition(PlatformStateMachine.DEVICE_REGISTERED)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLauncherRegistrationCloseEvent(event: LauncherRegistrationCloseEvent) {
        Analytics.log(AnalyticsCategory.login, listOf(AnalyticsParameter.reason to "user"))
        stateCallback?.addCondition(PlatformStateMachine.DEVICE_REGISTERED)
    }

    /**
     * restart's stop unregisters this object from EventBus during the handler, and start registers
     * it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLogoutEvent(event: LogoutEvent) {
        Analytics.log(
            AnalyticsCategory.login_required,
            listOf(AnalyticsParameter.reason to event.message)
        )
        logout()
        restart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationCloseEvent(event: RegistrationCloseEvent) {
        Analytics.log(AnalyticsCategory.login, listOf(AnalyticsParameter.reason to "user"))
        stateCallback?.addCondition(PlatformStateMachine.DEVICE_REGISTERED)
    }
}
