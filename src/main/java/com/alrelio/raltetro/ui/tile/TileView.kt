/*
 * A card view built with the cardViewStyle theme attribute. It reads an image format, a presenter
 * type and a round-shape flag from its attributes, and keeps the first two as public fields
 * alongside a presenter assigned from outside.
 */
package com.alrelio.raltetro.ui.tile

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.content.RadiusUpdater
import com.alrelio.raltetro.R.attr as ResId
import com.alrelio.raltetro.R.styleable as Styleables
import app.tile.TilePresenter

class TileView(
        context: Context,
        set: AttributeSet?
) : CardView(context, set, ResId.cardViewStyle) {

    var presenter: TilePresenter? = null

    @JvmField
    val imageFormat: Int

    @JvmField
    val presenterType: Int

    init {
        // The try/finally recycles the typed array even if reading an attribute throws; missing
        // attributes default to 0 or false.
        val array = context.theme.obtainStyledAttributes(set, Styleables.TileView, ResId.cardViewStyle, 0)
        val roundShape: Boolean
        try {
            imageFormat = array.getInt(Styleables.TileView_imageFormat, 0)
            array.getBoolean(Styleables.TileView_adjustImage, false)
            presenterType = array.getInt(Styleables.TileView_presenter, 0)
            roundShape = array.getBoolean(Styleables.TileView_roundShape, false)
        } finally {
            array.recycle()
        }
        // With roundShape set, a pre-draw listener built around this view is registered through
        // RadiusUpdater and runs before each draw.
        if (roundShape) {
            viewTreeObserver.addOnPreDrawListener(RadiusUpdater(this))
        }
    }
}
