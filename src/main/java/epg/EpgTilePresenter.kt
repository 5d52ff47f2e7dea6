/*
 * Presents one guide tile. It loads the tile's item with a catch-up location attached, then
 * decides whether the tile counts as current, which gates the image sizing and the playback
 * option. A tile counts as current when its time range state is 0, when it covers the selected
 * day's prime time start, or when it lasts at least 50 minutes. The prime time start comes from
 * the list presenter given through setView, so setView must run before isInCurrentSlot, and
 * refresh clears it again.
 */
package epg

import android.view.View
import app.dms.session.DmsSettingsManager
import app.tile.TileMetadataPresenter
import app.tile.TileView
import app.tile.resolveLocationState
import app.feed10.LocationUtils as TimingInfo
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.attachCatchupLocation
import com.alrelio.raltetro.base.data.model.createItemContext
import java.util.Calendar
import java.util.concurrent.TimeUnit

class EpgTilePresenter(view: View) : TileMetadataPresenter<EpgTileScreen.TileScreenView>(view.context), EpgTileScreen {
    private var channelListPresenter: ChannelListPresenter? = null
    /**
     * Day start used for the last prime time result; primeTimeStartMillis is recomputed only when
     * the selected day changes.
     */
    private var lastDayMillis = 0L
    private var primeTimeStartMillis = 0L
    // Prime time in seconds since midnight (75600 s = 21:00)
    private val primeTimeSeconds = if (view.isInEditMode) 0 else {
        DmsSettingsManager.getInstance(view.context).getInt(75600, "epg", "primetime")
    }


    override fun isSeries() = false

    override fun refresh() {
        channelListPresenter = null
    }

    override fun showProgress() {
        super.showProgress()

        if (!isViewAttached) return

        val width = view!!.imageWidthPx
        val height = view!!.imageHeightPx

        applyImageSize(width, height)
    }

    override fun applyImageSize(width: Int, height: Int) {
        // A tile outside the slot shows as loading and skips the image sizing.
        val inSlot = isInCurrentSlot()
        view!!.setLoading(inSlot)
        if (inSlot) {
            super.applyImageSize(width, height)
        }
    }

    override suspend fun loadItem(): FeedItem? {
        val item = feedItemSelector.currentItem ?: return null
        return item.attachCatchupLocation()
    }

    override fun setView(presenter: ChannelListPresenter?) {
        channelListPresenter = presenter
    }

    override fun refreshPlaybackState() {
        val item = feedItemSelector.currentRelatedItem
        val isPlayable = (item?.hasSeriesData() ?: false)
        updateTileView(isPlayable, item?.findPrimaryLocation())
    }

    override fun updateTileView(isPlayable: Boolean, location: FeedItemLocationContext?) {
        if (!isViewAttached) return

        view!!.setPlaybackAvailable(isPlayable && isInCurrentSlot())
        view!!.setWatchStatus(TileView.WatchStatus.WATCH_STATUS_NONE)

        val timing = TimingInfo.TimingState().also { t -> t.updateFromItem(location) }
        val state = if (location != null) location.resolveLocationState(timing) else null
        view!!.setLocationState(state)
    }

    override fun reloadCurrentTile() {
        val item = feedItemSelector.currentRelatedItem
        val context = if (item != null) createItemContext(null, item) else null
        applyTileState(context)
    }

    fun isInCurrentSlot() : Boolean {
        val timeRange = feedItemSelector.timeRange

        val isInCurrentSlot = when (timeRange.state) {
            0    -> true
            -1, 1 -> {
                // Throws when no list presenter is set, for example after refresh.
                val dayStart = channelListPresenter!!.let { presenter ->  presenter.dayStarts[presenter.selectedDayIndex] }
                if (dayStart != lastDayMillis) {
                    lastDayMillis = dayStart

                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = dayStart
                    // Reset to midnight, so a day start that carries a time of day still yields
                    // prime time on that date.
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    calendar.add(Calendar.SECOND, primeTimeSeconds)

                    primeTimeStartMillis = calendar.timeInMillis
                }

                primeTimeStartMillis >= timeRange.startMillis && primeTimeStartMillis < timeRange.endMillis
            }
            else -> false
        }

        // Any tile of 50 minutes or more counts as in slot, whatever its state.
        return isInCurrentSlot || timeRange.durationMillis >= TimeUnit.MINUTES.toMillis(50)
    }

}
