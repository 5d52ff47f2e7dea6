package app.ui5

import android.content.res.TypedArray
import android.view.ContextThemeWrapper
import androidx.annotation.Dimension
import com.alrelio.raltetro.R.attr as AttrIds
import com.alrelio.raltetro.R.styleable as StyleableIds
import com.google.android.material.card.MaterialCardView

/**
 * Shared class for a card view with behaviour on TV. When card is selected additional style is applied to card. Applying style
 * is done by updating [strokeWidth]
 *
 * See [StyleableIds.TvCardView] for attributes.
 */
open class TvCardView @JvmOverloads constructor(
    context: ContextThemeWrapper
) : MaterialCardView(context, null, AttrIds.materialCardViewStyle) {

    /**
     * Pixel size read once at construction; 0 when the attribute is unset.
     */
    @Dimension
    private val selectedStrokeWidth: Int

    @Dimension
    private val unselectedStrokeWidth: Int

    init {
        // With no attribute set, values come only from the theme's card style.
        val array: TypedArray = context.obtainStyledAttributes(
            null,
            StyleableIds.TvCardView,
            AttrIds.materialCardViewStyle,
            0
        )
        // recycle sits in finally so the TypedArray is released even when a read throws.
        try {
            selectedStrokeWidth = array.getDimensionPixelSize(StyleableIds.TvCardView_selectedStrokeWidth, 0)
            unselectedStrokeWidth = array.getDimensionPixelSize(StyleableIds.TvCardView_strokeWidth, 0)
        } finally {
            //noinspection ResourceType
            array.recycle()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Selection alone sets the stroke width, so setting strokeWidth directly is overwritten
        // here.
        strokeWidth = if (selected) {
            selectedStrokeWidth
        } else {
            unselectedStrokeWidth
        }
    }
}
