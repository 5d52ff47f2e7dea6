/*
 * Receives Cast messages on one custom namespace, parses each as JSON, and answers through the
 * activity that the handler holds weakly. An "op" of getUserAgent is checked first. Otherwise the
 * "type" field picks between starting a Pelritec session, reporting the user agent and reporting
 * Pelritec capabilities. Unparsable JSON, and any failure while handling a type, ends in an
 * "unsupportedMessageType" reply to the same sender.
 */
package app.cast3

import java.lang.ref.WeakReference
import androidx.lifecycle.lifecycleScope
import app.diamond.DeviceSession
import app.gaming.GamingSingleton
import com.google.android.gms.cast.tv.CastReceiverContext
import com.alrelio.cast.receiver.CastReceiverActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import events.PlayerClosePiPEvent
import org.json.JSONObject

class CastMessageHandler(val activityHolder: WeakReference<CastReceiverActivity>) : CastReceiverContext.MessageReceivedListener {

    override fun onMessage(namespace: String, senderId: String?, message: String) {
        val activity = activityHolder.get() as CastReceiverActivity
        // Messages on any other namespace are only logged, and no reply is sent.
        if (namespace != "urn:x-cast:com.alrelio.cast") {
            timber.log.Timber.Forest.d("Invalid namespace: $namespace")
        } else run handle@{
            // On unparsable text the raw message is sent back as unsupported, and return@handle
            // leaves only the run block.
            val json = try {
                JSONObject(message)
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e, "Not a JSON object: $message")
                activity.sendMessage(senderId, "unsupportedMessageType", message)
                return@handle
            }
            if (json.optString("op") == "getUserAgent") {
                activity.sendUserAgentMessage(senderId)
            } else {
                // optString gives "" when "type" is absent, so such a message falls through to the
                // else branch below.
                val type = json.optString("type")
                try {
                    when (type) {
                        "startPelritecSession" -> {
                            // If the payload is missing or is not an object, this cast fails and
                            // the message is reported as unsupported with type
                            // startPelritecSession.
                            val payload = json.opt("payload") as JSONObject
                            // The event is posted right away, before the session start that is
                            // queued on the main thread.
                            org.greenrobot.eventbus.EventBus.getDefault().post(PlayerClosePiPEvent("user is starting a Pelritec session"))
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                activity.startPelritecSession(payload, senderId)
                            }
                        }
                        "getUserAgent" -> activity.sendMessage(senderId, "userAgent", DeviceSession.getInstance(activity).userAgent)
                        "getPelritecCapabilities" -> {
                            val capabilities = GamingSingleton.handlers.get("pelritec")
                                ?: throw Exception("Authority pelritec not supported")
                            activity.sendMessage(senderId, "pelritecCapabilities", capabilities.getCastStatus(activity))
                        }
                        else -> throw Exception("Unknown message: $message")
                    }
                } catch (e: Exception) {
                    timber.log.Timber.Forest.w(e)
                    // Example: {"type":"foo"} gets the reply foo, while {"x":1} has an empty type
                    // and gets the whole message text back.
                    activity.sendMessage(senderId, "unsupportedMessageType", if (type.isNotEmpty()) type else message)
                }
            }
        }
    }
}
