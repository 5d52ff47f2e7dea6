/*
 * Builds the row view holder for card rows by picking a layout from the wrapped card presenter's
 * type. The layout is wrapped in a DetailsRowViewHolder with its own DetailsRowAdapter, and then
 * the details frame is styled. Binding, observers and the select effect come from
 * OverviewRowPresenter.
 */
package tv.presenter

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.R as LeanbackR
import androidx.leanback.widget.RowPresenter
import com.alrelio.raltetro.R
import app.callbacks.UnhandledKeyListener
import app.leanback.rows.CustomRowPresenter
import app.rows.DetailsRowAdapter
import app.rows.DetailsRowViewHolder
import java.security.InvalidParameterException

class CardRowPresenter(presenter: SectionPresenter) : OverviewRowPresenter(presenter) {

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only these two presenter types have a layout, so any other SectionPresenter fails at row
        // creation.
        val layoutId: Int = when (presenter) {
            is CardTilePresenter -> R.layout.card_tile_row_view
            is CustomRowPresenter -> R.layout.card_header_row_view
            else -> throw InvalidParameterException("$presenter not supported")
        }

        val rootView = inflater.inflate(layoutId, parent, false)
        val vh = DetailsRowViewHolder(rootView, presenter).apply {
            adapter = DetailsRowAdapter(this)
        }
        val detailsFrame = vh.detailsFrame

        // detailsOverlay is fixed to true in OverviewRowPresenter, so this always runs when the
        // background view exists.
        if (detailsOverlay) {
            detailsFrame.findViewById<View>(R.id.details_overview_actions_background)?.setBackgroundColor(Color.TRANSPARENT)
        }

        val dimension = detailsFrame.resources.getDimensionPixelSize(LeanbackR.dimen.lb_rounded_rect_corner_radius)
        // The corner radius is read once, and getOutline uses the view's current size each time
        // the outline is computed, so clipping follows resizes.
        detailsFrame.outlineProvider = object : android.view.ViewOutlineProvider() {
            override fun getOutline(view: View, outline: android.graphics.Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, dimension.toFloat())
        }
        detailsFrame.clipToOutline = true

        // selectEffectEnabled is set false in OverviewRowPresenter's init, so the foreground is
        // dropped. View.setForeground only exists from API 23.
        if (!selectEffectEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vh.detailsFrame.foreground = null
        }
        vh.actionsGrid.setOnUnhandledKeyListener(UnhandledKeyListener(vh))
        val detailsContent = rootView.findViewById<View>(R.id.details_frame)
        val params = detailsContent.layoutParams

        // The frame wraps its content height but keeps at least 50 pixels.
        detailsContent.apply {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            minimumHeight = 50
        }
        return vh
    }
}
