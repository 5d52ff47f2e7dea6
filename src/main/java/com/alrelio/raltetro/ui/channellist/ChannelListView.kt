/*
 * Hosts the player's channel list: a channel column beside a two-page pager (live and next), whose
 * three RecyclerViews scroll in step. AllChannelPresenter pushes data into this view through the
 * ChannelsView callbacks. The view links itself to the presenter when attached to a window and
 * unlinks when detached. While the hosting lifecycle is started, a main-thread handler asks the
 * presenter to refresh tiles on every 10-second boundary. destroy() cancels the shared coroutine
 * scope and removes the presenter from the repositories and the event bus.
 */
package com.alrelio.raltetro.ui.channellist

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.analytics.x_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import channellist.ChannelAdapter
import channellist.ChannelListPagerAdapter

import com.alrelio.raltetro.ui.channellist.ChannelListCloseListener as CloseOnClickListener

import com.google.android.material.tabs.TabLayout
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import kotlinx.coroutines.launch
import com.alrelio.raltetro.R

import org.greenrobot.eventbus.EventBus as c_2

import app.ui.clicks.addLifecycleObserver
import app.ui.clicks.removeLifecycleObserver

import com.alrelio.raltetro.ui.channellist.ChannelListFilterListener as FilterOnClickListener

import home.HomeViewUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import app.events.Logger2

import moreinfo.CompositeListener

import app.channellist.AllChannelPresenter
import app.channellist.PlayerView2

import app.feed3.FeedRepository as ListenerRegistry

import app.ui2.ScrollToPositionTask
import app.ui2.SlideLeftListener
import app.ui2.SlideRightListener

/**
 * View for showing the player channel list.
 */
class ChannelListView(
        context: Context,

        attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), PlayerView2.ChannelsView, DefaultLifecycleObserver {

    private val tabLayout: TabLayout by lazy { findViewById(R.id.channelListTabLayout) }
    private val channelsRecyclerView: RecyclerView by lazy { findViewById(R.id.channelListRecyclerView) }
    private val viewPager: ViewPager by lazy { findViewById(R.id.containerView) }
    private val filterButton: ImageButton by lazy { findViewById(R.id.channelListSelected) }
    private val closeView: View by lazy { findViewById(R.id.container_channel_list) }
    private val messageTitle: TextView by lazy { findViewById(R.id.channel_list_empty_message_title) }
    private val messageSubtitle: TextView by lazy { findViewById(R.id.channel_list_empty_message_text) }
    private val channelListAdapter by lazy { ChannelAdapter() }
    /**
     * SupervisorJob keeps one failed child from cancelling the others. After destroy cancels this
     * scope, new launches, such as onChannelSelected, no longer run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Shares this view's scope, so cancelling the scope in destroy also stops the presenter's
     * coroutines.
     */
    val channelListPresenter = AllChannelPresenter(coroutineScope, isInEditMode)
    /**
     * The two titles map in order to pager pages 0 and 1.
     */
    private val tabPagerAdapter = ChannelListPagerAdapter(listOf(context.getString(R.string.s_epg_live), context.getString(R.string.s_epg_next)))
    /**
     * One listener instance is shared by all three lists, so they also share the isDispatching
     * flag. For example, dragging the column by dy=30 calls scrollBy(0, 30) on the two tab lists.
     * Their own onScrolled calls then see the flag set and return, which prevents endless echoing.
     * Callbacks with dy=0 are ignored.
     */
    private val scrollSyncListener = object : RecyclerView.OnScrollListener() {
        private var isDispatching = false
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isDispatching && dy != 0) {
                isDispatching = true
                recyclerViews?.forEach {
                    if (it != recyclerView) {
                        it.scrollBy(0, dy)
                    }
                }
                isDispatching = false
            }
        }
    }
    /**
     * Stays null until onFinishInflate fills it, so scroll sync, configuration changes and destroy
     * skip it before then.
     */
    var recyclerViews: List<RecyclerView>? = null
    var closeListener: CloseOnClickListener? = null
    var filterListener: FilterOnClickListener? = null

    private val tileClickAdapterListener = x_2(2, this, context)
    private val channelClickListener = CompositeListener(this, context)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 10000 ms. It stops only when the handler's callbacks are removed in
     * onStop or onDetachedFromWindow.
     */
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            channelListPresenter.refreshTiles()
            handler.postDelayed(this, 10000)
        }
    }

    /**
     * While true, setVisibility returns without starting a new animation.
     */
    var isAnimating = false

    fun getChannelListPresenter(): PlayerView2 {
        return channelListPresenter
    }

    /** A channel picked in the list becomes the channel list's selected (and last seen) channel. */
    fun onChannelSelected(channel: Channel) {
        // Runs in this view's scope, so selection requests made after destroy are dropped.
        coroutineScope.launch { ChannelListManager.selectChannel(channel) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Between detach and the next attach, the presenter has no view to push into.
        channelListPresenter.view = this
        // Registers for onStart and onStop, which start and stop the refresh loop.
        context.addLifecycleObserver(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Is -1 when the layout manager is not linear or no row is visible, and then no scroll is
        // restored.
        val firstPos = (channelsRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        recyclerViews?.forEach {
            // Setting each list's own adapter again forces it to discard and rebind its rows for
            // the new configuration.
            it.adapter = it.adapter
        }
        if (firstPos != -1) {
            setCurrentIndex(firstPos)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null removes every pending callback, including the refresh loop.
        handler.removeCallbacksAndMessages(null)
        channelListPresenter.view = null
        context.removeLifecycleObserver(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        channelsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        channelsRecyclerView.setHasFixedSize(true)
        channelsRecyclerView.adapter = channelListAdapter

        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = tabPagerAdapter
        if (!isInEditMode) {
            // INVISIBLE keeps the button's space in the layout. In edit mode the XML visibility
            // stays as it is.
            filterButton.visibility = if (ChannelListManager.isFavouriteFeatureEnabled()) VISIBLE else INVISIBLE
        }
        filterButton.setOnClickListener { filterListener?.onFilterOnClick() }
        closeView.setOnClickListener {
            closeListener?.onCloseOnClick()
        }

        // Relies on the pager's first two children being present at inflate time. setChannels
        // later casts these same children to ChannelListTabContentView.
        val firstRecyclerView: RecyclerView = viewPager.getChildAt(0).findViewById(R.id.channel_list_tab_content_recycler_view)
        val secondRecyclerView: RecyclerView = viewPager.getChildAt(1).findViewById(R.id.channel_list_tab_content_recycler_view)
        recyclerViews = listOf(channelsRecyclerView, firstRecyclerView, secondRecyclerView)
        // Sync scrolling between blocks recyclerviews
        channelsRecyclerView.addOnScrollListener(scrollSyncListener)
        firstRecyclerView.addOnScrollListener(scrollSyncListener)
        secondRecyclerView.addOnScrollListener(scrollSyncListener)
    }

    /**
     * Called when destroying the view, so all presenters can be detached.
     */
    fun destroy() {
        // Cancelled first, so no coroutine from this scope runs during the rest of teardown.
        coroutineScope.cancel()
        channelListPresenter.clearDisposables()
        // The repository's disposable is disposed only if it exists and is still active.
        val disposable = ChannelRepository.disposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        // Removes the presenter from both listener registries and from the default event bus. It
        // is unregistered from the bus only if it is currently registered there.
        ListenerRegistry.unregister(channelListPresenter)
        ChannelRepository.listeners.remove(channelListPresenter)
        val eventBus = c_2.getDefault()
        if (eventBus.isRegistered(channelListPresenter)) {
            eventBus.unregister(channelListPresenter)
        }
        // A failure while clearing one adapter is logged. It does not stop that list's pool from
        // being cleared, and the other lists are still cleared.
        recyclerViews?.forEach {
            try {
                it.adapter = null
            } catch (e: Exception) {
                Logger2.error(e, "Error clearing adapter")
            }
            it.recycledViewPool.clear()
        }
        try {
            channelsRecyclerView.adapter = null
        } catch (e: Exception) {
            Logger2.error(e, "Error clearing adapter")
        }
        channelsRecyclerView.recycledViewPool.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
        // Removing callbacks first prevents a second loop if onStart runs twice. The delay aligns
        // the first refresh to the next multiple of 10 s: at a time ending in 3456 ms, 3456 mod
        // 10000 gives a delay of 6544 ms.
        handler.postDelayed(refreshRunnable, 10000 - (System.currentTimeMillis() % 10000))
    }

    override fun onStop(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
    }

    fun setChannelListCloseOnClickListener(listener: CloseOnClickListener) {
        this.closeListener = listener
    }

    fun setChannelListFilterOnClickListener(listener: FilterOnClickListener) {
        this.filterListener = listener
    }

    /**
     * The column and both tabs get the same list, so rows line up by position, which the scroll
     * sync relies on. Each call builds new tab adapters: the first tab uses
     * tileClickAdapterListener with index 1, the second uses channelClickListener with index 2.
     */
    override fun setChannels(channels: List<Channel>) {
        channelListAdapter.setItems(channels)
        val firstTabContent: ChannelListTabContentView = viewPager.getChildAt(0) as ChannelListTabContentView
        firstTabContent.setUpAdapter(channelListPresenter, tileClickAdapterListener, 1)
        firstTabContent.setChannels(channels)
        val secondTabContent = viewPager.getChildAt(1) as ChannelListTabContentView
        secondTabContent.setUpAdapter(channelListPresenter, channelClickListener, 2)
        secondTabContent.setChannels(channels)
    }

    override fun setCurrentIndex(index: Int) {
        // Posted so the scroll runs after the list's pending layout.
        channelsRecyclerView.post(ScrollToPositionTask(this, index))
    }

    override fun setSelectedChannel(index: Int, selected: Boolean) {
        // Only the filter button reflects the selection.
        HomeViewUtils.updateFilterButton(context, filterButton, selected)
    }

    /**
     * Only two changes animate: INVISIBLE to shown, and VISIBLE to hidden. A GONE view, or a
     * request for the current state, does nothing. This method never sets visibility itself; it
     * only starts an animation whose listener receives this view.
     */
    override fun setVisibility(visible: Boolean) {
        if (isAnimating) {

            // only animate if we are not already animating
            return
        }
        val previousVisibility = visibility
        if ((visible && previousVisibility == INVISIBLE)) {

            // slide in from left
            val animation: Animation = TranslateAnimation((-width).toFloat(), 0f, 0f, 0f)
            animation.duration = 200
            // With fillAfter false, the view returns to its laid-out position when the animation
            // ends.
            animation.fillAfter = false
            animation.setAnimationListener(SlideRightListener(this))
            startAnimation(animation)
        } else if (!visible && previousVisibility == VISIBLE) {

            // slide out towards left
            val animation: Animation = TranslateAnimation(0f, (-width).toFloat(), 0f, 0f)
            animation.duration = 200
            animation.fillAfter = false
            animation.setAnimationListener(SlideLeftListener(this))
            startAnimation(animation)
        }
    }

    override fun showError(message: String, providerError: Boolean) {
        Logger2.d("showError: $message")
    }

    override fun showProgress() {
    }

    /**
     * When showNoChannelsMessage is true, both lists turn INVISIBLE and the two message texts
     * show. When it is false, the lists show and the texts are GONE. A resource id of 0 leaves the
     * current text unchanged.
     */
    override fun updateProgress(messageTitleResourceId: Int, messageSubtitleResourceId: Int, showNoChannelsMessage: Boolean) {
        channelsRecyclerView.visibility = if (showNoChannelsMessage) INVISIBLE else VISIBLE
        viewPager.visibility = if (!showNoChannelsMessage) VISIBLE else INVISIBLE
        messageTitle.visibility = if (showNoChannelsMessage) VISIBLE else GONE
        messageSubtitle.visibility = if (!showNoChannelsMessage) GONE else VISIBLE
        if (messageTitleResourceId != 0) {
            messageTitle.setText(messageTitleResourceId)
        }
        if (messageSubtitleResourceId != 0) {
            messageSubtitle.setText(messageSubtitleResourceId)
        }
    }

    override fun hideProgress() {
    }

    companion object {

        const val DEFAULT_INT = 0
    }
}
