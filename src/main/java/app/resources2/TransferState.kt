package app.resources2

import androidx.media3.common.C
import androidx.media3.common.util.Clock

/** One transfer's progress as the bandwidth estimator tracks it. */
class TransferState(val clock: Clock) {

    enum class TransferStatus { READY, INITIALIZING, STARTED }

    var status: TransferStatus = TransferStatus.READY
    var requestStartMs: Long = C.TIME_UNSET
    var transferStartMs: Long = C.TIME_UNSET
    var bytesTransferred: Long = 0

    /** Moves to [next]: a transfer starts only once initialized, and any state may return to READY. */
    fun transitionTo(next: TransferStatus): Boolean {
        val allowed = when (next) {
            TransferStatus.READY -> true
            TransferStatus.INITIALIZING -> status == TransferStatus.READY
            TransferStatus.STARTED -> status == TransferStatus.INITIALIZING
        }
        if (!allowed) return false
        if (next == TransferStatus.STARTED) transferStartMs = clock.elapsedRealtime()
        status = next
        return true
    }
}
