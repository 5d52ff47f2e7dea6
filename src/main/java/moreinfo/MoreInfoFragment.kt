/*
 * Shows item pages in a pager with left and right arrows. The constructor inputs are stored in the
 * fragment arguments, so an instance the fragment manager recreates reads the same values.
 * onViewCreated installs the adapter, jumps to the selected item and registers a page callback.
 * Once scrolling settles, that callback posts updateForPage, which sets up D-pad paging on the
 * actions row, shows or hides the arrows, and resets scroll and selection. updateForPage then
 * calls the subclass's onPageSelected. Subclasses supply the initial offset and react to page
 * changes.
 */
package moreinfo

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.BackNavigable
import app.moreinfo.MoreInfoAdapter
import app.resources11.LayoutIds
import app.ui.clicks.setVisible
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView

/**
 * Shows detailed information about an item.
 */
abstract class MoreInfoFragment(
    items: List<MoreInfoFeedItem>?,
    selectedItem: MoreInfoFeedItem?,
    showActions: Boolean,
    showTitle: Boolean,
    showDetails: Boolean
) : Fragment(LayoutIds.more_info_fragment), BackNavigable {
    /**
     * Kept in the arguments, which the fragment manager hands back when it makes the fragment
     * again (through the subclass's constructor without arguments) as the activity is recreated.
     */
    init {
        arguments = Bundle().apply {
            // putParcelableArrayList takes an ArrayList, so the list is copied into one; a null
            // list is stored as null.
            putParcelableArrayList(ARG_ITEMS, items?.let { ArrayList(it) })
            putParcelable(ARG_SELECTED_ITEM, selectedItem)
            putBoolean(ARG_SHOW_ACTIONS, showActions)
            putBoolean(ARG_SHOW_TITLE, showTitle)
            putBoolean(ARG_SHOW_DETAILS, showDetails)
        }
    }

    /**
     * Each access reads the arguments again rather than caching, so these values stay correct
     * after recreation; requireArguments throws if the fragment has no arguments.
     */
    private val items get() = requireArguments().getParcelableArrayList<MoreInfoFeedItem>(ARG_ITEMS)
    private val selectedItem get() = requireArguments().getParcelable<MoreInfoFeedItem>(ARG_SELECTED_ITEM)
    val showActions get() = requireArguments().getBoolean(ARG_SHOW_ACTIONS)
    val showTitle get() = requireArguments().getBoolean(ARG_SHOW_TITLE)
    val showDetails get() = requireArguments().getBoolean(ARG_SHOW_DETAILS)

    /**
     * Initial offset for items.
     */
    abstract fun getInitialOffset(): Int

    private val pagerLazy get() = lazy { requireView().findViewById<ViewPager2>(com.alrelio.raltetro.R.id.pager) }
    private val pageLeftLazy get() = lazy { requireView().findViewById<AppCompatImageView>(com.alrelio.raltetro.R.id.left) }
    private val pageRightLazy get() = lazy { requireView().findViewById<AppCompatImageView>(com.alrelio.raltetro.R.id.right) }

    /**
     * Focus is not requested on the first resume, where onViewCreated handles it; only later
     * resumes pull focus back to the pager.
     */
    private var firstResume = true

    val pager: ViewPager2
        get() = pagerLazy.value

    override fun canGoBack(): Boolean {
        return true
    }

    override fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapter when the view goes away; if the view is created again,
        // onViewCreated builds a new adapter.
        pager.adapter = null
    }

    override fun onResume() {
        super.onResume()

        if (!firstResume && !pager.hasFocus()) {
            pager.requestFocus()
        }
        firstResume = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pager.adapter = MoreInfoAdapter(items, getInitialOffset(), showActions, showTitle, showDetails)

        // If there is no selected item or no list, the position is 0. If the item is not in the
        // list, indexOf gives -1, so the pager stays where it starts. For example, a selected item
        // at index 3 opens page 3 without animation.
        val position = selectedItem?.let { items?.indexOf(it) } ?: 0
        if (position >= 0) {
            pager.setCurrentItem(position, false)
        }

        // Focus that lands on the pager itself is passed to the current page's actions row, but
        // only if that page is attached.
        pager.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                findProgramView(pager.currentItem)?.actionsView?.requestFocus()
            }
        }

        pager.registerOnPageChangeCallback(PageChangeCallback(pager, this))

        // This is posted so it runs after the pager has laid out its pages; before then,
        // findProgramView finds no view at the position.
        pager.post { updateForPage(pager.currentItem) }
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView, and the page is looked up through that
     * view's layout manager. The result is null when the page is not attached. first throws if
     * there is no RecyclerView child, and the cast throws for any other page view type.
     */
    fun findProgramView(position: Int) =
        pager
            .children
            .first { it is RecyclerView }
            .let {
                val view = it as RecyclerView
                view
                    .layoutManager
                    ?.findViewByPosition(position)
            }
            ?.let { it as MoreInfoProgramView }

    /**
     * Update information for page.
     */
    fun updateForPage(position: Int) {
        val pageView = findProgramView(position)
        val actionsView = pageView?.actionsView
        if (actionsView != null) {
            actionsView.setOnUnhandledKeyListener { event ->
                // Left and right keys the actions row leaves unhandled turn the page
                val step = when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> -1
                    KeyEvent.KEYCODE_DPAD_RIGHT -> 1
                    else -> 0
                }
                // Only key-down counts, so one press turns exactly one page. Focus must be inside
                // the actions row, so keys reaching here from elsewhere are left alone.
                if (step != 0 && event.action == KeyEvent.ACTION_DOWN && actionsView.hasFocus()) {
                    pager.setCurrentItem(pager.currentItem + step, true)
                    // Returning true consumes the key; false lets other handlers see it.
                    true
                } else {
                    false
                }
            }
        }

        val currentPage = findProgramView(pager.currentItem)
        // Only the current page's scroll view gets the D-pad listener, which receives this
        // fragment.
        currentPage?.scrollView?.setOnKeyListener(DpadKeyListener(this))

        val count = pager.adapter?.itemCount ?: 0

        // With 3 pages, position 0 shows only the right arrow, 1 shows both, and 2 shows only the
        // left. With no pages, neither arrow shows.
        pageLeftLazy.value.setVisible(count > 0 && position > 0)
        pageRightLazy.value.setVisible(count > 0 && position < count - 1)

        // Each newly settled page starts scrolled to the top.
        findProgramView(position)
            ?.scrollView
            ?.scrollTo(0, 0)

        findProgramView(position)
            ?.actionsView
            ?.apply {
                // Selection goes back to the first action. Focus is requested on a post, so it
                // comes after the current layout pass.
                selectedPosition = 0
                post { requestFocus() }
            }
        // The subclass hook runs last, after the page's views are reset.
        onPageSelected(position)
    }

    /**
     * Called with a page position for subclasses to react to.
     */
    abstract fun onPageSelected(position: Int)

    /**
     * onPageSelected can fire before a swipe settles, so it only stores the position. The page
     * update waits until scrolling returns to idle.
     */
    private class PageChangeCallback(
        private val pager: ViewPager2,
        private val fragment: MoreInfoFragment
    ) : ViewPager2.OnPageChangeCallback() {
        var currentPage = 0

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Posted so the settled page's views are in place before updateForPage looks them
                // up.
                pager.post { fragment.updateForPage(currentPage) }
            }
        }

        override fun onPageSelected(position: Int) {
            currentPage = position
        }
    }

    private companion object {
        const val ARG_ITEMS = "moreinfo.MoreInfoFragment.items"
        const val ARG_SELECTED_ITEM = "moreinfo.MoreInfoFragment.selected_item"
        const val ARG_SHOW_ACTIONS = "moreinfo.MoreInfoFragment.show_actions"
        const val ARG_SHOW_TITLE = "moreinfo.MoreInfoFragment.show_title"
        const val ARG_SHOW_DETAILS = "moreinfo.MoreInfoFragment.show_details"
    }
}
