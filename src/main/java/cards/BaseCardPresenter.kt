package cards

import android.content.Context
import androidx.cardview.widget.CardView
import app.content.BaseTile
import app.metadata2.MetadataPresenter
import app.tile.TileMetadataPresenter
import app.tile.TileView
import content.PresenterView

/**
 * Binds one card: the presenter that loads the card's item and the tile view it drives, both made
 * on first use for the card view that hosts them. Subclasses pick other presenters and tiles.
 */
open class BaseCardPresenter(
    val cardView: CardView,
    val imageFormat: Int,
    val adjustImage: Boolean,
    val allowExpansion: Boolean,
) {
    private val presenterLazy = lazy { createPresenter(cardView.context) }
    private val tileViewLazy = lazy { createPresenterView(cardView, imageFormat, adjustImage, allowExpansion) }

    val presenter: MetadataPresenter<*>
        @JvmName("presenterValue") get() = presenterLazy.value

    val tileView: PresenterView
        @JvmName("tileViewValue") get() = tileViewLazy.value

    fun getPresenter(): MetadataPresenter<*> = presenterLazy.value

    fun getPresenterView(): PresenterView = tileViewLazy.value

    /** The card's presenter and tile view, under the call names the channel-list tile uses. */
    fun presenter(): MetadataPresenter<*> = presenterLazy.value

    fun view(): PresenterView = tileViewLazy.value

    open fun createPresenter(context: Context): MetadataPresenter<*> = TileMetadataPresenter<TileView>(context)

    open fun createPresenterView(tileContainer: CardView, imageFormat: Int, adjustImage: Boolean, allowExpansion: Boolean): PresenterView =
        BaseTile(tileContainer, getPresenter() as TileMetadataPresenter<*>, imageFormat, adjustImage)
}
