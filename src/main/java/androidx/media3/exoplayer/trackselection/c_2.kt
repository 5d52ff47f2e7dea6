/*
 * Holds one object a and serves it through several callback interfaces, each of which casts a to a
 * different type, so an instance only works for the callback matching what a holds. Callbacks
 * cover opening a home tile on click, moving focus out of a filtering list, building a
 * personal-data delete request, reporting selection in a details row's action grid, failing JSON
 * object construction, opening the blocked-channel screen and forwarding a success result. No
 * state is shared beyond a.
 */
package androidx.media3.exoplayer.trackselection

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.Presenter
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.analytics.PersonalDataDeleteMapper
import androidx.preference.Preference
import com.google.gson.internal.ObjectConstructor
import com.google.gson.JsonIOException
import com.alrelio.raltetro.personaldata.network.PersonalDataClient
import com.alrelio.raltetro.ui.home.tv.HomeGridFragmentTV
import com.alrelio.raltetro.ui.settings.tv.channels.FilteringChannelsActivityTV
import tv.presenter.SectionData
import favourites.ui.ChannelBlockState
import app.filtering.FilteringListFragment
import io.reactivex.rxjava3.functions.Function
import app.ui.home2.TileActions
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import personaldata2.PersonalDataCacheTask
import io.reactivex.rxjava3.core.Observable
import app.rows.DetailsRowViewHolder
import app.settings3.SettingsFragment
import com.google.android.gms.tasks.OnSuccessListener
import app.updater.UpdateFlowStarter

class c_2(@JvmField val a: Any?) :
    BaseGridView.OnUnhandledKeyListener,
    ObjectConstructor<Any>,
    OnItemViewClickedListener,
    Function<Any, Any>,
    OnSuccessListener<Any?>,
    OnChildSelectedListener,
    Preference.OnPreferenceClickListener {

    /**
     * Clicks on items that are not SectionData are ignored.
     */
    override fun onItemClicked(viewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        val fragment = a as HomeGridFragmentTV
        if (item is SectionData) {
            val context = fragment.requireContext()
            TileActions.openTile(context, item)
        }
    }

    /**
     * The key is consumed only for a DPAD-down press on the last item (position 2 of 3) when the
     * list allows leaving, and only if the exit view takes focus; other keys return false so the
     * grid handles them.
     */
    override fun onUnhandledKey(event: KeyEvent): Boolean {
        val fragment = a as FilteringListFragment<*>
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN &&
            fragment.selectedPosition == fragment.adapter.size() - 1 && fragment.canLeaveList()) {
            return fragment.getExitView().requestFocus()
        }
        return false
    }

    /**
     * o is the id to delete; the endpoint comes from a delete query on the task's request, and the
     * response is mapped with the task and id.
     */
    override fun apply(o: Any): Any {
        val task = a as PersonalDataCacheTask
        val id = o as String
        val client = PersonalDataClient.getInstance()
        val config = task.request
        // A failed endpoint lookup becomes an error Observable instead of throwing. The delete call is
        // then skipped, but the result still goes through ObservableMap.
        val result = run {
            val url = try {
                PersonalDataClient.sendPersonalDataQuery(config, "delete")
            } catch (e: Exception) {
                return@run Observable.error(e)
            }
            client.service.deleteData(id, url)
        }
        // Under RxJava map semantics an error from the lookup passes straight through without
        // reaching the mapper.
        return ObservableMap(result, PersonalDataDeleteMapper(2, task, id))
    }

    /**
     * Acts only while the row is selected; the view holder comes from the first selected view, or
     * else from the grid's selected position.
     */
    override fun onChildSelected(contentView: ViewGroup, firstSelectedView: View?, position: Int, id: Long) {
        val holder = a as DetailsRowViewHolder
        val gridView = holder.actionsGrid
        if (holder.isSelected) {
            val bridgeViewHolder = (if (firstSelectedView != null) {
                gridView.getChildViewHolder(firstSelectedView)
            } else {
                gridView.findViewHolderForAdapterPosition(gridView.selectedPosition)
            }) as? ItemBridgeAdapter.ViewHolder
            // With no bridge view holder the listener still hears of the selection, with null view
            // holder and item.
            if (bridgeViewHolder == null) {
                val listener = holder.onItemViewSelectedListener
                listener?.onItemSelected(null, null, holder, holder.row)
            } else {
                val listener = holder.onItemViewSelectedListener
                listener?.onItemSelected(bridgeViewHolder.viewHolder, bridgeViewHolder.item, holder, holder.row)
            }
        }
    }

    /**
     * Never returns an object; it always throws, using a as the message.
     */
    override fun construct(): Any {
        throw JsonIOException(a as String?)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val activity = (a as androidx.fragment.app.Fragment).activity
        if (activity != null) {
            FilteringChannelsActivityTV.Launcher.start(activity, ChannelBlockState.BLOCKED)
        }
        // Returns true even when the fragment has no activity, so the click counts as handled
        // without opening anything.
        return true
    }

    /**
     * The success result is passed on unchanged.
     */
    override fun onSuccess(o: Any?) {
        (a as UpdateFlowStarter).invoke(o)
    }
}
