/*
 * Applies one of two layouts to the browse rows grid, then syncs the picture-in-graphic host and
 * the header to the same flag. When expanded, the focused row's top is pinned at the top padding.
 * Otherwise focus sits 30% down the grid, offset by that padding.
 */
package app.ui.home2

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import com.alrelio.raltetro.R.dimen as DimenRes
import com.alrelio.raltetro.ui.custom.PictureInGraphic

internal class AlignmentRunnable(
    private val browseFragment: BrowseFragment,
    private val rowsView: VerticalGridView,
    private val shouldExpand: Boolean,
    private val pigHost: PictureInGraphic
) : Runnable {
    override fun run() {
        if (shouldExpand) {
            // Both branches share LOW_EDGE alignment and the padding offset, and differ only in
            // the two percentages, 0 versus 30.
            rowsView.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
            rowsView.windowAlignmentOffsetPercent = 0f
            rowsView.windowAlignmentOffset =
                rowsView.context.resources.getDimensionPixelSize(DimenRes.lb_browse_padding_top)
            rowsView.itemAlignmentOffsetPercent = 0f
        } else {
            rowsView.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
            rowsView.windowAlignmentOffsetPercent = 30f
            rowsView.windowAlignmentOffset =
                rowsView.context.resources.getDimensionPixelSize(DimenRes.lb_browse_padding_top)
            rowsView.itemAlignmentOffsetPercent = 30f
        }

        // Setters run only when the value differs, so repeated runs with the same flag leave the
        // host and header untouched.
        if (shouldExpand != pigHost.showPictureInGraphic) {
            pigHost.showPictureInGraphic = shouldExpand
        }

        val headerView = browseFragment.headerView
        val shouldExpandHeader = shouldExpand
        if (shouldExpandHeader != headerView.isExpanded) {
            headerView.setExpanded(shouldExpandHeader)
        }
    }
}
