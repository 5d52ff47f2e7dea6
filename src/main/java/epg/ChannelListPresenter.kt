/*
 * Drives the channel guide list. It filters the channels into all or favourites, keeps the start
 * of each day and the selected day, and pushes time ranges and scroll positions to each row
 * presenter. reloadChannels runs a FilterTask whose callback ends in onChannelsFiltered. selectDay
 * either makes every row load a new day or only repositions it. Each new instance registers itself
 * on the default EventBus.
 */
package epg

import app.resources11.StringIds2
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.ChannelItem
import events.ChannelListFilterEvent
import app.filtering.FilterCallback
import app.filtering.FilterTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter
import java.util.Calendar

class ChannelListPresenter(filterMode: Int) : BasePresenter<ChannelListContract.ChannelListView2>(), epg.ChannelListContract {
    var offsetHours: Int = 0
        private set
    var sizeHours: Int = 0
    var secondsOffset: Int = 0
    var pageIndex: Int = 0
    var pageSize: Int = 0
    var todayIndex: Int = 0
    var initialized = false

    /**
     * Start of each selectable day in milliseconds. selectedDayIndex indexes into it, and -1 means
     * none, so a day must be selected before loadSelectedDay or a tile's isInCurrentSlot runs.
     */
    val dayStarts = ArrayList<Long>()
    var selectedDayIndex = -1
    /**
     * Row presenters that selectDay loads or repositions.
     */
    val channelEpgPresenters = ArrayList<EpgTileView>()
    private val epgTilePresenters = ArrayList<EpgTileScreen>()
    val rows: List<EpgTileScreen> get() = epgTilePresenters
    var dayOffset: Int = 0
    var timeOffset: Int = 0
    private var filterState: ChannelItem = ChannelItem(filterMode)

    init {
        val bus = EventBus.getDefault()
        // Registers at most once, since EventBus rejects a second registration of the same
        // subscriber.
        val registered = bus.isRegistered(this)
        if (!registered) {
            bus.register(this)
        }
    }

    override fun addTilePresenter(presenter: EpgTileScreen) {
        epgTilePresenters.add(presenter)
        // Gives the tile this presenter, from which it reads the selected day start.
        presenter.setView(this)
    }

    override fun removeTilePresenter(presenter: EpgTileScreen) {
        epgTilePresenters.remove(presenter)
        // For an EpgTilePresenter, refresh drops its link back to this presenter.
        presenter.refresh()
    }

    fun reloadChannels(skipIfUnfiltered: Boolean) {
        val favouritesFeatureEnabled = ChannelListManager.isFavouriteFeatureEnabled()
        // 1 = favourites only, 0 = all channels
        val filterMode = if (favouritesFeatureEnabled && ChannelListManager.isFavouriteFilterEnabled()) 1 else 0

        // With skipIfUnfiltered, nothing happens while both the current and the wanted mode show
        // all channels.
        if (skipIfUnfiltered && filterState.channelNumber == 0 && filterMode == 0) {
            return
        }

        // A new filter state is made only when the mode changed. filter and id below capture it,
        // so a later change cannot alter what the running task reports.
        if (filterState.channelNumber != filterMode) {
            filterState = ChannelItem(filterMode)
        }

        val builder = ChannelListManager.createChannelFilter()
        builder.flags = 32
        builder.filterMode = 1000

        val channels = builder.filter()

        val filter = filterState
        val id = filter.channelNumber

        val task = FilterTask(channels, { channel: Channel -> filter.matches(channel) },
                object : FilterCallback {
                    override fun onFilteringFinished(filteredChannels: List<Channel>) {
                        onChannelsFiltered(id, filteredChannels)
                    }

                    override fun onFilteringFailed(t: Throwable) {
                        view!!.showError("onFilteringFailed: t= $t", false)
                        // On failure, the unfiltered channel list is shown under mode 0, all
                        // channels.
                        onChannelsFiltered(0, channels)
                    }
                })
        task.execute()

        addDisposable(task)
    }

    fun loadSelectedDay(channelEpgPresenter: EpgTileView) {
        val fromMillis = dayStarts[selectedDayIndex]
        // one day later
        val toMillis = fromMillis + 86400000
        channelEpgPresenter.setTimeRange(fromMillis, toMillis)
    }

    fun updateEpgPosition(channelEpgPresenter: EpgTileView) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // For today the current minute is the target. For another day it is midnight of a shifted
        // date plus secondsOffset. Example: offsetHours 0, todayIndex 1 and selectedDayIndex 3
        // move the date by 3 + (-1) = 2 days.
        if (selectedDayIndex != todayIndex) {
            val dx = if (selectedDayIndex > todayIndex) -1 else 0
            calendar.add(Calendar.DATE, offsetHours + selectedDayIndex + dx)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.add(Calendar.SECOND, secondsOffset)
        }

        channelEpgPresenter.showChannel(calendar.timeInMillis)
    }

    fun selectDay(index: Int) {
        // Same day: the rows already hold its items, so they only scroll. A new day makes each row
        // load a new range.
        if (selectedDayIndex == index) {
            for (channelEpgPresenter in channelEpgPresenters) {
                updateEpgPosition(channelEpgPresenter)
            }
        } else {
            selectedDayIndex = index
            for (channelEpgPresenter in channelEpgPresenters) {
                loadSelectedDay(channelEpgPresenter)
            }
        }
    }

    /** Only the live day moves with the clock. */
    fun isRefreshNeeded(): Boolean = selectedDayIndex == todayIndex

    fun onChannelsFiltered(id: Int, filteredChannels: List<Channel>) {
        // Stores the mode that produced this result, so the next reloadChannels compares against
        // it.
        filterState = ChannelItem(id)
        if (isViewAttached) {
            view!!.setFavouriteFilter(id, id != 0)
            view!!.setChannels(filteredChannels)
            // The message is shown only in favourites mode with no matching channels, and is
            // hidden otherwise.
            val noFav = id == 1 && filteredChannels.isEmpty()
            view!!.showNoFavouritesMessage(StringIds2.s_favourite_channels_no_fav_message_title, StringIds2.s_favourite_channels_no_fav_message_subtitle, noFav)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onChannelListFilterEvent(event: ChannelListFilterEvent) {
        throw NullPointerException()
    }
}
