/*
 * Tracks which player plays media: this device's player, a Chromecast player or a remote set-top
 * box player. The constructor registers two session listeners with the Cast framework's session
 * manager and adopts any session already open. After that, session start, resume, suspend and end
 * events call updateCastPlayer or updateNetboxPlayer, which replace castPlayer or netboxPlayer and
 * tell every session listener about the detach and attach. playerFor and currentPlayer map the
 * current session type to one of these players, while JSON messages go to the Chromecast over a
 * custom namespace and replies are handed to messageCallbacks.
 */
package cast2

import android.content.Context
import android.os.Looper
import androidx.mediarouter.media.MediaRouter
import app.common.CommonAppManager
import app.core.MainApplication
import app.resources.BasePlayerHost
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.PendingResult
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient
import com.alrelio.player.cast.PlayerCast
import com.alrelio.player.common.Player2 as Player
import app.castsession.MessageCallback
import app.castsession.SessionListener
import com.alrelio.player.common.MediaClient as PlayerHost
import com.alrelio.player.netbox.PlayerNetbox
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session as q_2
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient as h_2
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import app.device2.SessionType as DeviceInfo
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.internal.Preconditions

class CastSessionManager(
    private val appContext: MainApplication,
    private val localPlayer: Player
) {
    /**
     * Kept as fields so the same instances are registered with the session manager and, for the
     * message listener, set on each connected cast session.
     */
    private val sessionCallback: CastSessionCallback
    private val messageListener: CastMessageListener
    private val remotePlayerSessionCallback: RemotePlayerSessionCallback

    /**
     * Both lists are CopyOnWriteArrayList, so entries may be added or removed while a callback
     * loop iterates over them.
     */
    val sessionListeners: MutableList<SessionListener>
    val messageCallbacks: MutableList<MessageCallback>
    /**
     * Null when cast is disabled in the app config or the shared CastContext could not be created;
     * then no session listener is registered and every session type resolves to Local.
     */
    val castContext: CastContext?
    private val mediaRouter: MediaRouter

    /**
     * Each is null while no session of its kind is attached; they are replaced only through
     * updateCastPlayer and updateNetboxPlayer.
     */
    private var castPlayer: PlayerCast? = null
    private var netboxPlayer: PlayerNetbox? = null

    init {
        this.sessionCallback = CastSessionCallback()
        this.messageListener = CastMessageListener()
        this.remotePlayerSessionCallback = RemotePlayerSessionCallback()
        this.sessionListeners = CopyOnWriteArrayList()
        this.messageCallbacks = CopyOnWriteArrayList()
        // A CastMediaSession is always the first session listener, so it hears every attach and
        // detach.
        sessionListeners.add(app.cast.CastMediaSession())

        this.castContext = CastSessionHelper.createCastContext(appContext)
        castContext?.let {
            // The session manager is used on the main thread only, so this constructor must run
            // there.
            Preconditions.checkMainThread()
            val sessionManager = it.sessionManager
            if (sessionManager != null) {
                sessionManager.addSessionManagerListener(sessionCallback, CastSession::class.java)
                // Listeners only report later events, so a cast session that is already current at
                // construction is adopted here.
                val currentCastSession = sessionManager.currentCastSession
                if (currentCastSession != null) {
                    Preconditions.checkMainThread()
                    val remoteMediaClient = currentCastSession.remoteMediaClient
                    if (remoteMediaClient != null) {
                        updateCastPlayer(remoteMediaClient)
                    }
                }

                // Also listen for remote player sessions
                sessionManager.addSessionManagerListener(remotePlayerSessionCallback, BasePlayerHost::class.java)
                // The current session is taken as a remote player session only when it is a
                // BasePlayerHost; a CastSession gives null here and was handled above.
                val currentRemoteSession = sessionManager.currentSession as? BasePlayerHost
                if (currentRemoteSession != null) {
                    val remotePlayerHost = currentRemoteSession.getPlayer()
                    if (remotePlayerHost != null) {
                        updateNetboxPlayer(remotePlayerHost)
                    }
                }
            }
        }

        // The media router is used only when a remote player session resumes, to select the route
        // matching that player.
        this.mediaRouter = MediaRouter.getInstance(appContext)
    }

    /**
     * Netbox, SamsungSmartview and LgConnectSdk all share netboxPlayer. The result is null when
     * that type's remote player is not attached, for example Chromecast before any cast session
     * has started.
     */
    fun playerFor(playerSessionType: DeviceInfo): Player? {
        return when (playerSessionType) {
            DeviceInfo.Local -> localPlayer
            DeviceInfo.Chromecast -> castPlayer
            DeviceInfo.Netbox -> netboxPlayer
            DeviceInfo.SamsungSmartview -> netboxPlayer
            DeviceInfo.LgConnectSdk -> netboxPlayer
        }
    }

    /** The player of the connected remote session; this device's player when none is. */
    fun getRemotePlayer(): Player? = currentPlayer()

    /**
     * For example a connected CastSession resolves to Chromecast and so to castPlayer; no session,
     * or one not connected, resolves to localPlayer.
     */
    fun currentPlayer(): Player? {
        return playerFor(CastSessionHelper.sessionTypeOf(castContext))
    }

    /**
     * A null type needs no preparation and gives true; a type whose player is not attached gives
     * false with a warning; otherwise the player's own isSupported answer is returned.
     */
    suspend fun prepareSession(context: Context?, playerSessionType: DeviceInfo?): Boolean {
        if (playerSessionType != null) {
            val player = playerFor(playerSessionType)
            if (player == null) {
                timber.log.Timber.Forest.w("No remote player available")
                return false
            }

            return player.isSupported(context)
        }

        return true
    }

    /**
     * Does nothing when there is no CastContext or no current cast session; the send result goes
     * to IgnoreStatusCallback, so failures never reach the caller.
     */
    fun sendMessage(message: JSONObject) {
        castContext?.let { context ->
            Preconditions.checkMainThread()
            val sessionManager = context.sessionManager
            if (sessionManager != null) {
                val session = sessionManager.currentCastSession
                if (session != null) {
                    val messageStr = message.toString()
                    Preconditions.checkMainThread()
                    val pendingResult: PendingResult<Status> =
                        session.sendMessage("urn:x-cast:com.alrelio.cast", messageStr)

                    pendingResult.setResultCallback(IgnoreStatusCallback())
                }
            }
        }
    }

    /**
     * A null client means the cast session ended or was suspended: the message callback is
     * removed, the old player is reset, prepared and reported detached, and castPlayer is cleared.
     * A non-null client registers the message callback, asks the device for its user agent,
     * retires the old player the same way and attaches a new PlayerCast.
     */
    private fun updateCastPlayer(newCastSession: h_2?) {
        // The connected flag is updated before any player change and reflects whether a client was
        // given.
        cast.CastManager.setConnected(newCastSession != null)
        if (newCastSession == null) {
            // Disconnect from the message channel
            if (castContext != null) {
                Preconditions.checkMainThread()
                val sessionManager = castContext.sessionManager
                if (sessionManager != null) {
                    val castSession = sessionManager.currentCastSession
                    if (castSession != null) {
                        Preconditions.checkMainThread()
                        val channel = castSession
                        if (channel != null) {
                            channel.removeMessageReceivedCallbacks("urn:x-cast:com.alrelio.cast")
                        }
                    }
                }
            }

            // Tidy up the old player, if any
            if (castPlayer != null) {
                // The old player is reset and prepared before listeners hear of the detach, and is
                // passed to them as the detached player.
                castPlayer!!.reset()
                castPlayer!!.prepare()

                for (listener in sessionListeners) {
                    listener.onPlayerDetached(localPlayer, castPlayer)
                }
            }

            castPlayer = null
        } else {
            // Register to receive messages from the device
            if (castContext != null) {
                Preconditions.checkMainThread()
                val sessionManager = castContext.sessionManager
                if (sessionManager != null) {
                    val castSession = sessionManager.currentCastSession
                    if (castSession != null) {
                        Preconditions.checkMainThread()
                        val channel = castSession
                        // The message listener is registered only while the session is connected.
                        if (channel != null && channel.isConnected) {
                            channel.setMessageReceivedCallbacks("urn:x-cast:com.alrelio.cast", this.messageListener)
                        }
                    }
                }
            }

            // Ask the device player user agent
            val query = JSONObject()
            // Sent after the message callback is registered, so a reply from the device can reach
            // CastMessageListener.
            query.put("op", "getUserAgent")
            sendMessage(query)

            // Tidy up the old player, if any
            if (castPlayer != null) {
                castPlayer!!.reset()
                castPlayer!!.prepare()

                for (listener in sessionListeners) {
                    listener.onPlayerDetached(localPlayer, castPlayer)
                }
            }

            // Prepare the new player.
            castPlayer = PlayerCast(appContext.getApplicationContext(), newCastSession)
            // castPlayer is assigned before listeners are told, so a listener calling
            // playerFor(Chromecast) during onPlayerAttached already gets the new player.
            for (listener in sessionListeners) {
                listener.onPlayerAttached(localPlayer, castPlayer)
            }
        }
    }

    /**
     * Always retires the current netbox player first: stop, reset, prepare, report it detached and
     * clear it. A null host leaves netboxPlayer null, while a host gets a new PlayerNetbox
     * attached, so calling this twice with the same host detaches and reattaches a fresh player.
     */
    private fun updateNetboxPlayer(newRemotePlayerHost: PlayerHost?) {
        if (netboxPlayer != null) {
            // Tidy up the old player, if any
            netboxPlayer!!.stop()
            netboxPlayer!!.reset()
            netboxPlayer!!.prepare()
            for (listener in sessionListeners) {
                listener.onPlayerDetached(localPlayer, netboxPlayer)
            }

            netboxPlayer = null
        }

        if (newRemotePlayerHost != null) {
            netboxPlayer =
                PlayerNetbox(appContext.getApplicationContext(), newRemotePlayerHost)
            for (listener in sessionListeners) {
                listener.onPlayerAttached(localPlayer, netboxPlayer)
            }
        }
    }

    fun stopPlayback() {
        var casting = false
        if (castContext != null) {
            Preconditions.checkMainThread()
            val sessionManager = castContext.sessionManager
            if (sessionManager != null) {
                // currentSession covers any session type, so a connected set-top box session
                // counts as casting just like a Chromecast one.
                val currentCastSession = sessionManager.currentSession
                if (currentCastSession != null && currentCastSession.isConnected) {
                    casting = true
                }
            }
        }

        // While a remote session is connected, both remote players are stopped, and the local
        // player is left untouched.
        if (casting) {
            if (castPlayer != null) {
                castPlayer!!.stop()
            }
            if (netboxPlayer != null) {
                netboxPlayer!!.stop()
            }
        } else {
            if (localPlayer.state != 1) {
                localPlayer.reset()
            }
        }
    }

    /**
     * Only end, suspend, start and resume change the player; the other session events and status
     * updates are ignored.
     */
    inner class CastSessionCallback : h_2.Callback(), SessionManagerListener<CastSession> {
        override fun onStatusUpdated() {
        }

        override fun onSessionResuming(session: CastSession, sessionId: String) {
        }

        override fun onSessionStarting(session: CastSession) {
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
        }

        /**
         * Session ends and suspends detach the player. Starts and resumes attach the one from the
         * session's remote media client.
         */
        override fun onSessionEnded(session: CastSession, error: Int) {
            updateCastPlayer(null)
        }

        override fun onSessionEnding(session: CastSession) {
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            Preconditions.checkMainThread()
            updateCastPlayer(session.remoteMediaClient)
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            Preconditions.checkMainThread()
            updateCastPlayer(session.remoteMediaClient)
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {
            updateCastPlayer(null)
        }
    }

    /**
     * Each message is parsed as JSON, and its type and payload go to every message callback in
     * list order; for example {"type":"state","payload":{}} calls onMessage with that payload
     * object and "state". A message without a type reaches no callback, and parse errors are
     * logged and dropped.
     */
    inner class CastMessageListener : com.google.android.gms.cast.Cast.MessageReceivedCallback {
        override fun onMessageReceived(device: CastDevice, namespace: String, message: String) {
            try {
                val json = JSONObject(message)
                // opt gives null for a missing key; a type that is not a string makes the cast
                // throw, which the catch below logs.
                val type = json.opt("type") as String?
                val payload = json.opt("payload")

                // A userAgent reply without payload has its "message" field read, but not used
                if ("userAgent" == type && payload == null) {
                    json.opt("message")
                }

                if (type != null) {
                    for (cb in messageCallbacks) {
                        cb.onMessage(payload, type)
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e)
            }
        }
    }

    /**
     * Mirrors CastSessionCallback for remote player sessions: end and suspend detach netboxPlayer,
     * start attaches the session's player, and resume also selects the matching media route.
     */
    inner class RemotePlayerSessionCallback : SessionManagerListener<BasePlayerHost> {
        override fun onSessionResuming(session: BasePlayerHost, sessionId: String) {
        }

        override fun onSessionStarting(session: BasePlayerHost) {
        }

        override fun onSessionStartFailed(session: BasePlayerHost, error: Int) {
        }

        override fun onSessionEnded(session: BasePlayerHost, error: Int) {
            updateNetboxPlayer(null)
        }

        override fun onSessionEnding(session: BasePlayerHost) {
        }

        override fun onSessionResumeFailed(session: BasePlayerHost, error: Int) {
        }

        /**
         * Looks up the media route whose id equals the client's baseUrl. When found, that route is
         * selected and the player attached again; otherwise the route is unselected and
         * netboxPlayer is left as it was.
         */
        override fun onSessionResumed(session: BasePlayerHost, wasSuspended: Boolean) {
            val remotePlayerHost = session
            val player = remotePlayerHost.getPlayer()
            val url =
                if (player != null)
                    (player as RemoteMediaClient).baseUrl
                else
                    null
            val mediaRoute = mediaRouter.routes.firstOrNull { route: MediaRouter.RouteInfo ->
                route.id == url
            }
            if (mediaRoute != null) {
                timber.log.Timber.Forest.i("Session resumed: now selecting route with id " + url + ": " + mediaRoute)

                // Switch to the new route
                mediaRoute.select()
                updateNetboxPlayer(remotePlayerHost.getPlayer())
            } else {
                timber.log.Timber.Forest.w("Session resumed: no route found with id $url")
                mediaRouter.unselect(0)
            }
        }

        override fun onSessionSuspended(session: BasePlayerHost, error: Int) {
            updateNetboxPlayer(null)
        }

        override fun onSessionStarted(session: BasePlayerHost, sessionId: String) {
            val remotePlayerHost = session
            updateNetboxPlayer(remotePlayerHost.getPlayer())
        }
    }

    companion object {
        /** The kind of device the current cast or set-top box session plays on; Local without one. */
        fun currentSessionType(context: Context): DeviceInfo = CastSessionHelper.currentSessionType(context)
    }

    /**
     * Cast Manager helper functions.
     */
    object CastSessionHelper {
        /**
         * Resolves a CastContext from the given context on each call, so it works without a
         * CastSessionManager instance.
         */
        fun currentSessionType(context: Context): DeviceInfo {
            return sessionTypeOf(createCastContext(context))
        }

        /**
         * With a connected session, a CastSession gives Chromecast, a BasePlayerHost gives the
         * type from its getSettings() and anything else gives Local; no CastContext or no session
         * gives Local too.
         */
        fun sessionTypeOf(castContext: CastContext?): DeviceInfo {
            var currentSession: q_2? = null
            if (castContext != null) {
                Preconditions.checkMainThread()
                val sessionManager = castContext.sessionManager
                if (sessionManager != null) {
                    currentSession = sessionManager.currentSession
                }
            }

            // An existing session that is not connected counts as Local before its type is checked,
            // so an inactive Chromecast session reports Local.
            if (currentSession != null && !currentSession.isConnected) {
                return DeviceInfo.Local
            } else if (currentSession is CastSession) {
                return DeviceInfo.Chromecast
            } else if (currentSession is BasePlayerHost) {
                return currentSession.getSettings()
            } else {
                return DeviceInfo.Local
            }
        }

        /**
         * Returns null when the app config disables cast or getSharedInstance throws; the
         * exception is logged, not passed on.
         */
        fun createCastContext(context: Context): CastContext? {
            val manager = CommonAppManager(context)
            if (manager.config.castDisabled) {
                return null
            }

            try {
                return CastContext.getSharedInstance(context)
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e)
                return null
            }
        }
    }

    // Ignores the status of outgoing messages.
    internal class IgnoreStatusCallback : ResultCallback<Status> {
        override fun onResult(status: Status) {
        }
    }
}
