/*
 * Binds a feed card tile and writes its subtitle from a programme's timing, duration and genres.
 * Once nothing is pending, showInfo stores a formatted duration and a joined genre string in
 * fields. showProgressBar later reads those fields to build the label, so it only changes the
 * subtitle after a completed showInfo has set durationText. While a load is pending the duration
 * is cleared and the base class shows the info. View changes are posted to the activity's UI
 * thread, and selection goes to the optional listener.
 */
package app.content

import android.text.TextUtils
import androidx.cardview.widget.CardView
import androidx.media3.exoplayer.video.u_2
import app.channellist.PlayerScreen as FeedPresenter
import app.channellist.FeedView
import app.feed10.ProgramDetailsFormatter
import app.feed10.ScheduleTimeFormatter
import app.resources11.StringIds2
import app.ui2.FeedItemListener
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.MetadataProgram
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class FeedCardViewHolder(
    view: CardView,
    presenter: FeedPresenter,
    tileType: Int,
    allowUserInteraction: Boolean
) : BaseTile<TileCallbacks>(view, presenter, tileType, allowUserInteraction), FeedView.FeedItemView {

    /**
     * Localized format strings read once when the holder is built; showProgressBar fills each one
     * with a single argument, a short minutes string.
     */
    @JvmField
    val sinceFormat: String = viewContext.getString(StringIds2.s_datetime_since)
    @JvmField
    val remainingFormat: String = viewContext.getString(StringIds2.s_datetime_remaining)
    @JvmField
    val inFormat: String = viewContext.getString(StringIds2.s_datetime_in)
    /**
     * Genres joined by showInfo; unlike durationText it is not cleared while a load is pending, so
     * it keeps its last value.
     */
    @JvmField
    var genresText: String? = null
    /**
     * Null while a load is pending; showProgressBar leaves the subtitle unchanged whenever it is
     * null.
     */
    @JvmField
    var durationText: String? = null
    @JvmField
    var listener: FeedItemListener? = null

    override fun bindChannelItem(channel: Channel, item: FeedItem?) {
        listener?.onItemSelected(channel, item)
    }

    override fun showInfo(
        pendingLoad: Boolean,
        genres: List<String>?,
        subtitle: String?,
        logoUrl: String?,
        episodeOf: MetadataProgram.EpisodeOf?,
        location: FeedItemLocationAll?
    ) {
        // Cleared first so that, while the load is pending, progress updates cannot write an
        // earlier duration into the subtitle.
        durationText = null
        if (!pendingLoad) {
            val context = itemView.context
            val metaFormatter = ScheduleTimeFormatter(
                context.applicationContext,
                location,
                StringIds2.day_format,
                StringIds2.s_day_time_format,
                StringIds2.s_starttime_duration_format
            )
            // The formatter's result for offset 0, built for the item's location, is what every
            // later subtitle uses as its duration part and as its fallback.
            durationText = metaFormatter.formatOffsetTime(0, false)
            // A null genre list leaves genresText null; two genres come out as the first genre,
            // the separator string, then the second.
            genresText = genres?.joinToString(separator = context.getString(StringIds2.genres_separator))
            activity.runOnUiThread(u_2(2, this, logoUrl))
            presenter.showProgress()
        } else {
            super.showInfo(pendingLoad, genres, subtitle, logoUrl, episodeOf, location)
        }
    }

    override fun setSelected(selected: Boolean) {
        activity.runOnUiThread(ViewStateUpdater(0, this, selected))
    }

    override fun showProgressBar(
        title: String?,
        startTimeMs: Long,
        remainingTimeMs: Long,
        tzOffset: Long,
        progressType: Int,
        elapsedTimeMs: Long
    ) {
        super.showProgressBar(title, startTimeMs, remainingTimeMs, tzOffset, progressType, elapsedTimeMs)
        val formattedDuration = durationText
        if (subtitleView != null && formattedDuration != null) {
            val resources = itemView.resources
            val context = viewContext
            // Type 1 is an upcoming programme and 0 a running one; any other type gives null,
            // which falls back to the plain duration below.
            val label: CharSequence? = when (progressType) {
                // Upcoming program: "in X min"
                1 -> {
                    // Minutes until the start are truncated: a start 330,000 ms from now gives 5,
                    // and a start already passed gives a negative count.
                    val currentTimeMillis = System.currentTimeMillis()
                    ProgramDetailsFormatter.joinNonEmpty(
                        infoSeparator,
                        ProgramDetailsFormatter.buildUpcomingLabel(
                            context,
                            inFormat.format(resources.getString(StringIds2.s_datetime_minutes_short, TimeUnit.MILLISECONDS.toMinutes(startTimeMs - currentTimeMillis))),
                            formattedDuration,
                            false
                        ),
                        genresText
                    )
                }
                // Running program: elapsed time in the first half, remaining time afterwards
                0 -> {
                    // Compares elapsed time with half of remainingTimeMs, and afterwards shows
                    // remainingTimeMs minus elapsed. With remainingTimeMs 3,600,000 and 1,200,000
                    // elapsed it shows since 20 min; with 2,400,000 elapsed it shows 20 min
                    // remaining.
                    val progressText = if (elapsedTimeMs < remainingTimeMs / 2) {
                        sinceFormat.format(resources.getString(StringIds2.s_datetime_minutes_short, TimeUnit.MILLISECONDS.toMinutes(elapsedTimeMs)))
                    } else {
                        remainingFormat.format(resources.getString(StringIds2.s_datetime_minutes_short, TimeUnit.MILLISECONDS.toMinutes(remainingTimeMs - elapsedTimeMs)))
                    }
                    ProgramDetailsFormatter.buildLiveLabel(context, progressText, formattedDuration, false)
                }
                else -> null
            }
            val labelRef = Ref.ObjectRef<CharSequence?>()
            // An empty or null label falls back to the duration; the Ref carries the value into
            // the posted block, whose safe call re-reads subtitleView when it runs.
            labelRef.element = if (TextUtils.isEmpty(label)) formattedDuration else label
            activity.runOnUiThread { subtitleView?.text = labelRef.element }
        }
    }
}

/** "in 5 min (45 min)": the label of a programme still to come, with its duration. */
private fun ProgramDetailsFormatter.buildUpcomingLabel(context: android.content.Context, label: String, duration: String, accessibility: Boolean) =
    joinWithDuration(context, label, duration, accessibility)

/** "since 20 min (60 min)": the label of the programme on air, with its duration. */
private fun ProgramDetailsFormatter.buildLiveLabel(context: android.content.Context, label: String, duration: String, accessibility: Boolean) =
    joinWithDuration(context, label, duration, accessibility)
