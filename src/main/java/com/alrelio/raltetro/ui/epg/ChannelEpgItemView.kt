/*
 * Shows one feed item as an EPG tile card. showItems resets the holder's tile, hands the coroutine
 * scope and the tile to the presenter, and binds the item; onLoadComplete unbinds the presenter
 * and then releases the tile. Progress and error calls do nothing.
 */
package com.alrelio.raltetro.ui.epg

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.alrelio.raltetro.base.data.model.FeedItem
import epg.EpgTilePresenter
import epg.EpgTileScreen
import epg2.ChannelEpgCardPresenter
import app.mvp.view.FeedView
import app.content.EpgTile
import kotlinx.coroutines.CoroutineScope

class ChannelEpgItemView(context: Context, attrs: AttributeSet?) : CardView(context, attrs), FeedView<FeedItem> {
    val presenterHolder = ChannelEpgCardPresenter(this)

    override fun showItems(coroutineScope: CoroutineScope, data: FeedItem) {
        // Clears the tile before the new item is bound to it.
        presenterHolder.tileView.reset()

        with(presenterHolder.presenter as EpgTileScreen) {
            attachScope(coroutineScope)
            attachTile(presenterHolder.tileView as EpgTile)
            bind(data, null, null, true, false, false)
        }
    }


    /**
     * Throws ClassCastException if the holder's presenter is not an EpgTilePresenter.
     */
    fun getEpgTilePresenter(): EpgTilePresenter = presenterHolder.presenter as EpgTilePresenter

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Fails early when the holder is not bound to an EPG tile
        presenterHolder.tileView as EpgTile
        // The tile finds its views once they are inflated, as the section tiles do.
        presenterHolder.tileView.initViews()
    }

    override fun showProgress() {}
    override fun hideProgress() {}
    override fun onLoadComplete() {
        presenterHolder.presenter.let {
            with(it as EpgTileScreen) {
                unbind()
            }
        }
        // Released after unbind, the reverse of the attach order in showItems.
        presenterHolder.tileView.release()
    }

    override fun showError(message: String, isFatal: Boolean) {
    }
}
