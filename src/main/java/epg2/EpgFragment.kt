/*
 * Shows a day-by-day programme guide as a horizontal list of channels, driven by a presenter that
 * reports back through the view contract methods. onCreate builds the presenter and adapter,
 * onViewCreated wires the list, the day tabs and the presenter's view reference, and onDestroyView
 * drops them again so the presenter holds no stale view. While the screen is visible it takes over
 * the host activity's toolbar: a date selector view is added to it and its menu clicks come here
 * first. A main-thread handler calls refresh on every presenter row at 10-second boundaries
 * between start and stop, and login state changes are observed while the fragment is shown.
 */
package epg2

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.bindLifecycle
import epg.channel.ChannelEpgAdapter
import com.google.android.material.tabs.TabLayout
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.channel.ChannelSettings
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.ui.home.HubsActivity
import epg.ChannelListContract as EpgContract
import epg.ChannelListPresenter as EpgPresenter
import app.guide.LoginEpgObserver
import app.login2.LoginStateManager as EpgState
import events.FavouriteChannelUpdated
import org.greenrobot.eventbus.EventBus as c_2
import org.greenrobot.eventbus.Subscribe as k_2
import app.hubs.BaseHubFragment
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class EpgFragment : BaseHubFragment(), EpgContract.ChannelListView2 {

    /**
     * Set in onCreate and kept across view recreation; onDestroy clears its disposables and takes
     * it off the event bus.
     */
    lateinit var mPresenter: EpgPresenter
    /**
     * Nulled in onDestroyView and rebuilt in onViewCreated when missing, so it is only present
     * while a view exists.
     */
    var adapter: ChannelEpgAdapter? = null
    /**
     * Inflated fresh in each onCreateView and placed into the activity's toolbar rather than this
     * fragment's layout, so an earlier copy must be detached from its parent first.
     */
    lateinit var mEpgDateView: ViewGroup

    private val titleSource by lazy {
        getString(R.string.epg_title)
    }

    /**
     * These lookups need the fragment's view and are made against the current view on each access.
     */
    private val recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recycler_view)
    private val primaryMessageView: TextView get() = view!!.findViewById<TextView>(R.id.message_primary)
    private val secondaryMessageView: TextView get() = view!!.findViewById<TextView>(R.id.message_secondary)
    private val tabLayout: TabLayout get() = view!!.findViewById<TabLayout>(R.id.tabs)
    /**
     * Bound to the main looper so row refreshes run on the UI thread;
     * removeCallbacksAndMessages(null) on it drops every pending refresh at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Refreshes each presenter row and then reposts itself 10 seconds later, so once started it
     * keeps running until the handler is cleared in onStop or scheduleRefresh.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            for (row in mPresenter.rows) {
                row.refresh()
            }
            handler.postDelayed(this, 10000L)
        }
    }

    private val liveDataObserver =
        Observer<Any?> {
            // A completed login builds the days once and reloads the channels.
            LoginEpgObserver(1, this).onChanged(it)
            // The adapter may be null after onDestroyView, hence the safe call.
            adapter?.notifyDataSetChanged()

        }

    /**
     * A new selection and a reselection both pass the tab's position to the presenter, so tapping
     * the current tab selects that day again.
     */
    @JvmField val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            mPresenter.selectDay(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            mPresenter.selectDay(tab.position)
        }
    }

    override fun hasSearchButton(): Boolean = false

    override fun getScreenTitle(): String = titleSource
    override fun hasLogo(): Boolean = false

    fun getHubsActivity() = activity as? HubsActivity
    fun getTabs(): TabLayout = tabLayout
    fun getChannelList(): RecyclerView = recyclerView

    /**
     * The message views appear only when empty, and the list becomes INVISIBLE rather than GONE so
     * it keeps its space in the layout; a resource id of 0 leaves that text as it was.
     */
    override fun showNoFavouritesMessage(titleRes: Int, messageRes: Int, empty: Boolean) {
        getChannelList().visibility = if (empty) View.INVISIBLE else View.VISIBLE
        primaryMessageView.visibility = if (empty) View.VISIBLE else View.GONE
        secondaryMessageView.visibility = if (!empty) View.GONE else View.VISIBLE
        if (titleRes != 0) primaryMessageView.setText(titleRes)
        if (messageRes != 0) secondaryMessageView.setText(messageRes)
    }

    override fun showLoading(messageRes: Int, loading: Boolean) {}

    override fun setDays(days: ArrayList<EpgContract.ChannelListView2.Day>) {
        // Tabs are rebuilt from scratch and added unselected, so no selection callback fires here;
        // the presenter picks the day through setSelectedDay.
        getTabs().removeAllTabs()
        for (day in days) {
            val newTab = getTabs().newTab()
            newTab.setContentDescription(day.accessibilityName)
            newTab.setText(day.name)
            // Tooltips exist only from Android O (API 26), so older devices get the content
            // description alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                newTab.view.tooltipText = day.accessibilityName
            }
            getTabs().addTab(newTab, false)
        }
    }

    override fun setSelectedDay(position: Int) {
        val tabs = getTabs()
        // Posted so the selection runs after the current work on the UI thread, such as a setDays
        // rebuild; an out-of-range position returns null and nothing is selected.
        tabs.post { tabs.getTabAt(position)?.select() }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Mode 1 only when both replay and start-over are enabled; any other combination gives 0.
        val mode =
            if (ChannelSettings.isReplayEnabled() && ChannelSettings.isStartOverEnabled()) 1 else 0
        val presenter = EpgPresenter(mode)
        mPresenter = presenter
        adapter = ChannelEpgAdapter(
            R.layout.channel_epg,
            presenter
        )
        bindLifecycle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.epg_fragment, viewGroup, false)
        // A date selector from an earlier view is removed from whatever parent still holds it
        // before the reference is replaced.
        if (::mEpgDateView.isInitialized) (mEpgDateView.parent as ViewGroup?)?.removeView(mEpgDateView)
        mEpgDateView = inflater.inflate(R.layout.epg_date_selector, viewGroup, false) as ViewGroup
        return view
    }

    override fun onDestroy() {
        // Hands the toolbar back to the activity: the date selector is removed and menu clicks go
        // only to the activity.
        attachDateSelector(false)
        setMenuListener(false)
        val allChannelsPresenter = mPresenter
        allChannelsPresenter.clearDisposables()
        val bus = c_2.getDefault()
        if (bus.isRegistered(allChannelsPresenter)) bus.unregister(allChannelsPresenter)

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and clearing the presenter's view keeps neither holding the
        // destroyed view; onViewCreated restores both.
        getChannelList().adapter = null
        adapter = null
        mPresenter.view = null
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued rather than run inside the poster's call.
     */
    @k_2(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFavouriteChannelsUpdated(event: FavouriteChannelUpdated) {
        adapter!!.notifyDataSetChanged()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Showing and hiding swap the toolbar's date selector and menu routing in and out.
        attachDateSelector(!hidden)
        setMenuListener(!hidden)

        if (!hidden) {
            scheduleRefresh()
            getHubsActivity()?.invalidateOptionsMenu()
            // Removing first avoids a duplicate registration, since both this path and onResume
            // can run; observe then re-adds it tied to this fragment's lifecycle.
            EpgState.stateLiveData.apply {
                removeObserver(liveDataObserver)
            }
                .observe(this, liveDataObserver)
        }
    }

    override fun onResume() {
        super.onResume()

        // A hidden fragment still gets onResume, so refresh, menu and login observer are set up
        // only while visible.
        if (!isHidden) {
            scheduleRefresh()
            getHubsActivity()?.invalidateOptionsMenu()

            EpgState.stateLiveData.apply {
                removeObserver(liveDataObserver)
            }
                .observe(this, liveDataObserver)
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts the refresh cycle on each start; onStop clears it again.
        scheduleRefresh()
    }

    override fun onStop() {
        super.onStop()
        // Clearing every handler message stops the self-posting refresh loop.
        handler.removeCallbacksAndMessages(null)
        mPresenter.clearDisposables()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Horizontal orientation lays channels side by side.
        getChannelList().layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        getChannelList().setHasFixedSize(true)
        // Rebuilt here because onDestroyView nulls the adapter while the fragment and presenter
        // survive.
        if (adapter == null) adapter = ChannelEpgAdapter(R.layout.channel_epg, mPresenter)
        getChannelList().adapter = adapter
        getTabs().addOnTabSelectedListener(tabSelectionListener)

        attachDateSelector(true)
        setMenuListener(true)

        // The presenter gets the view last, after the list and tabs it calls into are ready.
        mPresenter.view = this
    }

    override fun setChannels(channels: List<Channel>) {
        adapter!!.setItems(channels)
    }

    override fun showError(message: String, manual: Boolean) {
        Timber.d("showError: $message")
    }

    override fun hasBackButton(): Boolean = false

    /** The favourites filter lives in the options menu, which is rebuilt to show it. */
    override fun setFavouriteFilter(filter: Int, enabled: Boolean) {
        getHubsActivity()?.invalidateOptionsMenu()
    }

    fun setMenuListener(enabled: Boolean) {
        // Does nothing when not hosted by a HubsActivity, or when that activity has no toolbar.
        val hubsActivity = getHubsActivity() ?: return
        hubsActivity.toolbar?.also {
            if (enabled)
                // The fragment handles the item first and the activity only sees it when the
                // fragment returns false; when disabled, every item goes to the activity.
                it.setOnMenuItemClickListener { item ->
                    onOptionsItemSelected(item) || hubsActivity.onOptionsItemSelected(item)
                }
            else
                it.setOnMenuItemClickListener { item -> hubsActivity.onOptionsItemSelected(item) }
        }
    }

    fun attachDateSelector(attach: Boolean) {
        val hubsActivity = getHubsActivity() ?: return
        val toolbar = hubsActivity.toolbar ?: return
        if (attach) {
            (mEpgDateView.parent as ViewGroup?)?.removeView(mEpgDateView)
            toolbar.addView(mEpgDateView, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else
            toolbar.removeView(mEpgDateView)
    }

    fun scheduleRefresh() {
        handler.removeCallbacksAndMessages(null)
        // When the presenter needs no refresh, the clear above has still cancelled any running
        // loop.
        if (!mPresenter.isRefreshNeeded())
            return
        // First refresh lands on the next 10-second boundary.
        val now = System.currentTimeMillis()
        // Example: now % 10000 = 3400 gives delay = 6600, so the first run lands on the next
        // boundary and later runs follow every 10 s.
        val delay = 10000L - (now % 10000L)
        handler.postDelayed(refreshRunnable, delay)
    }

}
