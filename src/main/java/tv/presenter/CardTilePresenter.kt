/*
 * Inflates and binds episode tiles shown in card rows. Each ItemViewHolder keeps a coroutine scope
 * in binding. onBindViewHolder builds the tile only when no active scope exists, and
 * onUnbindViewHolder cancels that scope and clears the tile. Bind and unbind must therefore
 * alternate for a holder to be rebuilt with new data.
 */
package tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.alrelio.raltetro.R
import app.rows.ButtonsBarViewAdapter
import app.rows.ItemViewHolder
import com.alrelio.raltetro.ui.tile.CardTileView
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * [Presenter] for presenting episode cards.
 * @see CardTileView
 */
class CardTilePresenter(val context: Context?, val cardType: String) : SectionPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // Only the exact string "vod" selects the VOD layout; every other value, including
        // null-free variants in other case, uses the default tile.
        val resId = if ("vod" == cardType) {
            R.layout.card_vod_episode_tile
        } else {
            R.layout.card_default_episode_tile
        }
        val view = LayoutInflater.from(parent.context).inflate(resId, parent, false) as CardTileView
        // The remote reaches the tile's buttons: a focus the tile takes goes on to them first.
        view.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, o: Any) {
        val itemViewHolder = viewHolder as ItemViewHolder
        val buttonsBarViewAdapter = o as ButtonsBarViewAdapter
        val cardType = cardType

        //need to bind
        if (itemViewHolder.binding?.isActive != true) {
            // The tile's coroutines run on Dispatchers.Default and all end together when this job
            // is cancelled on unbind.
            val parentJob = Job() + Dispatchers.Default
            val scope = CoroutineScope(parentJob)
            itemViewHolder.binding = scope
            val holder = itemViewHolder
            val cardTileView = holder.view as CardTileView
            val binding = itemViewHolder.binding!!
            // The adapter must carry a section; a null one throws here.
            val section = buttonsBarViewAdapter.section!!
            val extras = buttonsBarViewAdapter.extras
            cardTileView.showSection(binding, section, extras)
            cardTileView.setCardType(cardType)
            cardTileView.setActionAdapter(buttonsBarViewAdapter)
        }
        (viewHolder.view as CardTileView).tag = o
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        val holder = viewHolder as ItemViewHolder
        //need to unbind
        if (holder.binding?.isActive == true) {
            holder.binding!!.cancel()
            val cardTileView = holder.view as CardTileView
            cardTileView.presenterViewBinding.getPresenterView().reset()
            cardTileView.setActionAdapter(null)
        }
    }
}
