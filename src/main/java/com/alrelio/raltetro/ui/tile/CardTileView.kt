/*
 * A section tile that swaps in a binder whose presenter is a channel card presenter and whose
 * presenter view is a program tile view. Its setters then reach into that view. Every setter goes
 * through cardTilePresenterView, which casts the binder's presenter view. Calling a setter early
 * therefore triggers the lazy binder creation in the base class. The card type picks which expand
 * and collapse scene layouts are loaded, and expansion is then applied without animation.
 */
package com.alrelio.raltetro.ui.tile

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import feed.ui.card.ChannelCardPresenter
import feed.ui.card.ChannelPresenterContract
import com.alrelio.raltetro.ui.card.tv.CardActivityTV
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoTileActivityTV
import app.content.BaseTile
import app.content.ClickHandler2
import content.PresenterView
import com.alrelio.raltetro.ui.tile.ProgramTileView as CardTilePresenterView
import app.content.SectionTileBinder
import app.metadata2.MetadataPresenter
import app.resources11.LayoutIds
import app.rows.RowPresenterView
import app.tile.TileMetadataPresenter

class CardTileView(
        context: Context,
        attrs: AttributeSet?
) : SectionTileView(context, attrs) {

    /**
     * The cast throws ClassCastException if the binder returns any other presenter view type; the
     * factory below builds a ProgramTileView.
     */
    private val cardTilePresenterView: CardTilePresenterView
        get() {
            return presenterViewBinding.getPresenterView() as CardTilePresenterView
        }

    /**
     * A null listener clears the image's click listener. The accessibility click label is replaced
     * either way, with the string resource resolved through the presenter view's context.
     */
    fun setClickAction(clickListener: CardTilePresenterView.OnTileClickListener?, @StringRes contentDescription: Int) {
        val imageView = cardTilePresenterView.image
        imageView?.setOnClickListener(clickListener?.let { ClickHandler2(it) })
        imageView?.let {
            ViewCompat.replaceAccessibilityAction(it, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, cardTilePresenterView.viewContext.getText(contentDescription), null)
        }
    }

    override fun createPresenterViewBinding(): SectionTileBinder<TileMetadataPresenter<*>, BaseTile<TileMetadataPresenter<*>>> {
        return CardTilePresenterFactory(this, imageFormat, adjustImage, allowExpansion)
    }

    /**
     * The adapter is stored first. The immediate refresh runs only when the tile is already
     * focused and the adapter is non-null, so storing null skips it.
     */
    fun setActionAdapter(actionAdapter: RowPresenterView?) {
        cardTilePresenterView.detailsPresenter = actionAdapter
        if (cardTilePresenterView.focused && actionAdapter != null) {
            actionAdapter.showEmpty()
            cardTilePresenterView.updatePurchaseState()
        }
    }

    /**
     * Only the exact string "vod" picks the VOD scene layouts; any other value, including an empty
     * string, falls back to the default ones.
     */
    fun setCardType(cardType: String) {
        val expanded: Int
        val collapsed: Int
        if ("vod" == cardType) {
            expanded = LayoutIds.card_vod_episode_tile_scene_expanded
            collapsed = LayoutIds.card_vod_episode_tile_scene_collapsed
        } else {
            expanded = LayoutIds.card_default_episode_tile_scene_expanded
            collapsed = LayoutIds.card_default_episode_tile_scene_collapsed
        }
        val context = cardTilePresenterView.itemView.context
        // Inside CardActivityTV or MoreInfoTileActivityTV, no transitions are loaded and expansion
        // is not reapplied, so there the call changes nothing.
        if (context !is CardActivityTV && context !is MoreInfoTileActivityTV) {
            cardTilePresenterView.expandTransitions.load(context, expanded)
            cardTilePresenterView.collapseTransitions.load(context, collapsed)
            cardTilePresenterView.applyExpansion(false)
        }
    }

    fun setOnTileExpandedListener(listener: CardTilePresenterView.OnTileExpandListener?) {
        cardTilePresenterView.expandListener = listener
    }

    /**
     * The animate flag is ignored. The call acts only when showInfoOnly is set and the state
     * differs; for example, going from false to true stores the flag and applies it without
     * animation.
     */
    fun setExpanded(expanded: Boolean, animate: Boolean) {
        if (cardTilePresenterView.showInfoOnly) {
            if (cardTilePresenterView.expanded != expanded) {
                cardTilePresenterView.expanded = expanded
                cardTilePresenterView.applyExpansion(false)
            }
        }
    }

    /**
     * A binder subclass that only changes which presenter and which presenter view get created.
     */
    class CardTilePresenterFactory(
            tileContainer: CardView,
            imageFormat: Int,
            adjustImage: Boolean,
            allowExpansion: Boolean
    ) : SectionTileBinder<TileMetadataPresenter<*>, BaseTile<TileMetadataPresenter<*>>>(tileContainer, imageFormat, adjustImage, allowExpansion) {

        override fun createPresenter(context: Context): MetadataPresenter<*> = ChannelCardPresenter(context)

        override fun createPresenterView(tileContainer: CardView, imageFormat: Int, adjustImage: Boolean,
                                         allowExpansion: Boolean): PresenterView {
            // The !! that follows throws NullPointerException if getPresenter returns null at this
            // point.
            val presenter = getPresenter() as ChannelPresenterContract?
            return CardTilePresenterView(tileContainer, presenter!!, imageFormat, adjustImage, allowExpansion)
        }
    }
}
