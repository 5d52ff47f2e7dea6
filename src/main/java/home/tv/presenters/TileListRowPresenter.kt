/*
 * Row presenter that, for enabled preview rows, selects the last seen channel's tile when a row
 * binds and reselects as the selected channel changes. Binding first cancels any collector left
 * for the holder. It then selects once from ChannelListManager.getLastSeenChannel and launches a
 * collector on the hosting activity's lifecycle scope, stored per holder in collectJobs. Unbinding
 * cancels that collector, so a recycled holder stops updating a grid it no longer shows.
 */
package home.tv.presenters

import android.content.Context
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import widget.preview.PreviewRow
import com.alrelio.raltetro.R.dimen as DimenRes
import tv.presenter.SectionData
import app.ui.clicks.findFragmentActivity

/*
 * List row presenter that keeps the last seen channel selected in enabled rows.
 */
class TileListRowPresenter(
    val cornerRadius: Int,
    zoomLevel: Int,
    val selectOnFocus: Boolean
) : ListRowPresenter(zoomLevel) {

    /**
     * Holds at most one job per bound row holder. A holder's job is removed and cancelled on both
     * rebind and unbind.
     */
    private val collectJobs = mutableMapOf<RowPresenter.ViewHolder, Job>()

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        // Cancels a collector from an earlier bind of this holder, whether or not the new item is
        // enabled.
        collectJobs.remove(holder)?.cancel()
        if (item is PreviewRow) {
            if (item.enabled) {
                val vh2 = holder as ListRowPresenter.ViewHolder
                val rowAdapter = item.adapter as ArrayObjectAdapter
                val gridView: HorizontalGridView = vh2.gridView
                ChannelRepository.channels
                val lastSeen = ChannelListManager.getLastSeenChannel()
                if (lastSeen != null) {
                    selectLastSeenChannel(lastSeen, rowAdapter, gridView)
                }
                // If the context leads to no FragmentActivity, job is null and the row gets only
                // the one-time selection.
                val fragmentActivity = gridView.context.findFragmentActivity()
                // The collector runs in the activity's lifecycle scope and is cancelled when this
                // row is rebound or unbound, or when the activity's scope is cancelled.
                val job = fragmentActivity?.lifecycleScope?.launch {
                    // collectLatest drops a pending selection when a newer value arrives, and null
                    // values select nothing.
                    ChannelListManager.selectedChannelState.collectLatest { selectedChannel ->
                        selectedChannel?.let {
                            selectLastSeenChannel(it, rowAdapter, gridView)
                        }
                    }
                }
                if (job != null) collectJobs[holder] = job
            }
        }
    }

    override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder) {
        collectJobs.remove(holder)?.cancel()
        super.onUnbindRowViewHolder(holder)
    }

    object Factory {
        /**
         * The corner radius is the tile_corner_radius dimension in pixels, and zoomLevel is passed
         * on to ListRowPresenter.
         */
        fun create(context: Context, zoomLevel: Int = 2, selectOnFocus: Boolean = true): TileListRowPresenter {
            val cornerRadius = context.resources.getDimensionPixelSize(DimenRes.tile_corner_radius)
            return TileListRowPresenter(
                cornerRadius,
                zoomLevel,
                selectOnFocus
            )
        }
    }

    companion object {
        /**
         * Selects the position of the first SectionData whose tile channel ID matches. If none
         * matches, the grid's selection is left unchanged.
         */
        fun selectLastSeenChannel(
            channel: Channel,
            rowAdapter: ArrayObjectAdapter,
            gridView: HorizontalGridView
        ) {
            // i counts positions in step with i2, and setting i2 to the size ends the loop after
            // the first match. Example: with entries [header, tile id 3, tile id 7] and channel id
            // 7, position 2 is selected. Entries that are not SectionData are counted but never
            // match.
            var i = 0
            val list: List<Any?> = rowAdapter.unmodifiableList<Any?>()
            var i2 = 0
            while (i2 < list.size) {
                val sectionData = list[i2] as? SectionData
                if (sectionData != null && sectionData.tileData?.channel?.id == channel.id) {
                    gridView.setSelectedPosition(i)
                    i2 = list.size
                } else {
                    i2++
                }
                i++
            }

        }
    }
}
