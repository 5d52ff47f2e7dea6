/*
 * Builds a details row from an inflated layout. It creates the overview view through the given
 * presenter, docks it in the description container, and takes the actions grid from that overview
 * view. The grid gets scroll, child-selected and key listeners bound to this holder, and its left
 * and right fading edges share one length taken from a dimension resource. DetailsRowAdapter adds
 * layoutChangeListener to each attached item and calls updateFadingEdges on detach.
 * updateFadingEdges reads selectedPosition.
 */
package app.rows

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.Presenter
import androidx.media3.exoplayer.trackselection.c_2
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.ResourceIds
import tv.presenter.SectionPresenter

/**
 * View holder for a details row with its description and action buttons.
 */
class DetailsRowViewHolder(view: View, detailsPresenter: SectionPresenter): RowPresenter.ViewHolder(view) {

    // Frame around the details overview
    val detailsFrame: FrameLayout

    @JvmField
    val detailsPresenter: Presenter
    @JvmField
    val overviewViewHolder: Presenter.ViewHolder
    @JvmField
    val actionsGrid: HorizontalGridView
    @JvmField
    var adapter: DetailsRowAdapter? = null
    @JvmField
    var selectedPosition = 0

    /**
     * These listeners are declared before the init block, so they already exist when init runs.
     */
    val layoutChangeListener = LayoutChangeListener(this)
    val scrollListener = RowListenerAdapter(this)

    init {
        val root = view.findViewById<View>(ResourceIds.details_root) as ViewGroup

        detailsFrame = view.findViewById<View>(ResourceIds.details_frame) as FrameLayout

        val descriptionDock = view.findViewById<View>(ResourceIds.details_overview_description) as ViewGroup

        this.detailsPresenter = detailsPresenter
        // The holder is created with the dock as its parent and only then added to it, so the dock
        // holds exactly this one overview view.
        overviewViewHolder = detailsPresenter.onCreateViewHolder(descriptionDock)
        descriptionDock.addView(overviewViewHolder.view)

        actionsGrid = overviewViewHolder.view.findViewById<View>(ResourceIds.details_overview_actions) as HorizontalGridView
        actionsGrid.setHasOverlappingRendering(false)
        actionsGrid.addOnScrollListener(ScrollListener(this))
        // The adapter field is declared above this block and is still null here, so the grid
        // starts without an adapter.
        actionsGrid.setAdapter(adapter)
        actionsGrid.setOnChildSelectedListener(c_2(this))
        onKeyListener = KeyListenerAdapter(0, this)

        val fadeLength = view.resources.getDimensionPixelSize(DimenRes.lb_details_overview_actions_fade_size)
        actionsGrid.setFadingRightEdgeLength(fadeLength)
        actionsGrid.setFadingLeftEdgeLength(fadeLength)
    }

    fun updateFadingEdges() {
        // With selectedPosition 3, this looks up the item at layout position 2. With
        // selectedPosition 0, it asks for position -1 and gets null.
        val vh = actionsGrid.findViewHolderForLayoutPosition(selectedPosition - 1)

        if (vh != null) {
            val prePaddingLarger = vh.itemView.right > actionsGrid.width
        }

        val firstVh = actionsGrid.findViewHolderForLayoutPosition(0)
        // This is true when the first item is laid out and its left edge is past the grid's start,
        // for example left = -12.
        val postPaddingLarger = firstVh != null && firstVh.itemView.left < 0
    }

}
