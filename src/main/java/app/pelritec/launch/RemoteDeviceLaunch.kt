/*
 * Starts a cast session for the given Session and suspends until SessionCallback resumes it with a
 * SessionResult. For a remote gamepad session, the launch data is rewritten first. The asset ID
 * becomes an initialize(...) script call carrying the game config, the serialized PelritecSession
 * and a remote-gamepad flag. The alias becomes a webpage URL read from DMS settings. Cancelling
 * the calling coroutine deregisters the callback.
 */
package app.pelritec.launch

import app.companion.CastSessionManager as CastSessionController
import app.companion.SessionCallback
import app.core.MainApplication
import app.dms.session.DmsSettingsManager
import com.alrelio.cast.provider.model.Session
import com.alrelio.cast.provider.model.SessionResult
import com.alrelio.pelritec.data.PelritecSession
import com.alrelio.pelritec.ui.PelritecStartingActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class RemoteDeviceLaunch(
    val activity: PelritecStartingActivity,
    val contextActivity: PelritecStartingActivity,
    val session: Session,
    val config: JSONObject,
    val pelritecSession: PelritecSession
) {
    suspend fun run(): SessionResult {
        val castSessionManager : CastSessionController = activity.viewModel.repository.castClient
        val moshi = castSessionManager.moshi
        val launchData: Session = session.run {
            if (!remoteGamepad) {
                this
            } else {
                val webpageUrl : String? = DmsSettingsManager.get(contextActivity).getRawValue("account.service.pelritec", "localGamingWebpageUrl")

                // toJsonValue gives a tree of maps and lists, so the session can be nested inside
                // the JSONObject below.
                val gameSessionJson : Any? = moshi.adapter<PelritecSession>(PelritecSession::class.java, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null).toJsonValue(pelritecSession)

                // For example, config {"level":1} yields initialize(
                // {"gameConfig":{"level":1},"gsRemoteGamepad":true,"sessionData":{...}} ); though
                // JSONObject decides the key order.
                val configJson : String? = JSONObject(mapOf("gameConfig" to config, "gsRemoteGamepad" to true, "sessionData" to gameSessionJson)).let { "initialize( $it );" }
                
                // Only assetId and alias change; remoteGamepad is copied as it is, which is true
                // on this branch.
                copy(assetId = configJson, remoteGamepad = this.remoteGamepad, alias = webpageUrl)
            }
        }

        val cancellable = suspendCancellableCoroutine<SessionResult> { continuation ->
            val callback: SessionCallback = SessionCallback(castSessionManager, launchData, continuation, MainApplication.getInstanceHolder().playerViewModel);

            callback.register();
            // Deregistering on cancellation stops a launch that nobody awaits from leaving its
            // callback registered.
            continuation.invokeOnCancellation(callback::deregister);
        }
        return cancellable
    }
}
