/*
 * Handles the outcome of a cast media request. A failure with detailed code 200 or 315 is retried
 * by re-issuing the request from the stored supplier, counting attempts down. Any other failure,
 * or the last allowed one, is reported to the player as a playback error.
 */
package app.resources

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.alrelio.player.cast.PlayerCast
import com.alrelio.player.common.Player2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class CastResultCallback<R : Result?>(
    val counter: Int,
    val cast: PlayerCast,
    val pendingResultSupplier: () -> PendingResult<RemoteMediaClient.MediaChannelResult>
) : ResultCallback<RemoteMediaClient.MediaChannelResult> {

    override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
        // Successful results are ignored here.
        if (result.status != Status.RESULT_SUCCESS) {
            val resultCode = result.mediaError
            val switchPlayer = resultCode?.detailedErrorCode == 200 || resultCode?.detailedErrorCode == 315
            // Each retry carries one fewer attempt. Starting at 3, failures pass on 2, then 1, and
            // the third failure reaches 0 and reports the error.
            val remaining = counter - 1
            if (remaining > 0 && switchPlayer) {
                val newPendingResultSupplier = {
                    pendingResultSupplier()
                }

                // Retry the request on the main thread while attempts remain
                runBlocking(Dispatchers.Main.immediate) {
                    // Blocks the callback thread until the request is rebuilt on the main thread,
                    // then attaches a fresh callback to that new request.
                    newPendingResultSupplier()
                }.setResultCallback(CastResultCallback<R>(remaining, cast, newPendingResultSupplier))
            } else {
                val playerError = Player2.PlaybackError(
                    result.status.statusCode,
                    result.mediaError?.detailedErrorCode ?: 0
                )
                cast.setState(9, playerError)
            }
        }
    }
}
