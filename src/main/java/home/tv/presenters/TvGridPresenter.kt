package home.tv.presenters

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ShadowOverlayHelper
import androidx.leanback.widget.VerticalGridPresenter

/**
 * The TV home grid's presenter: a zooming vertical grid whose item shadows are rounded to the
 * tiles' corner radius. itemSpan is how many grid cells one tile takes (1 or 2).
 */
class TvGridPresenter(private val cornerRadius: Int, val itemSpan: Int) :
    VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM, false) {

    override fun createShadowOverlayOptions(): ShadowOverlayHelper.Options =
        ShadowOverlayHelper.Options().roundedCornerRadius(cornerRadius)
}
