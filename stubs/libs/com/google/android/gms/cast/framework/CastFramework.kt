/*
 * Stand-in for the Google Cast SDK's sender framework (com.google.android.gms.cast.framework,
 * play-services-cast-framework), which no registry here serves. Cast devices are a device service:
 * this stand-in finds the ones the host names in the cast.device setting (a device name) and
 * publishes each as a media route; selecting a Cast route starts a cast session that launches the
 * options' receiver application on it, with a RemoteMediaClient that keeps what it is told (it
 * plays nothing). The session manager also starts a session of the extra providers that the app's
 * options hand in when a route of their category is selected. Only the members the app calls.
 */
package com.google.android.gms.cast.framework

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.PendingResults
import com.google.android.gms.common.api.Status

/** Supplies the cast options; the app names its provider class in its manifest meta-data. */
interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions
    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
}

class CastOptions private constructor(
    val receiverApplicationId: String?, val castMediaOptions: CastMediaOptions?, val launchOptions: LaunchOptions?
) {
    class Builder {
        private var receiverApplicationId: String? = null
        private var castMediaOptions: CastMediaOptions? = null
        private var launchOptions: LaunchOptions? = null
        fun setReceiverApplicationId(id: String?) = apply { receiverApplicationId = id }
        fun setCastMediaOptions(options: CastMediaOptions?) = apply { castMediaOptions = options }
        fun setLaunchOptions(options: LaunchOptions?) = apply { launchOptions = options }
        fun build() = CastOptions(receiverApplicationId, castMediaOptions, launchOptions)
    }
}

/** A connection to a receiver of one category. */
abstract class Session(val context: Context?, val category: String?, val sessionId: String?) {
    var isConnected = false
        protected set
    fun isConnecting() = false

    /** Connects to the receiver of the selected route, whose extras it is given. */
    protected open fun start(routeInfoExtra: Bundle?) {}

    internal fun startOn(routeInfoExtra: Bundle?) {
        start(routeInfoExtra)
        isConnected = true
    }

    internal fun endOn() {
        isConnected = false
    }
}

/** Makes the sessions of one device category. */
abstract class SessionProvider(val context: Context, val category: String) {
    abstract fun createSession(sessionId: String?): Session
    abstract fun isSessionRecoverable(): Boolean
}

interface SessionManagerListener<T : Session> {
    fun onSessionStarting(session: T) {}
    fun onSessionStarted(session: T, sessionId: String) {}
    fun onSessionStartFailed(session: T, error: Int) {}
    fun onSessionEnding(session: T) {}
    fun onSessionEnded(session: T, error: Int) {}
    fun onSessionResuming(session: T, sessionId: String) {}
    fun onSessionResumed(session: T, wasSuspended: Boolean) {}
    fun onSessionResumeFailed(session: T, error: Int) {}
    fun onSessionSuspended(session: T, reason: Int) {}
}

/** A session with a Google Cast receiver: [applicationId] is the receiver application launched on the device. */
class CastSession(context: Context, sessionId: String?, val castDevice: CastDevice, val applicationId: String? = null) :
    Session(context, CATEGORY, sessionId) {
    /** The receiver's media channel, while the session is connected. */
    var remoteMediaClient: RemoteMediaClient? = null
        private set

    override fun start(routeInfoExtra: Bundle?) {
        remoteMediaClient = RemoteMediaClient()
    }
    private val messageCallbacks = HashMap<String, Cast.MessageReceivedCallback>()
    private var mute = false

    /** The receiver's mute, as last set here (no device carries it). */
    fun isMute() = mute

    fun setMute(mute: Boolean) {
        this.mute = mute
    }

    fun setMessageReceivedCallbacks(namespace: String, callback: Cast.MessageReceivedCallback) {
        messageCallbacks[namespace] = callback
    }

    fun removeMessageReceivedCallbacks(namespace: String) {
        messageCallbacks.remove(namespace)
    }

    /** A message the receiver sends on [namespace], handed to the callback set for it (the host hands it in). */
    fun onMessageReceived(namespace: String, message: String) {
        messageCallbacks[namespace]?.onMessageReceived(castDevice, namespace, message)
    }

    /** The messages sent to the receiver while connected, namespace and text (no device reads them: the host does). */
    val sentMessages = ArrayList<Pair<String, String>>()

    /** Sent while connected (kept in [sentMessages]); else a failed status. */
    fun sendMessage(namespace: String, message: String): PendingResult<Status> {
        if (isConnected) sentMessages.add(namespace to message)
        return PendingResults.immediatePendingResult(Status(if (isConnected) 0 else 2100))
    }

    companion object {
        const val CATEGORY = "com.google.android.gms.cast.CATEGORY_CAST"
    }
}

class SessionManager internal constructor() {
    private val listeners = ArrayList<Pair<SessionManagerListener<Session>, Class<out Session>>>()

    /** The running session of any category, null while none runs. */
    var currentSession: Session? = null
        private set

    val currentCastSession: CastSession? get() = currentSession as? CastSession

    @Suppress("UNCHECKED_CAST")
    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        listeners.add(listener as SessionManagerListener<Session> to sessionClass)
    }

    fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        listeners.removeAll { it.first === listener && it.second == sessionClass }
    }

    fun endCurrentSession(stopCasting: Boolean) {
        val session = currentSession ?: return
        currentSession = null
        session.endOn()
        listeners.filter { it.second.isInstance(session) }.forEach { it.first.onSessionEnded(session, 0) }
    }

    /** The id of the route whose selection started the current session. */
    private var sessionRoute: String? = null

    /** Starts a session of the provider of the route's category when its route is selected (or already is); ends it when unselected. */
    internal fun follow(router: MediaRouter, providers: List<SessionProvider>, context: Context, applicationId: String?) {
        val selector = MediaRouteSelector.Builder().addControlCategory(CastSession.CATEGORY)
            .addControlCategories(providers.map { it.category }).build()
        val callback = object : MediaRouter.Callback() {
            override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
                val device = CastDevice.getFromBundle(route.extras)
                val provider = providers.firstOrNull { p -> route.controlFilters.any { it.hasCategory(p.category) } }
                if (provider == null && device == null) return
                endCurrentSession(true)
                val session = provider?.createSession(route.id) ?: CastSession(context, route.id, device!!, applicationId)
                listeners.filter { it.second.isInstance(session) }.forEach { it.first.onSessionStarting(session) }
                session.startOn(route.extras)
                currentSession = session
                sessionRoute = route.id
                listeners.filter { it.second.isInstance(session) }.forEach { it.first.onSessionStarted(session, route.id) }
            }

            override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
                if (sessionRoute == route.id) endCurrentSession(false)
            }
        }
        router.addCallback(selector, callback)
        // a route picked before the cast framework was made gets its session now
        router.selectedRoute.takeIf { !it.isDefault }?.let { callback.onRouteSelected(router, it, 0) }
    }
}

/** The process's cast state: its options and session manager. */
class CastContext private constructor(val castOptions: CastOptions, providers: List<SessionProvider>) {
    val sessionManager = SessionManager()

    /** Matches the routes of Cast devices and of the extra providers' categories: the routes the cast button offers. */
    val mergedSelector: MediaRouteSelector = MediaRouteSelector.Builder().addControlCategory(CastSession.CATEGORY)
        .addControlCategories(providers.map { it.category }).build()

    companion object {
        private var instance: CastContext? = null
        private var discovery: DeviceDiscovery? = null

        /**
         * Reads the options from the provider that the manifest names (OPTIONS_PROVIDER_CLASS_NAME).
         * Each call also looks for devices again, as the app's screens ask for the context.
         */
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext = (instance ?: run {
            val app = context.applicationContext
            val info = app.packageManager.getApplicationInfo(app.packageName, android.content.pm.PackageManager.GET_META_DATA)
            val name = info.metaData?.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
                ?: throw IllegalStateException("The cast options provider is not named in the manifest")
            val provider = Class.forName(name).getDeclaredConstructor().newInstance() as OptionsProvider
            val providers = provider.getAdditionalSessionProviders(app).orEmpty()
            val options = provider.getCastOptions(app)
            CastContext(options, providers).also { instance = it }
                .also { it.sessionManager.follow(MediaRouter.getInstance(app), providers, app, options.receiverApplicationId) }
                .also { discovery = DeviceDiscovery(app).also { d -> MediaRouter.getInstance(app).addProvider(d) } }
        }).also { discovery?.look() }
    }

    /** Publishes the Cast device on the network that the cast.device setting names (a device name) as a media route. */
    private class DeviceDiscovery(context: Context) : androidx.mediarouter.media.MediaRouteProvider(context) {
        private var found: String? = null

        fun look() {
            val name = System.getProperty("cast.device")?.takeIf { it.isNotBlank() }
            if (name == found && descriptor != null) return
            found = name
            descriptor = androidx.mediarouter.media.MediaRouteProviderDescriptor.Builder().apply {
                if (name != null) {
                    val device = CastDevice(name.lowercase().replace(' ', '-'), name)
                    addRoute(androidx.mediarouter.media.MediaRouteDescriptor.Builder(device.deviceId, name)
                        .addControlFilter(android.content.IntentFilter().apply {
                            addCategory(CastSession.CATEGORY)
                            addCategory(androidx.mediarouter.media.MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                        })
                        .setExtras(device.toBundle()).build())
                }
            }.build()
        }
    }
}
