/*
 * Base screen that shows a vertical grid of channel tiles with a title, an action button and a
 * loading indicator. onCreate wires up the grid presenter, the adapter and the click listener, and
 * registers an adapter observer. onViewCreated shows the loading indicator and asks the subclass
 * to load the channels. Any change to the adapter starts the entrance transition. When the
 * transition ends, the indicator is hidden and, if there are tiles, the button appears and the
 * grid takes focus.
 */
package favourites.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.media3.extractor.flac.ChannelItemClickListener
import app.ui2.ChannelOperation
import com.alrelio.raltetro.R.integer as IntegerRes
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import tv.ui.FilteringChannelTileView

abstract class ChannelListFragment : VerticalGridSupportFragment() {
    /**
     * Resolved on each access; requireView throws if read before onCreateView.
     */
    private val titleView: TextView get() = requireView().findViewById<TextView>(ResourceIds.title)
    @get:JvmName("actionButtonView")
    private val actionButton: AppCompatButton
        get() = requireView().findViewById<AppCompatButton>(com.alrelio.raltetro.R.id.action_button)
    /** The screen's action button, for the focus step that moves to it. */
    fun getActionButton(): AppCompatButton = actionButton

    /** The action button's step: the channels are chosen. */
    fun completeFocusNext() = onContentReady()
    private val loading: ProgressBar get() = requireView().findViewById<ProgressBar>(ResourceIds.loading)
    /**
     * Read once from an integer resource on first use. Reading resources needs an attached
     * fragment, which is the case by the time onCreate reads this.
     */
    private val columnCount: Int by lazy { resources.getInteger(IntegerRes.favourite_column_count) }
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives across view recreation.
     * Any data change starts the entrance transition.
     */
    private val adapterObserver = object : ObjectAdapter.DataObserver() {
        override fun onChanged() {
            startEntranceTransition()
        }
    }

    /**
     * The title text.
     */
    abstract val titleText: String

    /**
     * The label of the action button.
     */
    protected abstract val actionText: String

    /**
     * The adapter that holds the channels.
     */
    abstract val channelAdapter: ArrayObjectAdapter

    /**
     * Load the channels.
     */
    abstract fun loadChannels()

    /**
     * Called both by the action button's click listener and by completeFocusNext.
     */
    abstract fun onContentReady()

    abstract fun onChannelAction(view: FilteringChannelTileView, item: ChannelOperation)


    override fun onEntranceTransitionEnd() {
        // The transition can end after the view is gone, when the screen is left while it runs.
        if (view == null) return
        loading.visibility = View.GONE
        // With no channels, the action button is not made visible here and focus is not moved.
        if (adapter!!.size() > 0) {
            actionButton.visibility = View.VISIBLE
            view?.findViewById<View>(androidx.leanback.R.id.browse_grid)?.requestFocus()
        }
    }

    /**
     * Remove channels from the adapter with the same channel number, but different IDs
     */
    protected fun removeDuplicateChannels(channel: ChannelOperation) {
        val channelA = channel.item
        val list = channelAdapter.unmodifiableList<Any?>()
        // Walk backwards so that removals do not shift the positions still to visit
        for (i in list.indices.reversed()) {
            // Every adapter entry must be a ChannelOperation, because any other item makes this
            // cast throw.
            val otherTile = list[i] as ChannelOperation
            val channelB = otherTile.item

            val channelNumberA = channelA.channelNumber
            val channelNumberB = channelB.channelNumber

            if (channelNumberA == channelNumberB) {
                val channelIdA = channelA.itemId
                val channelIdB = channelB.itemId

                // Example: for a channel numbered 5 with ID a, tiles [5/a, 5/b, 7/c] become [5/a,
                // 7/c]. The tile carrying the channel's own ID is kept.
                if (channelIdA != channelIdB) {
                    channelAdapter.removeItems(i, 1)
                }
            }
        }
    }

    /**
     * Needs the view to exist, since both views are looked up through requireView.
     */
    protected fun updateTitles() {
        titleView.setText(titleText)
        actionButton.setText(actionText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = SizedGridPresenter { view, item -> onChannelAction(view, item) }
        val columns = columnCount
        // Zero columns passes this check, and only a negative count throws
        // IllegalArgumentException.
        require(!(columns < 0)) { "Invalid number of columns" }
        if(presenter.numberOfColumns != columns) {
            presenter.numberOfColumns = columns
        }
        gridPresenter = presenter
        adapter = channelAdapter
        val listener = ChannelItemClickListener(this)
        onItemViewClickedListener = listener
        // The transition is prepared only on a fresh start, not when restoring saved state.
        if(savedInstanceState == null) {
            prepareEntranceTransition()
        }
        channelAdapter.registerObserver(adapterObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val parent = super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(LayoutIds.favourite_channels_fragment, container, false)
        // The grid's own view is nested in the inflated layout's container. The title, button and
        // loading views found through requireView therefore all come from this root.
        root.findViewById<ConstraintLayout>(ResourceIds.container_view).addView(parent)
        return root
    }

    override fun onDestroy() {
        channelAdapter.unregisterObserver(adapterObserver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionButton.setOnClickListener { onContentReady() }
        // Stays visible until onEntranceTransitionEnd hides it, which needs the adapter to change
        // after loadChannels.
        loading.visibility = View.VISIBLE
        loadChannels()
    }
}
