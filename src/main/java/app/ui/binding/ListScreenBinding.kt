/*
 * Drives a list screen from a section view model. Its uiStateView LiveData supplies a load result
 * whose section data fills the tile adapter, the pull-to-refresh spinner and the action bar title.
 * The LiveData is observed through slot 0, so each new value sets a dirty bit and schedules
 * executeBindings. A pull-to-refresh gesture goes through refreshListener to performAction, which
 * asks the current view model to refresh.
 */
package app.ui.binding

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.content.TileAdapter
import app.home.WidgetData
import app.listeners.ActionClickListener
import app.more.ui.PlaybackServices
import app.more.ui.SectionViewModel
import app.network.LoadResult
import com.alrelio.raltetro.R
import app.ui.clicks.findAppCompatActivity
import com.alrelio.common.widget.ColoredSwipeRefreshLayout

class ListScreenBinding private constructor(
    component: DataBindingComponent,
    view: View,
    os: Array<Any?>,
) : BaseListBinding(
    component, view,
    os[3] as RecyclerView,
    os[2] as ColoredSwipeRefreshLayout,
    os[1] as Toolbar,
), ActionClickListener.ActionTarget {
    /**
     * Bits: 0x1 means the LiveData value changed, 0x2 the view model was replaced, and 0x4 a full
     * invalidation.
     */
    var dirtyFlags: Long = -1L
    /**
     * Holds this binding as the action target with id 1; it is attached to the refresh layout only
     * on a full invalidation.
     */
    val refreshListener: ActionClickListener =
        ActionClickListener(this, 1)

    constructor(
        component: DataBindingComponent,
        view:      View,
    ) : this(component, view,
        mapBindings(component, view, 5,
            null, sViewIds)
    )

    init {
        ensureBindingComponentIsNotNull(PlaybackServices::class.java)
        (os[0] as RelativeLayout).setTag(null)
        recyclerView  .setTag(null)
        refreshLayout .setTag(null)
        toolbar       .setTag(null)

        setRootTag(view)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            23 -> {
                setItem(value as SectionViewModel?)
                return true
            }
        }; return false
    }

    override fun setItem(viewModel: SectionViewModel?) {
        this.mItem = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2 }
        notifyPropertyChanged(23)
        super.requestRebind()
    }

    /**
     * With no view model set, the gesture does nothing.
     */
    override fun performAction() {
        val viewModel = this.mItem
        if (viewModel != null) {
            viewModel.refresh()
        }
    }

    override fun executeBindings() {
        var value:     LoadResult<*>? = null
        var builder:   SpannableStringBuilder? = null
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        val viewModel = mItem

        if ((flags and 0x7L) != 0L) {
            val uiStateView: LiveData<*>? = viewModel?.uiStateView
            updateLiveDataRegistration(0, uiStateView)
            // Reading the value directly means it is null both when no view model is set and when
            // the LiveData has not emitted yet.
            value = uiStateView?.value as LoadResult<*>?
        }
        if ((flags and 0x7L) != 0L) {
            val adapter = recyclerView.adapter
            // Tiles are submitted only when the list already has a TileAdapter and the result
            // carries section data with a non-null item list; otherwise the adapter keeps its
            // current list.
            if (adapter is TileAdapter && value != null) {
                val widgetData = value.getOrNull() as WidgetData.SectionData?
                if (widgetData != null) {
                    val tiles = widgetData.items
                    if (tiles != null) {
                        adapter.submitList(tiles)
                    }
                }
            }

            refreshLayout.isRefreshing = value != null && value is LoadResult.Loading

            val context: Context? = toolbar.context
            if (context != null) {
                val activity = context.findAppCompatActivity()
                if (activity != null) {
                    val supportActionBar = activity.supportActionBar
                    // While a load is in progress, the existing title is kept.
                    if (supportActionBar != null && (value == null || value !is LoadResult.Loading)) {
                        val widgetData = if (value != null) value.getOrNull() as WidgetData.SectionData? else null
                        val title: String? = widgetData?.title
                        if (title != null) {
                            // Title followed by the item count in a smaller size
                            val count = widgetData?.items?.size ?: 0
                            // For example, the title "News" with 12 items becomes "News (12)",
                            // with "(12)" drawn at three quarters of the normal text size.
                            builder = SpannableStringBuilder(title).append(' ')
                                .append("($count)", RelativeSizeSpan(0.75f), 33)
                        }
                        // When the result has no section data or no title, builder stays null and
                        // the title is cleared.
                        supportActionBar.title = builder
                    }
                }
            }
        }
        // Only the 0x4 bit from invalidateAll matches here, so the listener is set once per full
        // invalidation rather than on every data change.
        if ((flags and 0x4L) != 0L) {
            refreshLayout.setOnRefreshListener(refreshListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                val bind = value as LiveData<*>?
                when (fieldId) {
                    0 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x1 }; return true
                    }
                }
            }
        };return false
    }

    companion object {
        /**
         * Maps the loading view's id to slot 4 of the bindings array built by mapBindings.
         */
        val sViewIds = SparseIntArray()

        init {
            sViewIds.put(R.id.loading, 4)
        }
    }
}
