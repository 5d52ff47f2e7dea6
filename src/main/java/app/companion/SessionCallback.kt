/*
 * Starts a remote Pelritec session on the cast receiver and resumes a suspended caller with the
 * SessionResult. When the remote player attaches, the controller serializes the given Session with
 * the cast client's adapter and sends it in a startPelritecSession message. It then waits for a
 * pelritecSession reply in onMessage. A rejection, a detach or a connect timeout resumes the
 * caller with an exception. An atomic flag ensures that only the first outcome unregisters the
 * controller and resumes the continuation.
 */
package app.companion

import com.alrelio.cast.provider.model.Session
import com.alrelio.cast.provider.model.SessionResult
import com.alrelio.datacollection.ntg.DispatchTask
import com.alrelio.player.common.Player2
import pelritec.auth.PelritecException
import app.events.Logger2
import org.json.JSONObject
import app.player2.PlayerViewModel
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SessionCallback(private val repository: CastSessionManager, private val session: Session, private val continuation: Continuation<SessionResult>, playerViewModel: PlayerViewModel) : CastSessionManager.CastSessionController(playerViewModel) {

    /**
     * Guards the continuation so it is resumed at most once, even when a reply, a detach and a
     * timeout race.
     */
    private val resumed = AtomicBoolean(false)

    override fun onMessage(payload: Any?, type: String) {
        // The receiver answering with unsupportedMessageType for this request name means it cannot
        // start sessions, so the caller gets GamingNotSupportedException.
        if (type == "unsupportedMessageType" && payload == "startPelritecSession") {
            if (!resumed.compareAndSet(false, true)) return
            unregister()
            continuation.resumeWithException(PelritecException.GamingNotSupportedException(null))
            return
        }
        if (type == "pelritecSession") {
            if (!resumed.compareAndSet(false, true)) return
            unregister()
            try {
                // The reply is parsed back from the JSONObject's string form; a wrong payload type
                // or a null parse result throws and is passed to the caller by the catch.
                val result = repository.castClient.adapter(SessionResult::class.java).fromJson(
                    (payload as JSONObject).toString()
                )!!
                continuation.resume(result)
            } catch (e: Exception) {
                Logger2.instance.error(e, "Failed to parse session result")
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * The remote player detached during the wait ends the request as a disconnect.
     */
    override fun onPlayerDetached(localPlayer: Player2, remotePlayer: Player2?) {
        if (!resumed.compareAndSet(false, true)) return
        unregister()
        continuation.resumeWithException(PelritecException.SessionDisconnectedException())
    }

    /** Stops listening when the waiting caller is cancelled. */
    fun deregister(cause: Throwable?) = unregister()

    override fun onConnectTimeout() {
        if (!resumed.compareAndSet(false, true)) return
        unregister()
        continuation.resumeWithException(PelritecException.GamingNotSupportedException(TimeoutException()))
    }

    override fun onPlayerAttached(localPlayer: Player2, remotePlayer: Player2?) {
        val jsonAdapter = repository.castClient.adapter(Session::class.java)
        // The session is first written to a JSON string and then re-read as a JSONObject, so that
        // it nests as an object inside the message payload.
        val payload = JSONObject(jsonAdapter.toJson(session))
        val castSessionManager = sessionManager.castSessionManager
        val message = JSONObject()
        message.put("type", "startPelritecSession")
        message.put("payload", payload)
        castSessionManager.sendMessage(message)
        // With the player attached, the connect timer is cancelled and the command timer is
        // scheduled for the pending request.
        connectTimer.cancel()
        commandTimer.schedule(DispatchTask(2, this), 2000L)
    }
}
