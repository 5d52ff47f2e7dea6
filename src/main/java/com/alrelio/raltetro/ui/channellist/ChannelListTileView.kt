/*
 * A card for one channel tile that wraps a CardItem holder built around this view and drives the
 * holder's presenter through the FeedView callbacks. onFinishInflate checks the holder's view type
 * and initialises its views. Each showItems then resets the view, gives the presenter the caller's
 * scope, reattaches it, sets the new channel and starts loading. onLoadComplete detaches the
 * presenter and recycles the view, so a new showItems is needed before the tile works again.
 */
package com.alrelio.raltetro.ui.channellist

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.alrelio.raltetro.base.data.model.Channel

import app.content.FeedCardViewHolder

import kotlinx.coroutines.CoroutineScope

import app.mvp.view.FeedView

import app.channellist.ChannelListTilePresenter
import app.channellist.PlayerScreen

import app.ui2.CardItem
import app.ui2.FeedItemListener

class ChannelListTileView(
        context: Context,

        attrs: AttributeSet?,
) : CardView(context, attrs), FeedView<Channel> {

    /**
     * Created once per view and reused across every binding. Its presenter and view are cast to
     * ChannelListTilePresenter and FeedCardViewHolder in several methods.
     */
    private val tileHolder = CardItem(this, 0, false, true)
    /**
     * Exposes the same presenter as a PlayerScreen for callers outside the tile.
     */
    val channelListTilePresenter: PlayerScreen
        get() = tileHolder.presenter() as PlayerScreen

    /**
     * Teardown runs in this order: the presenter is detached first, then the view it was driving
     * is recycled.
     */
    override fun onLoadComplete() {
        (tileHolder.presenter() as ChannelListTilePresenter).detachView()
        tileHolder.view().recycle()
    }

    override fun hideProgress() {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Fails early if the tile view is not a FeedCardViewHolder
        tileHolder.view() as FeedCardViewHolder
        // The tile finds its views (and takes its taps) once they are inflated, as the section tiles do.
        tileHolder.view().initViews()
    }

    fun setTileOnClickListener(tileOnClickListener: FeedItemListener) {
        (tileHolder.view() as FeedCardViewHolder).listener = tileOnClickListener
    }

    override fun showError(message: String, providerError: Boolean) {
    }

    override fun showProgress() {
    }

    /**
     * Order matters here. The old state is reset before anything else, and the scope is set before
     * the presenter attaches. The feed item is nulled so an item from an earlier channel does not
     * carry over to this one.
     */
    override fun showItems(coroutineScope: CoroutineScope, data: Channel) {
        tileHolder.view().reset()
        val tilePresenter = tileHolder.presenter() as ChannelListTilePresenter
        val tileView = tileHolder.view() as FeedCardViewHolder
        tilePresenter.setScope(coroutineScope)
        tilePresenter.attachView(tileView)
        tilePresenter.channel = data
        tilePresenter.feedItem = null
        // The view is cleared only if attaching actually succeeded.
        if (tilePresenter.isViewAttached()) {
            tilePresenter.view?.clear()
        }
        tilePresenter.showLoading()
    }
}
