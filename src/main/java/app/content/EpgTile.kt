/*
 * An EPG tile that shows a programme's title, subtitle and a background colour for past, live or
 * future. showInfo derives the title, episode info and time text and keeps them in fields.
 * updateInfoText then turns these fields into the displayed text. showProgressBar calls
 * updateInfoText again, but only when the start time or the live state changes, so the on-air
 * check is redone. setLoading posts TileImageVisibilityTask, which reuses this tile's
 * ConstraintSet and heights to toggle the image and resize the info area.
 */
package app.content

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintSet
import app.feed10.ProgramDetailsFormatter
import app.feed10.ScheduleTimeFormatter
import app.resources11.ColorResources
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.tile.TileStatus
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.MetadataProgram
import epg.EpgTileScreen
import java.util.Date

class EpgTile(
    cardView: CardView,
    presenter: EpgTileScreen,
    type: Int,
    isEmulator: Boolean
) : BaseTile<EpgTileScreen>(
    cardView.findViewById<View>(ResourceIds.channel_epg_item_root),
    presenter,
    type,
    isEmulator
), EpgTileScreen.TileScreenView {

    /**
     * These are written by showInfo and read by updateInfoText, so showInfo has to run first or
     * the text fields are empty.
     */
    var title: String? = null
    var episodeInfo: StringBuilder? = null
    var timeText: String? = null
    var startTime: Long = 0L
    /**
     * This Date is reused for every format call, and its time is overwritten with the programme
     * start each time.
     */
    val date: Date = Date()
    val constraints: ConstraintSet = ConstraintSet()
    /**
     * Any real type differs from Int.MIN_VALUE, so the first showProgressBar call always passes
     * the change check.
     */
    var liveState: Int = Int.MIN_VALUE // Initial state

    /** The tile's root, whose background shows whether the programme is past, live or to come. */
    @JvmField
    val view: View = itemView

    /**
     * These are dimensions converted to pixels and truncated to Int. TileImageVisibilityTask picks
     * one of them as the info area's height.
     */
    val infoAreaWithImageHeight: Int =
        viewContext.resources.getDimension(DimenRes.epg_tile_info_area_with_image_height).toInt()
    val infoAreaWithoutImageHeight: Int =
        viewContext.resources.getDimension(DimenRes.epg_tile_info_area_without_image_height).toInt()

    fun updateInfoText(startDate: Long, endTime: Long) {
        val titleTextView = titleView
        if (titleTextView != null) {
            // A programme is on air when start <= now < end. For example, with a start of 10:00,
            // an end of 11:00 and now at 10:30, only the title is shown. At 11:05 the start time
            // is joined in front of the title. An end of 0 is never greater than now, so the
            // prefix is always added.
            val currentTime = System.currentTimeMillis()
            // A program on air shows only its title, others are prefixed with their start time
            val formattedTitle: CharSequence? = if (endTime > currentTime && startDate <= currentTime) {
                title
            } else {
                date.time = startDate
                ProgramDetailsFormatter.joinNonEmpty(
                    channelName,
                    ProgramDetailsFormatter.formatTime(date),
                    title
                )
            }
            // The text is computed on the calling thread, and only the assignment is posted to the
            // UI thread.
            activity.runOnUiThread { titleTextView.text = formattedTitle }
        }

        if (subtitleView != null) {
            // Episode info takes precedence, and the schedule time text is used only when there is
            // no episode info.
            val displayText: CharSequence? = if (episodeInfo.isNullOrEmpty()) {
                timeText
            } else {
                episodeInfo
            }
            activity.runOnUiThread { subtitleView?.text = displayText }
        }
    }

    override fun setStatus(status: TileStatus?) {
        val imageView = this.imageView
        // Without a visible image no status icon is shown. Past, live and future are also turned
        // into null, so only states such as preview and recording reach the base class's icon.
        val finalStatus = if (imageView == null || imageView.visibility == View.GONE) {
            null
        } else if (listOf(TileStatus.PAST, TileStatus.LIVE, TileStatus.FUTURE).contains(status)) {
            null
        } else {
            status
        }
        super.setStatus(finalStatus)
    }

    override fun setLoading(loading: Boolean) {
        if (imageView == null) return
        // The loading flag becomes the task's showImage flag.
        activity.runOnUiThread(TileImageVisibilityTask(this, loading))
    }

    override fun showInfo(
        showSeriesInfo: Boolean,
        seriesCategoryNames: List<String>?,
        displayedTitle: String?,
        metaData: String?,
        seriesOf: MetadataProgram.EpisodeOf?,
        location: FeedItemLocationAll?
    ) {
        val context = itemView.context
        // Without a location the start time is 0, which puts the tile's start time at the epoch.
        val startTimeMs = location?.startDate?.time ?: 0L
        title = displayedTitle ?: metaData
        
        // The episode line joins the series label and the metadata with a space. The metadata is
        // left out when it equals the displayed title, for example when both are "News", so the
        // same text does not appear twice.
        episodeInfo = if (!showSeriesInfo) {
            null
        } else {
            ProgramDetailsFormatter.joinNonEmpty(
                " ",
                seriesOf?.label,
                if (metaData != displayedTitle) metaData else null
            )
        }
        
        val appContext = context.applicationContext
        val dayFormat = StringIds2.day_format
        val dayTimeFormat = StringIds2.s_day_time_format
        val startTimeFormat = StringIds2.s_starttime_duration_format
        
        val timeFormatter = ScheduleTimeFormatter(appContext, location, dayFormat, dayTimeFormat, startTimeFormat)
        timeText = timeFormatter.formatOffsetTime(0, false)
        val endDate = timeFormatter.lazyEndLabel.value
        // A missing end date becomes 0, which makes updateInfoText treat the programme as not on
        // air.
        updateInfoText(startTimeMs, endDate?.time ?: 0L)
    }

    override fun showProgressBar(
        status: String?,
        startTime: Long,
        duration: Long,
        endTime: Long,
        type: Int,
        percentage: Long
    ) {
        super.showProgressBar(status, startTime, duration, endTime, type, percentage)
        // A call with the same start time and type only updates the progress bar. For example, a
        // change from type 0 to -1 switches the background from live to past and redraws the text.
        if (this.startTime != startTime || liveState != type) {
            this.startTime = startTime
            liveState = type
            
            val colorRes = when (type) {
                -1 -> ColorResources.color_tile_past_background
                0 -> ColorResources.color_tile_live_background
                else -> ColorResources.color_tile_future_background
            }
            
            val applier = ColorApplier(colorRes, 0, this)
            activity.runOnUiThread(applier)
            updateInfoText(startTime, endTime)
        }
    }
}

/** The start time and the title are joined with the tile's info separator. */
private val EpgTile.channelName: String get() = infoSeparator
