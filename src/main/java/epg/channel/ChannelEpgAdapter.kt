/*
 * Adapter for the channel rows of the EPG grid. Each row view is wired to the shared channel list
 * presenter and starts scrolled to that presenter's current day, time and page. A new list is
 * diffed on a computation thread and applied on the main thread. Any diff still running is
 * cancelled first, so an older list cannot land after a newer one.
 */
package epg.channel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.recycler.BaseItemAdapter
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.ui.epg.ChannelEpgView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ChannelEpgAdapter(modelId: Int,
                        private val presenter: epg.ChannelListPresenter) : BaseItemAdapter<Channel>(modelId) {

    init {
        setHasStableIds(true)
    }

    //To make sure items are displayed in the right order.
    private var pendingUpdate: Disposable? = null


    override fun inflateItemView(parent: ViewGroup, modelId: Int): View {
        val view = super.inflateItemView(parent, modelId) as ChannelEpgView

        view.setEpgPresenter(presenter)

        // Aligns the new row with the grid's current position and adds its presenter to the shared
        // list, so the channel list presenter can reach every inflated row.
        view.getChannelEpgPresenter().apply {
            scrollTo(
                    presenter.dayOffset,
                    presenter.timeOffset,
                    presenter.pageIndex
            )
            presenter.channelEpgPresenters.add(this)
            showTile(presenter)
        }

        return view
    }

    override fun setItems(newList: List<Channel>?) {
        // Disposing an unfinished diff stops its subscriber from later replacing items with a
        // stale list.
        if (pendingUpdate?.isDisposed == false) {
            pendingUpdate!!.dispose()
        }
        // Both callbacks compare with equals, so a channel whose fields changed is reported as
        // removed and inserted, not as changed. A null newList is treated as an empty list.
        pendingUpdate = Single.fromCallable {
            DiffUtil.calculateDiff(
                    object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int {
                            return items.size
                        }

                        override fun getNewListSize(): Int {
                            return newList?.size ?: 0
                        }

                        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                            return items[oldPosition] == newList?.get(newPosition)
                        }

                        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                            return items[oldPosition] == newList?.get(newPosition)
                        }
                    }
            )
        }
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { diffResult ->
                    items.clear()
                    // Items are replaced before dispatching, so the adapter already holds the new
                    // list when RecyclerView handles the update notifications.
                    newList?.run { items.addAll(this) }
                    diffResult.dispatchUpdatesTo(this@ChannelEpgAdapter)
                }
    }

}
