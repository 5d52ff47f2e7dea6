/*
 * Copies one metadata snapshot from the cast session onto the expanded controller screen. It sets
 * the action bar title and subtitle, shows either the artwork or its placeholder, and fills in the
 * time bar's margins, progress range, position and labels. Alongside the standard keys it reads
 * custom keys for position, progress bounds, live state, margins and user offsets. A null snapshot
 * leaves the screen unchanged.
 */
package app.cast

import android.media.MediaMetadata
import android.view.View
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import com.alrelio.player.ui.DefaultTimeBar

class MediaMetadataUpdater(
    private val metadata: MediaMetadata?,
    private val activity: ExpandedControllerActivity,
) {

    fun update() {
        metadata?.let {
            val placeholder = activity.artPlaceholder
            with(activity) {
                supportActionBar?.apply {
                    title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
                    subtitle = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE)
                }

                val imageUrl = metadata.getString(MediaMetadata.METADATA_KEY_ART_URI)
                // A null or empty art URI hides the artwork and shows the placeholder; otherwise
                // glide loads the URI into the artwork view and the placeholder is hidden.
                if (imageUrl.isNullOrEmpty()) {
                    artworkView().visibility = View.GONE
                    placeholder.value.visibility = View.VISIBLE
                } else {
                    artworkView().visibility = View.VISIBLE
                    glide.load(imageUrl).into(artworkView())
                    placeholder.value.visibility = View.GONE
                }

                // MediaMetadata.getLong returns 0 for a missing key, so any custom value that is
                // absent counts as zero.
                val currentPosition: Long = metadata.getLong("CURRENT_POSITION")
                val minProgress: Long = metadata.getLong("MIN_PROGRESS")
                val maxProgress: Long = metadata.getLong("MAX_PROGRESS")
                // parseBoolean is true only for the text "true" in any letter case; a missing or
                // null string gives false.
                val isLiveStream: Boolean =
                    java.lang.Boolean.parseBoolean(metadata.getString("IS_LIVE_STREAM"))

                val startMarginDurationMs: Long =
                    metadata.getLong("START_MARGIN_DURATION")
                val endMarginDurationMs: Long =
                    metadata.getLong("END_MARGIN_DURATION")
                val userStartMarginOffsetMs: Long =
                    metadata.getLong("USER_START_MARGIN_OFFSET")
                val userEndMarginOffsetMs: Long =
                    metadata.getLong("USER_END_MARGIN_OFFSET")
                // Both user offsets are trimmed from the duration: a 3,600,000 ms item with
                // offsets of 60,000 and 120,000 ms gives 3,420,000 ms.
                val durationMs =
                    metadata.getLong(MediaMetadata.METADATA_KEY_DURATION) - userStartMarginOffsetMs - userEndMarginOffsetMs
                val startAbsoluteTimeMs: Long =
                    metadata.getLong("START_ABSOLUTE_TIME_MS")
                // The end time is built from the trimmed duration, e.g. a start of 1,000,000 plus
                // 3,420,000 gives 4,420,000.
                val endAbsoluteTimeMs: Long =
                    startAbsoluteTimeMs + durationMs

                /**
                 * Set player margins
                 */
                timeBarLabels?.timeBar?.apply {
                    // Each margin shrinks by its user offset but never drops below zero: a 30,000
                    // ms margin with a 45,000 ms offset gives 0.
                    startMargin = (startMarginDurationMs - userStartMarginOffsetMs).coerceAtLeast(0)
                    endMargin = (endMarginDurationMs - userEndMarginOffsetMs).coerceAtLeast(0)
                    refresh()
                }

                /**
                 * Set player progress and label texts
                 */
                timeBarLabels?.apply {
                    val currentPositionMs: Long =
                        currentPosition

                    // refresh() is called only after duration, position and bounds are all set,
                    // the same order used for the margins above.
                    timeBar.apply {
                        setDuration(durationMs)
                        setPosition(currentPositionMs)
                        this.minProgress = minProgress
                        this.maxProgress = maxProgress
                        refresh()
                    }
                    // The labels get the same position and trimmed duration as the bar, so the
                    // text matches the bar.
                    updateLabels(
                        currentPositionMs,
                        isLiveStream,
                        startAbsoluteTimeMs,
                        endAbsoluteTimeMs,
                        durationMs
                    )
                }
            }
        }
    }
}
