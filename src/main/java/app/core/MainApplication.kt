/*
 * Sets up the process at startup and then serves as a global access point: the companion and
 * InstanceHolder return the instance through the initializer's app context. onCreate registers
 * routing handlers, analytics and crash reporting, DRM storage, parental-control hooks and several
 * process-lifecycle observers, and builds the player view model, so any code reading
 * playerViewModel must run after onCreate. Each time the process starts, an observer refreshes the
 * network status posted through AppSettings and records the resume time. The two OkHttp caches are
 * created on first request, and clearCache empties them along with WebView storage and Glide's
 * disk cache.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.os.SystemClock
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.core.net.ConnectivityManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.Analytics
import app.analytics.AnalyticsInitCoroutine
import app.analytics.AnalyticsLogTree
import app.analytics.AnalyticsLogger
import app.analytics.AppLifecycleLogger
import app.analytics.FirebaseEventSender
import app.common.CommonAppManager
import app.common.PrefsStore
import app.diamond.AuthUtils
import app.diamond.DeviceSession
import app.dms.session.DmsConnection
import app.login2.LoginStateManager
import app.player2.PlayerViewModel
import app.player2.PlaybackAnalyticsListener
import com.alrelio.raltetro.R
import app.service.AppRouter
import app.service.AppSettings
import app.service.AppSettings.NetworkStatus
import app.service.AppSettings.NetworkType
import app.service.DrmStorageEventListener
import app.service.DrmStorageInitJob
import app.service.ParentalControlActivityHook
import app.service.ParentalControlManager
import app.service.ServiceLocator
import app.service.VodStateSource
import app.setup.CrashlyticsHolder
import app.setup.initCrashlytics
import app.setup.CrashlyticsUserIdSetter
import app.util.RandomUtils
import android.widget.Toast
import app.analytics.EventMapper
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrelio.raltetro.base.DiamondApplicationInitializer
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.ui.home.HubsActivity
import java.io.File
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.net.ssl.SSLContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.AlrelioAuthority
import okhttp3.Cache
import session.DrmRegistry

class MainApplication : Application(), LifecycleObserver {
    /**
     * 50 × 1024 × 1024 bytes; exposed only through diskCacheSize, not used by either OkHttp cache.
     */
    private val largeCacheSize: Long = 52428800L // 50MB
    /**
     * 20 × 1024 × 1024 bytes, shared by the image and network caches; a value of 0 or less would
     * make both getters return null.
     */
    private val cacheSize: Long = 20971520L // 20M
    /**
     * Read on first access, which must come after the application context is usable, since every
     * preference flag below goes through it.
     */
    val dataSourceLazy:               Lazy<PrefsStore>  = lazy { PrefsStore.factory.getInstance(this) }
    /**
     * Defaults to false when the key is absent; drives StrictMode in onCreate and
     * isTrafficStatsEnabled.
     */
    private val featureEnabledLazy:   Lazy<Boolean>     = lazy { dataSourceLazy.value.prefs.getBoolean("pref_key_debug_strict_mode", false) }

    private val logEnabledLazy:       Lazy<Boolean>     = lazy { dataSourceLazy.value.prefs.getBoolean("pref_key_debug_leak_canary", false) }
    /**
     * Checked once in onCreate to turn on WebView debugging; the flag is cached, so a later change
     * to the preference has no effect until the process restarts.
     */
    private val webDebugLazy:         Lazy<Boolean>     = lazy { dataSourceLazy.value.prefs.getBoolean("pref_key_debug_webview", false) }

    val isFeatureEnabled: Boolean
        get() = featureEnabledLazy.value

    /**
     * Strict mode flags untagged sockets, so network traffic is tagged while it is on.
     */
    fun isTrafficStatsEnabled(): Boolean = isFeatureEnabled

    init {
        Handler(Looper.getMainLooper())
    }

    /** A unique identifier for this [MainApplication] instance. */
    private val instanceId: String = UUID.randomUUID().toString()
    private var imageCache: Cache? = null
    private var networkCache: Cache? = null
    
    /**
     * Assigned once in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerViewModel: PlayerViewModel
        private set

    /**
     * The cast throws ClassCastException if the initializer's instance is not a
     * MainApplication.
     */
    object InstanceHolder {
        /**
         * Every companion accessor routes here, so they all return the same object as long as the
         * initializer's appContext is this application.
         */
        @get:JvmName("instanceValue")
        val instance: MainApplication
            get() = DiamondApplicationInitializer.appContext as MainApplication

        @JvmStatic
        fun getInstance(): MainApplication = instance
    }

    companion object {
        @JvmField
        val STOP_STATE: Int = 0

        @JvmField
        val DEFAULT_FLAGS: Int = 0

        @JvmField
        val initMarker: Int = 0

        @JvmStatic
        @get:JvmName("instanceValue")
        val instance: MainApplication
            get() = InstanceHolder.instance

        val context: Context
            get() = instance

        @JvmStatic
        fun getInstance(): MainApplication = instance

        @JvmStatic
        fun instance(): MainApplication = instance

        @JvmStatic
        fun get(): MainApplication = instance

        @JvmStatic
        fun getInstanceHolder(): MainApplication = instance

        /**
         * True in the STARTED and RESUMED states, meaning at least one activity is visible; false
         * while created or after all activities stop.
         */
        @JvmStatic
        fun isAppInForeground(): Boolean =
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    // uptime of the last time the process came to the foreground
    private var lastResumeTime: Long = 0L
    /**
     * Holds 0 until the first foreground start or user interaction, because it comes from
     * SystemClock.uptimeMillis, which counts from boot and pauses in deep sleep.
     */
    val resumeTimestamp: Long get() = lastResumeTime
    private val DISPLAY_DENSITY_SCALE: Float = 3.0f

    fun recordResumeTime() {
        lastResumeTime = SystemClock.uptimeMillis()
    }

    /**
     * User interaction and foreground starts write the same timestamp, so resumeTimestamp is
     * whichever of the two happened last.
     */
    fun resetInactivityTimer() = recordResumeTime()

    fun onUserInteraction() = resetInactivityTimer()

    val diskCacheSize: Long
        get() = largeCacheSize

    val memoryCacheScreens: Float
        get() = DISPLAY_DENSITY_SCALE

    /**
     * Returns the image cache, not the network cache.
     */
    fun httpCache(): Cache? = getImageCache()

    fun viewModels(): MainApplication = this

    /** The app's component: the application itself, which holds the shared managers. */
    fun appComponent(): MainApplication = this

    /**
     * Built on the first playerManager() call; the cast throws ClassCastException if the supplier
     * returns anything other than a CastSessionManager.
     */
    private val playerManagerLazy = lazy { app.dispatch2.SwitchSupplier(7, this).invoke() as cast2.CastSessionManager }

    /** The manager of the cast sessions, which knows the player that plays: this device's or a remote one. */
    fun playerManager(): cast2.CastSessionManager = playerManagerLazy.value
    
    /**
     * Called on every process start; the status is posted rather than set, so observers get it on
     * the main thread even when this runs elsewhere.
     */
    fun updateNetworkStatus() {
        // Step 0 - Extract the ConnectivityManager service
        ServiceLocator.getInstance(this)
        // Stored for the metered check below, which reads this field instead of the local
        // connectivity manager.
        AppSettings.connectivityManager = RandomUtils.getConnectivityManager(this)
        // Step 1: identify the layout
        AppSettings.isMobileLayout = !CommonAppManager(this).config.isTelevision
        // Step 2: identify the connectivity type
        val appCtx = applicationContext
        val connectivity = RandomUtils.getConnectivityManager(appCtx)
        // Example on API 23+: a validated, unmetered Wi-Fi network gives
        // NetworkStatus(typeOf(network), isPayAsYou = false, hasInternet = true); no active
        // network, missing capabilities or a failed check all give the default NetworkStatus().
        AppSettings.networkStatusMutable.postValue(when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                val network = connectivity.activeNetwork
                when {
                    // On a television layout, a network that has only the partial-connectivity
                    // capability and is not validated fails the filter and falls back to the
                    // default status.
                    network == null -> NetworkStatus()
                    else -> connectivity.getNetworkCapabilities(network)?.takeIf { capabilities ->
                        val isValid: Boolean = AppSettings.isValid(connectivity, capabilities)

                        // 24: partial connectivity, accepted on mobile layouts only
                        isValid && (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                                || AppSettings.isMobileLayout && capabilities.hasCapability(24))
                    }?.let {
                        // Metered means the network lacks NET_CAPABILITY_NOT_METERED; if the
                        // capabilities cannot be read, the network counts as not metered.
                        NetworkStatus(
                            network    = AppSettings.typeOf(network),
                            isPayAsYou = AppSettings.connectivityManager?.getNetworkCapabilities(network)?.let { current ->
                                !current.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                            } ?: false,
                            hasInternet = true
                        )
                    }
                } ?: NetworkStatus()
            }
            else -> connectivity.activeNetworkInfo?.let {
                // Below API 23 there is no validation check; a connected network counts as having
                // internet, and a disconnected one gives the default status.
                when {
                    it.isConnected -> NetworkStatus(
                        network = when(it.type) {
                            ConnectivityManager.TYPE_MOBILE   -> NetworkType.CELLULAR
                            ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                            ConnectivityManager.TYPE_WIFI     -> NetworkType.WIFI
                            else                              -> NetworkType.OTHER
                        },
                        isPayAsYou = ConnectivityManagerCompat.isActiveNetworkMetered(connectivity),
                        hasInternet = true
                    )
                    else           -> NetworkStatus()
                }
            } ?: NetworkStatus()
        })
    }

    /**
     * This method restarts the application.
     */
    fun restartApp() {
        // If neither launch intent exists, the !! throws, the catch logs it, and the process exits
        // anyway without restarting.
        try {
            val intent: Intent? = when {
                CommonAppManager(this).config.isTelevision -> packageManager.getLeanbackLaunchIntentForPackage(packageName)
                else -> packageManager.getLaunchIntentForPackage(packageName)
            }
            startActivity(Intent.makeRestartActivityTask(intent!!.component))
        } catch (e: Exception) {
            timber.log.Timber.Forest.e(e)
        }
        // Ends the process right after queuing the restart, so that the launcher activity starts
        // in a fresh process.
        Runtime.getRuntime().exit(0)
    }
    
    private val lastConfiguration: Configuration = Configuration()

    /**
     * Compares the new configuration against the one stored at the end of the previous call, not
     * against the system's old configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The theme flag is read again because a configuration change can switch resource
        // qualifiers such as night mode.
        ServiceLocator.getInstance(this).apply {
                                            isThemeLight = resources.getBoolean(R.bool.is_theme_light)
                                        }
        // Only a locale change clears the metadata and location caches; other changes, such as
        // rotation, keep them.
        if (newConfig.diff(lastConfiguration).and(ActivityInfo.CONFIG_LOCALE) != 0) {
            // evict all produced items (mixing the data from the locale before change)
            MetadataProgram.cache.evictAll()
            Location.cache.evictAll()
        }
        // Must come after the diff so that the next change is measured against this one.
        lastConfiguration.updateFrom(newConfig)
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        // the bindings that screens inflate without a component of their own take the shared one
        androidx.databinding.DataBindingUtil.setDefaultComponent(app.home.ServiceRegistry.registry)
        // register for lifecycle events
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)        
        // Uses the cached debug preference; StrictMode defaults stay on for the life of the
        // process.
        if (isFeatureEnabled) StrictMode.enableDefaults()
        // update the last configuration
        lastConfiguration.updateFrom(resources.configuration)
        // prepare a TLSv1.2 SSL context
        try {
            // Updates the security provider through Google Play services before the TLSv1.2
            // context is built; passing null to init uses the default key managers, trust managers
            // and random source.
            ProviderInstaller.installIfNeeded(this)
            val sc = SSLContext.getInstance("TLSv1.2")
            sc.init(null, null, null)
            sc.createSSLEngine()
        } catch (e: GooglePlayServicesRepairableException) {
            // Each failure is only printed, and startup continues with whatever provider is
            // already installed.
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
        // ignore errors that reach the global error handler
        RxJavaPlugins.setErrorHandler { }

        // register the alrelio authority
        AppRouter.handlers["alrelio"] = AlrelioAuthority
        // Throws if a default handler was already set before this point, which stops startup.
        val handler = AppRouter.defaultHandler
        if (handler != null) throw IllegalStateException("Default authority already registered")
        AppRouter.defaultHandler = AlrelioAuthority
        // This is a runtime type test, so the feature registration happens only if AlrelioAuthority
        // implements VodStateSource.
        val authority: Any = AlrelioAuthority
        if (authority is VodStateSource) {
            AppRouter.featureHandlers["alrelio"] = authority
        }
        // The interceptor is built from the device session's preferences, so DeviceSession must be
        // available this early.
        AuthUtils.cache["alrelio"] =
            AlrelioAuthority.NtgAuthInterceptor(
                DeviceSession.getInstance(this).preferences
            )

        // Start the work for [Analytics] handling
        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val app = CommonAppManager(this).config
        // The first true branch wins: a device that is both a launcher and a television reports
        // "AndroidSTB".
        Analytics.platform          = when (true) {
            app.isLauncher     -> "AndroidSTB"
            app.isTelevision   -> "AndroidTV"
            else               -> "Android"
        }

        // The same device-session lookup is run twice with different receivers: once for analytics
        // events and once for the Crashlytics user id.
        DeviceSession.fetchMacAddress(DeviceSession.getInstance(this), FirebaseEventSender())
        CoroutineScope(Dispatchers.Default).launch { AnalyticsInitCoroutine() }
        // Start the work for [Crashlytics] handling
        DeviceSession.fetchMacAddress(DeviceSession.getInstance(this), CrashlyticsUserIdSetter())
        CoroutineScope(Dispatchers.Default).launch { initCrashlytics(this@MainApplication) }
        val crashlytics: FirebaseCrashlytics = CrashlyticsHolder.crashlytics.value as FirebaseCrashlytics

        logEnabledLazy.value
        val webDebugEnabled = webDebugLazy.value
        if (webDebugEnabled) {
            try {
                WebView.setWebContentsDebuggingEnabled(true)
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e, "Failed to enable WebContentsDebugging")
            }
        }

        // Must come before the listener registration on the next line, which reaches into its
        // playerData.
        playerViewModel = PlayerViewModel(this)
        // each item or location the player starts is reported to [Analytics] as watched content
        playerViewModel.playerData.addFeedItemListener(PlaybackAnalyticsListener())

        // Inside apply, this is the listener object, so the event bus registers the listener,
        // while this@MainApplication supplies the context for the DRM registry.
        DrmStorageEventListener.apply {
            // setup DRM storage
            drmStorage = DrmRegistry.getInstance(this@MainApplication)
            EventBus.getDefault().register(this)
        }

        // Launched on the IO dispatcher only after the listener has been given its storage and
        // registered.
        CoroutineScope(Dispatchers.IO).launch { DrmStorageInitJob().run() }

        // Accessing the instance creates the manager now instead of on first use.
        ParentalControlManager.instance
        // The activity hook is only added on television devices; other layouts get no
        // parental-control hook on HubsActivity.
        if (CommonAppManager(this).config.isTelevision) {
            HubsActivity.hooks.add(ParentalControlActivityHook())
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs on every move to the started state, not only the first, so the network status
            // and resume time are refreshed each time the app returns to the foreground.
            override fun onStart(owner: LifecycleOwner) {
                with(this@MainApplication) {
                    updateNetworkStatus()
                    recordResumeTime()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                val state = STOP_STATE
            }
        })
        // register for network status
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppSettings)
        // register for the login status
        ProcessLifecycleOwner.get().lifecycle.addObserver(LoginStateManager)
        // Whether the DMS connection follows the lifecycle depends on a boolean resource; when it
        // is false, the connection gets neither the context nor the observer.
        DmsConnection.let {
            when (resources.getBoolean(R.bool.listen_network_to_request_dms)) {
                true -> {
                    DmsConnection.context = this
                    ProcessLifecycleOwner.get().lifecycle.addObserver(it)
                }
                false -> {}
            }
        }

        // Begin event log tracking lifecycle event cycles.
        AnalyticsLogger.buffer
        // Registered after the AnalyticsLogger buffer is touched, so the buffer exists before the
        // first lifecycle event is logged.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleLogger())
        // Begin network connection event tracking monitoring
        AppSettings.networkStatus.observeForever { EventMapper(0)(it) }
        // add the analytics log tree
        timber.log.Timber.Forest.plant(AnalyticsLogTree())
    }



    /**
     * First checks without a lock, then locks on the application and checks again, so concurrent
     * first callers create a single cache; this lock is shared with getNetworkCache.
     */
    fun getImageCache(): Cache? = when (val cached = imageCache) {
        null -> synchronized(this) {
            when (val sameCache = imageCache) {
                null -> {
                    // With cacheSize at 20971520 this branch always runs, and the directory under
                    // cacheDir is created if it is missing.
                    if (cacheSize > 0) {
                        // create the cache directory
                        val imageCacheFile = File(cacheDir, "image-cache")
                        if (!imageCacheFile.exists()) imageCacheFile.mkdirs()
                        imageCache = Cache(
                            imageCacheFile, // set custom cache file
                            cacheSize       // set custom maximum space
                        )
                    }
                    imageCache
                }
                else -> sameCache
            }
        }
        else -> cached
    }

    /**
     * Same double-checked creation as getImageCache, under the same lock and the same size limit,
     * in its own directory.
     */
    fun getNetworkCache(): Cache? = when (val cached = networkCache) {
        null -> synchronized(this) {
            when (val sameCache = networkCache) {
                null -> {
                    if (cacheSize > 0) {
                        // create the cache directory
                        val networkCacheFile = File(cacheDir, "network-cache")
                        if (!networkCacheFile.exists()) networkCacheFile.mkdirs()
                        networkCache = Cache(
                            networkCacheFile, // set custom cache file
                            cacheSize         // set custom maximum space
                        )
                    }
                    networkCache
                }
                else -> sameCache
            }
        }
        else -> cached
    }

    /**
     * The clearData flag only controls the toast; every cache is cleared whether it is true or
     * false.
     */
    fun clearCache(clearData: Boolean) {
        // clear WebView storage
        CoroutineScope(Dispatchers.Default).launch {
            // The disk work runs on the IO dispatcher, and Glide's clearDiskCache has to be called
            // off the main thread.
            withContext(Dispatchers.IO) {
                WebStorage.getInstance().deleteAllData()
                // clear network cache
                getNetworkCache()?.evictAll()
                // clear image cache
                getImageCache()?.evictAll()
                // clear disk cache
                Glide.get(this@MainApplication).clearDiskCache()
            }
            if (clearData)
                // The toast is shown on the main dispatcher, after all clearing on the IO
                // dispatcher has finished.
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@MainApplication, "Cached data cleared", Toast.LENGTH_SHORT).show()
                }
        }
    }
}
