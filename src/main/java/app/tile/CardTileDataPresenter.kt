/*
 * Fills a TileData for display. bind stores the tile and cancels any earlier load. Unless the
 * tile's metadata is already built, bind then launches a coroutine on the given scope. That
 * coroutine fetches program and episode metadata and writes the title, subtitles, timing and image
 * URL into the tile, then marks it built and calls onDataLoaded. Each field is changed, and
 * notifyPropertyChanged raised, only when the new value differs. refresh recomputes only duration,
 * progress and hint, so it does nothing until bind has set currentTileData.
 */
package app.tile

import android.content.Context
import app.BR
import app.feed10.LocationUtils
import app.feed10.ProgramDetailsFormatter
import app.feed10.ScheduleTimeFormatter
import app.metadata.MetadataFetch
import app.resources11.StringIds2
import app.service.AppRouter
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.SeriesData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CardTileDataPresenter(
    val context: Context,
    private val scope: CoroutineScope,
    private val width: Int,
    private val height: Int,
    private val onDataLoaded: (() -> Unit)? = null,
) : TilePresenter {

    /**
     * Holds start and duration from the last updateFromLocation call and is reused by every
     * refresh.
     */
    private val timingState = LocationUtils.TimingState()
    private var contentType: String? = null
    private var currentTileData: TileData? = null
    private var tileJob: Job? = null

    /**
     * Resolved on the first fill and cached for the presenter's lifetime.
     */
    private val titleFormat: Lazy<String> =
        lazy { context.getString(R.string.tile_episode_title_format) }
    private val subtitleFormat: Lazy<String> =
        lazy { context.getString(R.string.tile_episode_number_subtitle_format) }

    override fun refresh() {
        val tileData = currentTileData ?: return
        updateTileTimes(tileData)
    }

    override fun dispose() {
        currentTileData?.isLoading = false
        val job = tileJob
        // If a load is cancelled before it finishes, metadataBuilt stays false, so a later bind
        // loads the tile again.
        if (job?.isActive == true) job.cancel()
    }

    override fun bind(tileData: TileData, contentType: String?, cluster: String?) {
        currentTileData = tileData
        tileData.isLoading = false
        // fillTileData reads currentTileData, which now points to the new tile, so an earlier load
        // must not keep running.
        tileJob?.let { if (it.isActive) it.cancel() }
        tileData.epgLocationContext = currentTileData?.epgLocationContext
        this.contentType = contentType
        // Metadata is loaded only once per tile; later attaches just report it as loaded.
        if (!tileData.metadataBuilt) {
            tileData.isLoading = true
            // metadataBuilt is set and onDataLoaded called before isLoading is cleared.
            tileJob = scope.launch {
                fillTileData(tileData)
                tileData.metadataBuilt = true
                onDataLoaded?.invoke()
                tileData.isLoading = false
            }
        } else {
            onDataLoaded?.invoke()
        }
    }

    private suspend fun fillTileData(tileData: TileData) {
        val tileEpgContext = currentTileData?.epgLocationContext
        val feedItem = tileEpgContext?.feedItem
        val seriesData = feedItem?.seriesData
        loadProgramMetadata(tileData, feedItem, seriesData)
        val locationRef = currentTileData?.epgLocationContext?.locationRef
        // The formatted start time becomes the tile's title.
        val startTime = ScheduleTimeFormatter(
            context.applicationContext, locationRef,
            StringIds2.day_format, StringIds2.s_day_time_format,
            StringIds2.s_starttime_duration_format
        ).formatStartTime()
        if (startTime != tileData.title) {
            tileData.title = startTime
            tileData.notifyPropertyChanged(BR.title)
        }
        // The program title counts as an episode title only when it differs from the original
        // title; when the two match, null is passed.
        val episodeTitle = if (tileData.originalTitle != tileData.programTitle) tileData.programTitle else null
        // The subtitle and the accessibility subtitle join the same parts but use different format
        // strings.
        val subtitle = ProgramDetailsFormatter.joinNonEmpty(titleFormat.value, tileData.episodeLabel, episodeTitle)
        if (subtitle != tileData.subtitle) {
            tileData.subtitle = subtitle
            tileData.notifyPropertyChanged(BR.subtitle)
        }
        val descriptionTemplate = ProgramDetailsFormatter.joinNonEmpty(
            subtitleFormat.value,
            tileData.episodeLabel,
            episodeTitle
        )
        if (descriptionTemplate != tileData.accessibilitySubtitle) {
            tileData.accessibilitySubtitle = descriptionTemplate
            tileData.notifyPropertyChanged(BR.accessibilitySubtitle)
        }
        updateTileTimes(tileData)

        // The URL is sized to this presenter's width and height; it is null when AppRouter returns
        // no options for the item.
        val itemOptions = AppRouter.getOptions(feedItem)?.run {
            getImageUrl(context, feedItem?.id, width, height)
        }
        if (itemOptions != tileData.imageUrl) {
            tileData.imageUrl = itemOptions
            tileData.notifyPropertyChanged(BR.imageUrl)
        }

        // This coroutine is a child of scope, not of tileJob, so dispose does not cancel it. It is
        // not awaited, so onDataLoaded may run before the recording state resolves. It falls back
        // to originalLocationContext when there is no EPG context.
        scope.launch(Dispatchers.Main) {
            val locationContext = tileData.epgLocationContext ?: tileData.originalLocationContext
            tileData.resolveRecordingState(contentType == "series", locationContext)
        }
    }

    private suspend fun loadProgramMetadata(tileData: TileData, feedItem: FeedItem?, seriesData: SeriesData?) {
        // Runs the MetadataFetch block in a child scope, which waits for the coroutines it starts.
        // Its result is destructured into program and episode metadata.
        coroutineScope(MetadataFetch(feedItem, seriesData)).let { (programMetadata, episodeMetadata) ->
            tileData.bindMetadata(context, programMetadata, episodeMetadata)
        }
    }

    private fun updateTileTimes(tileData: TileData) {
        val locationRef = currentTileData?.epgLocationContext?.locationRef
        timingState.updateFromLocation(locationRef)
        if (tileData.eventDurationMs != timingState.durationMillis) {
            tileData.eventDurationMs = timingState.durationMillis
            tileData.notifyPropertyChanged(BR.eventDurationMs)
        }
        // Progress is the current time minus the start time. For example, a start 60,000 ms ago
        // gives 60000; a start still in the future gives a negative value.
        val elapsed = System.currentTimeMillis() - timingState.startMillis
        if (tileData.eventProgressMs != elapsed) {
            tileData.eventProgressMs = elapsed
            tileData.notifyPropertyChanged(BR.eventProgressMs)
        }
        // Null when the tile has no EPG location context.
        val newStatus = currentTileData?.epgLocationContext?.let {
            it.resolveLocationState(timingState)
        }
        if (tileData.hint != newStatus) {
            tileData.hint = newStatus
            tileData.notifyPropertyChanged(BR.hint)
        }
    }
}
