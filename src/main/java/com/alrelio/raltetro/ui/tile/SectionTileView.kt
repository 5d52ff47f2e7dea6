/*
 * A card view that reads tile settings from theme attributes and app config. It hands every load,
 * progress, error and section call to a binder that is created lazily on first access. Subclasses
 * change the binder by overriding createPresenterViewBinding. Because of the lazy creation, that
 * override runs outside the constructor, when all three settings are already assigned. When
 * inflation finishes, initViews is called on the binder's presenter view.
 */
package com.alrelio.raltetro.ui.tile

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Section
import app.common.CommonAppManager
import app.content.BaseTile
import app.content.SectionTileBinder
import kotlinx.coroutines.CoroutineScope
import app.metadata2.MetadataPresenter
import app.mvp.view.SectionLoadView
import com.alrelio.raltetro.R.styleable as Styleables
import app.tile.TileMetadataPresenter

open class SectionTileView(
        context: Context,
        attrs: AttributeSet?
) : CardView(context, attrs), SectionLoadView<Section, FeedItem> {

    private val mPresenterViewBinding: SectionTileBinder<TileMetadataPresenter<*>, BaseTile<TileMetadataPresenter<*>>> by lazy {
        createPresenterViewBinding()
    }

    val allowExpansion: Boolean
    val imageFormat: Int
    val adjustImage: Boolean

    init {
        // Expansion is allowed unless the app config sets tileExpansionDisabled.
        allowExpansion = !CommonAppManager(context).config.tileExpansionDisabled
        // Missing attributes fall back to image format 0 and adjustImage false. The typed array is
        // recycled once both values are read.
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.SectionTileView, 0, 0)
        imageFormat = typedArray.getInt(Styleables.SectionTileView_imageFormat, 0)
        adjustImage = typedArray.getBoolean(Styleables.SectionTileView_adjustImage, false)
        typedArray.recycle()
    }

    val presenterViewBinding: SectionTileBinder<TileMetadataPresenter<*>, BaseTile<TileMetadataPresenter<*>>>
        get() = mPresenterViewBinding

    val presenter: MetadataPresenter<*>
        get() = mPresenterViewBinding.getPresenter()

    final override fun onLoadComplete() {
        mPresenterViewBinding.onLoadComplete()
    }

    final override fun hideProgress() {
        mPresenterViewBinding.hideProgress()
    }

    open fun createPresenterViewBinding(): SectionTileBinder<TileMetadataPresenter<*>, BaseTile<TileMetadataPresenter<*>>> {
        return SectionTileBinder(this, imageFormat, adjustImage, allowExpansion)
    }

    /**
     * This is final, so subclasses cannot skip initializing the presenter view once inflation is
     * done.
     */
    public final override fun onFinishInflate() {
        super.onFinishInflate()
        mPresenterViewBinding.getPresenterView().initViews()
    }

    /**
     * The presenter view is reset before the binder shows the new model and item, so it starts
     * from a clean state for each section.
     */
    final override fun showSection(coroutineScope: CoroutineScope, model: Section, item: FeedItem?) {
        mPresenterViewBinding.getPresenterView().reset()
        mPresenterViewBinding.showSection(coroutineScope, model, item)
    }

    final override fun showError(message: String, refreshButton: Boolean) {
        mPresenterViewBinding.showError(message, refreshButton)
    }

    final override fun showProgress() {
        mPresenterViewBinding.showProgress()
    }
}
