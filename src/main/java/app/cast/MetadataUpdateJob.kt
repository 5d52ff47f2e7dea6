/*
 * Pushes one MediaMetadata snapshot into the mini controller's title, subtitle, artwork and time
 * bar. The standard keys fill the text and artwork. Custom keys supply position, progress bounds,
 * margins, user offsets and the live flag. Those values feed both the time bar and its labels,
 * from one trimmed duration.
 */
package app.cast

import android.media.MediaMetadata
import android.view.View
import com.bumptech.glide.Glide
import com.alrelio.player.cast.ui.MiniControllerFragment
import kotlin.math.max

class MetadataUpdateJob(
    private val metadata: MediaMetadata?,
    private val fragment: MiniControllerFragment
) {

    fun run() {
        // A null snapshot updates nothing, so the views keep whatever the previous snapshot set.
        metadata?.let { meta ->
            fragment.titleView.text = meta.getString(MediaMetadata.METADATA_KEY_TITLE)
            fragment.subtitleView.text = meta.getString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE)

            val iconUrl = meta.getString(MediaMetadata.METADATA_KEY_ART_URI)
            // Glide loads the artwork asynchronously into iconView when a URI is present; with no
            // URI the icon is set to GONE so it takes no space.
            if (!iconUrl.isNullOrEmpty()) {
                val context = fragment.iconView.context
                Glide.with(context).load(iconUrl).into(fragment.iconView)
                fragment.iconView.visibility = View.VISIBLE
            } else {
                fragment.iconView.visibility = View.GONE
            }

            // MediaMetadata.getLong returns 0 for a missing key, so any absent position, bound,
            // margin or offset below reads as 0.
            val progress = meta.getLong("CURRENT_POSITION")
            val minProgress = meta.getLong("MIN_PROGRESS")
            val maxProgress = meta.getLong("MAX_PROGRESS")
            // The live flag is stored as a string; only "true" in any letter case gives true, and
            // a missing key gives null and so false.
            val isLive = meta.getString("IS_LIVE_STREAM")?.toBoolean() ?: false
            val startMarginDuration = meta.getLong("START_MARGIN_DURATION")
            val endMarginDuration = meta.getLong("END_MARGIN_DURATION")
            val userStartMarginOffset = meta.getLong("USER_START_MARGIN_OFFSET")
            val userEndMarginOffset = meta.getLong("USER_END_MARGIN_OFFSET")
            // Duration without the margins the user has offset
            val duration = meta.getLong(MediaMetadata.METADATA_KEY_DURATION) - userStartMarginOffset - userEndMarginOffset
            val startAbsoluteTimeMs = meta.getLong("START_ABSOLUTE_TIME_MS")
            // The end time uses the trimmed duration, e.g. a start of 1,000,000 plus a duration of
            // 585,000 gives 1,585,000.
            val endAbsoluteTimeMs = startAbsoluteTimeMs + duration

            fragment.timeBarPresenter?.timeBar?.apply {
                // Each margin is reduced by the user's offset and clamped at zero, e.g. a start
                // margin of 3,000 with an offset of 10,000 gives 0, not -7,000.
                startMargin = max(0L, startMarginDuration - userStartMarginOffset)
                endMargin = max(0L, endMarginDuration - userEndMarginOffset)
                this.update()
            }

            // The labels get the same trimmed duration as the bar, e.g. a duration of 600,000 with
            // offsets of 10,000 and 5,000 gives 585,000 for both.
            fragment.timeBarPresenter?.let { presenter ->
                presenter.timeBar.apply {
                    setDuration(duration)
                    setPosition(progress)
                    this.minProgress = minProgress
                    this.maxProgress = maxProgress
                    this.update()
                }
                presenter.updateLabels(
                    progress,
                    isLive,
                    startAbsoluteTimeMs,
                    endAbsoluteTimeMs,
                    duration
                )
            }
        }
    }
}
