/*
 * Connects a section to its tile: showSection casts the inherited presenter and tile view to the
 * type parameters, binds the coroutine scope, attaches the view and loads the metadata with the
 * section's text, image variant and flags. onLoadComplete then detaches the presenter and unbinds
 * the tile's views. The progress and error callbacks do nothing.
 */
package app.content

import androidx.cardview.widget.CardView
import cards.BaseCardPresenter
import app.tile.TileView
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Section
import kotlinx.coroutines.CoroutineScope
import app.mvp.view.SectionLoadView
import app.tile.TileMetadataPresenter

open class SectionTileBinder<P: TileMetadataPresenter<*>, PV: BaseTile<P>>(view: CardView, columnNum: Int, border: Boolean, useDefaultCard: Boolean): BaseCardPresenter(view, columnNum, border, useDefaultCard), SectionLoadView<Section, FeedItem> {
    final override fun showSection(coroutineScope: CoroutineScope, model: Section, data: FeedItem?) {
        // These casts are unchecked, so a presenter or tile of the wrong type fails only when its
        // members are first used.
        val p = presenter as P
        val v = tileView as PV
        p.bindScope(coroutineScope)
        (p as TileMetadataPresenter<TileView>).attachView(v)
        val defaultText = model.tileText
        val tileVariant = model.widgetConfig?.tileConfig?.contentImageVariant
        p.loadMetadata(
            data,
            defaultText,
            tileVariant,
            model.isTileVisible(),
            model.isTileFlagged(),
            model.isParentalControlled()
        )
    }
    /**
     * The presenter is detached before the views are unbound.
     */
    final override fun onLoadComplete() {
        (presenter as P).detachView()
        (tileView as PV).unbindViews()
    }

    final override fun hideProgress() {}

    final override fun showError(message: String, activatable: Boolean) {}

    final override fun showProgress() {}
}
