/*
 * Shows a list of content items that the user can toggle, above a title, a description and an
 * action button, and leaves the item source, the text and the refresh step to subclasses. When the
 * view is created, the leanback rows grid is wrapped into the filtering layout. The adapter and
 * click listener are attached, then the items from getAvailableListsCopy are pushed through
 * setItems, which diffs them into the shared grid adapter. The selected and unselected sets are
 * worked out from each item's isVisible flag. The lazy view lookups call requireView, so they must
 * not be read before the view exists.
 */
package app.filtering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.media3.exoplayer.trackselection.c_2
import app.diff.ItemDiffCallback
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import app.ui.clicks.setOnSafeClickListener
import app.ui5.TimedValue
import com.alrelio.raltetro.base.data.model.ContentItem

abstract class FilteringListFragment<T : ContentItem<*>> : RowsSupportFragment(), OnItemViewClickedListener {

    /**
     * One diff callback is kept for the fragment, so every setItems call compares old and new
     * lists the same way.
     */
    private val diffCallback = FilterDiffCallback()

    private class FilterDiffCallback : ItemDiffCallback<Any>(1) {
        // Item identity compares getItemId(), while content sameness uses equals().
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as ContentItem<*>).itemId == (newItem as ContentItem<*>).itemId
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as ContentItem<*>) == (newItem as ContentItem<*>)
        }
    }

    /**
     * The lookup runs on first access and the result is cached; if it is read before onCreateView
     * returns a view, requireView throws IllegalStateException.
     */
    private val titleView: TextView by lazy {
        requireView().findViewById<TextView>(ResourceIds.filtering_list_fragment_title)
    }
    private val descriptionView: TextView by lazy {
        requireView().findViewById<TextView>(ResourceIds.filtering_list_fragment_description)
    }
    protected val containerLayout: RelativeLayout by lazy {
        requireView().findViewById<RelativeLayout>(ResourceIds.container)
    }
    protected val actionButton: AppCompatButton by lazy {
        requireView().findViewById<AppCompatButton>(ResourceIds.filtering_list_fragment_action_button)
    }
    /**
     * Kept as a Lazy so the adapter is only built on first use, either in onViewCreated or in an
     * earlier setItems call.
     */
    protected val gridAdapter: Lazy<ArrayObjectAdapter> = lazy { DataAdapter() }

    /** Down from the last row leaves the list for the action button, while the button is enabled. */
    fun canLeaveList(): Boolean = actionButton.isEnabled

    fun getExitView(): View = actionButton

    /**
     * Returns a copy of all items available to filter toggle (whether visible or not)
     */
    abstract fun getAvailableListsCopy(): List<T>

    /**
     * Description text to be shown as informative to the user
     */
    abstract fun getDescription(): String

    abstract fun getListTitle(): String

    /**
     * The function to call when re-building the lists
     */
    abstract fun refreshFilters()

    /**
     * Whether filtering is possible at all.
     */
    abstract fun isFilterable(): Boolean

    /**
     * Builds a fresh ArrayList from a fresh copy each call; for example, if A is visible and B is
     * hidden, the result is [A] and getUnselectedItems gives [B].
     */
    fun getSelectedItems(): ArrayList<T> {
        return getAvailableListsCopy().filter { it.isVisible() }.toCollection(ArrayList())
    }

    fun getUnselectedItems(): ArrayList<T> {
        return getAvailableListsCopy().filter { !it.isVisible() }.toCollection(ArrayList())
    }

    open fun setItems(items: List<T>) {
        // Each item is wrapped with its own hash code widened to Long; a hash of -5 becomes -5L.
        val converted = items.map { TimedValue(it.hashCode().toLong(), it) }
        // Passing the diff callback lets the adapter apply only the changed, added or removed
        // entries.
        gridAdapter.value.setItems(converted, diffCallback)
    }

    fun updateTitle() {
        // Reads the subclass title at call time, so calling it again after subclass state changes
        // updates the text.
        titleView.text = getListTitle()
    }

    // Wraps the grid view of the base fragment into the filtering layout
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class builds the rows grid view, which is then nested inside the inflated
        // layout.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot false, because the returned root is attached by the fragment
        // manager itself.
        val rootView = inflater.inflate(LayoutIds.filtering_list_fragment, container, false)
        rootView.findViewById<ViewGroup>(ResourceIds.container).addView(view)
        return rootView
    }

    /**
     * Final so subclasses cannot skip detaching the adapter and the click listener once the view
     * goes away.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        setAdapter(null)
        setOnItemViewClickedListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FOCUS_AFTER_DESCENDANTS lets children such as grid rows take focus first; the container
        // only keeps focus when none of them do.
        with (containerLayout) {
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            requestFocus()
        }
        verticalGridView.setOnUnhandledKeyListener(c_2(this))
        // The adapter and click listener are attached before setItems, so the first items go into
        // the adapter that the grid already shows.
        setAdapter(gridAdapter.value)
        setOnItemViewClickedListener(this)
        setItems(getAvailableListsCopy())
        updateTitle()
        descriptionView.text = getDescription()
        // Each click on the action button hands control to the subclass refreshFilters.
        actionButton.setOnSafeClickListener { refreshFilters() }
    }
}
