/*
 * Extends the pager-style more-info fragment and keeps a leanback rows list in step with it. Each
 * page the pager selects moves the rows selection to the matching row. On Android P and later the
 * root view also gets an unhandled-key listener. The initial offset is a fixed value.
 */
package app.card.tv

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import app.resources11.ResourceIds
import moreinfo.MoreInfoFeedItem
import moreinfo.MoreInfoFragment as MoreInfoPagerFragment

class MoreInfoRowsFragment(
    feedItems: ArrayList<MoreInfoFeedItem>,
    initialFeedItem: MoreInfoFeedItem?,
    allowPlayback: Boolean
) : MoreInfoPagerFragment(feedItems, initialFeedItem, allowPlayback, false, false) {

    /**
     * Lazy caches its first result, including null, so a lookup made before the child exists stays
     * null for this instance.
     */
    private val rowsFragment by lazy {
        childFragmentManager.findFragmentById(com.alrelio.raltetro.R.id.more_info_rows_fragment) as? RowsSupportFragment
    }

    private val flags = 32768

    override fun getInitialOffset() = flags

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // addOnUnhandledKeyEventListener only exists from API 28, so older devices get no such
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.addOnUnhandledKeyEventListener(UnhandledKeyBackListener(this))
        }
    }

    /**
     * For example, page 0 selects row 2 and page 3 selects row 5; passing false jumps to the row
     * without smooth scrolling.
     */
    override fun onPageSelected(selectedIndex: Int) {
        // skip the two leading rows
        rowsFragment?.setSelectedPosition(
            selectedIndex + 2, false
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
