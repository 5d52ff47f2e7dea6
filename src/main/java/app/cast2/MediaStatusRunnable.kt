/*
 * Publishes a live media status: it sets a seekable range from 0 to the start time, stamps the
 * update time, shifts the current item's start offset and stores a section start time in its host
 * data, then sends the status.
 */
package app.cast2

import com.google.android.gms.cast.MediaLiveSeekableRange
import com.alrelio.cast.receiver.CastReceiverActivity

class MediaStatusRunnable(private val activity: CastReceiverActivity,
                          private val startTimeMs: Long,
                          private val currentPositionMs: Long,
                          private val offsetMs: Long
) : Runnable {
    override fun run() {
        val activity = this.activity
        with(activity.mediaManager) {
            with(session.modifier) {
                mediaStatus = MediaLiveSeekableRange(0L, startTimeMs, true, false)
                lastUpdateTime = System.currentTimeMillis()

                val currentItem = this.currentItem
                // With start 10000, position 25000 and offset 5000, the start offset is 15000 and
                // the section start is 10000 − 20000 = −10000.
                currentItem?.startOffset = currentPositionMs - startTimeMs

                val m = currentItem?.sessionHost
                m?.setLong(
                    startTimeMs - (currentPositionMs - offsetMs),
                    "com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA"
                )
            }

            sendMediaStatus()
        }
    }
}
