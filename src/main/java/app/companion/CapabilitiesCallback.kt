/*
 * Asks the remote cast receiver for its capabilities and completes a suspended caller with the
 * outcome. When the remote player attaches, the controller sends a getPelritecCapabilities
 * message. The reply comes back through onMessage: a parsed CapabilitiesResult is published on the
 * repository's events, and the continuation resumes with Unit. A rejection from the receiver, a
 * detach or a connect timeout resumes it with an exception instead. An atomic flag lets only the
 * first of these outcomes unregister the controller and resume the continuation.
 */
package app.companion

import com.alrelio.cast.provider.model.CapabilitiesResult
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

class CapabilitiesCallback(private val continuation: Continuation<Unit>, private val repository: CastSessionManager, playerViewModel: PlayerViewModel) : CastSessionManager.CastSessionController(playerViewModel) {

    /**
     * Set once by compareAndSet, so later callbacks return early instead of resuming the
     * continuation a second time, which would throw.
     */
    private val resumed = AtomicBoolean(false)

    override fun onMessage(payload: Any?, type: String) {
        // The receiver echoes the request name under unsupportedMessageType when it does not
        // handle that request, so this case is reported as gaming not supported.
        if (type == "unsupportedMessageType" && payload == "getPelritecCapabilities") {
            if (!resumed.compareAndSet(false, true)) return
            unregister()
            continuation.resumeWithException(PelritecException.GamingNotSupportedException(null))
            return
        }
        if (type == "pelritecCapabilities") {
            if (!resumed.compareAndSet(false, true)) return
            unregister()
            try {
                // A payload that is not a JSONObject, or JSON that parses to null and fails the
                // !!, throws here; the catch then resumes the caller with that exception.
                val result = repository.castClient.adapter(CapabilitiesResult::class.java).fromJson((payload as JSONObject).toString())!!
                repository.events.tryEmit(result)
                continuation.resume(Unit)
            } catch (e: Exception) {
                Logger2.instance.error(e, "Failed to parse capabilities result")
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * The remote player detached while a reply is awaited is reported as a disconnect.
     */
    override fun onPlayerDetached(localPlayer: Player2, remotePlayer: Player2?) {
        if (!resumed.compareAndSet(false, true)) return
        unregister()
        continuation.resumeWithException(PelritecException.SessionDisconnectedException())
    }

    override fun onConnectTimeout() {
        if (!resumed.compareAndSet(false, true)) return
        unregister()
        continuation.resumeWithException(PelritecException.GamingNotSupportedException(TimeoutException()))
    }

    override fun onPlayerAttached(localPlayer: Player2, remotePlayer: Player2?) {
        val castSessionManager = sessionManager.castSessionManager
        val message = JSONObject()
        message.put("type", "getPelritecCapabilities")
        message.put("payload", null)
        castSessionManager.sendMessage(message)
        // Once attached, the connect timeout no longer applies, so that timer is cancelled and the
        // command timer is started for the sent request.
        connectTimer.cancel()
        commandTimer.schedule(DispatchTask(2, this), 2000L)
    }
}
