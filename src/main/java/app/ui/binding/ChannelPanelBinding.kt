/*
 * Binds a PlayerData to a tile that shows a channel logo, a channel image, a start–end time line
 * and a title text. setVariable stores the data and registers it as observable source 0.
 * onFieldChange turns property changes of that source into dirty bits. executeBindings takes a
 * snapshot of those bits under the lock, clears them and refreshes only the views whose mask
 * matches. Bit 0x1 (new data or property 0) and bit 0x10 (invalidateAll) refresh every view, while
 * property 4 refreshes only the logo, 21 only the image and time, and 40 only the title.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.content.TileViews
import app.feed10.ProgramDetailsFormatter
import app.vellaro.NpvrBindings
import app.player2.PlayerData
import com.alrelio.raltetro.R
import com.google.android.material.imageview.ShapeableImageView
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.ui.common.ChannelLogoView
import java.util.Date
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * mapBindings fills os with the layout's views: os[0] is the root, os[1], os[3] and os[4] go to
 * TileInfoBinding, and os[2] is the logo.
 */
class ChannelPanelBinding private constructor(
    f: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : TileInfoBinding(view, os[1] as ShapeableImageView, os[3] as AppCompatTextView, os[4] as AppCompatTextView, f) {

    constructor(f: DataBindingComponent?, view: View) : this(f, view, ViewDataBinding.mapBindings(f, view, 6, null, sViewsWithIds))

    /**
     * Starts with every bit set, so hasPendingBindings reports true until init calls
     * invalidateAll.
     */
    var dirtyFlags: Long = -1

    val channelLogo: ChannelLogoView = os[2] as ChannelLogoView

    // 26 is the binding variable id of the panel data
    override fun setVariable(i: Int, o: Any?): Boolean {
        if (26 == i) {
            val playerData = o as PlayerData?
            updateRegistration(0, playerData)
            data = playerData
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1 }
            notifyPropertyChanged(26)
            requestRebind()
            return true
        }
        return false
    }

    override fun executeBindings() {
        val l: Long
        val h0: FeedItemLocationAll?
        val s: String?
        val d: Channel?
        val s2: String?
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a change that arrives
            // while binding runs sets fresh bits for the next rebind instead of being lost.
            l = dirtyFlags
            dirtyFlags = 0
        }
        val x = data as PlayerData?
        if (l and 0x1fL != 0L) {
            // Mask 0x15 is 0x10|0x4|0x1, so the channel is read only on invalidateAll, on new data
            // or on a change of property 4.
            d = if (l and 0x15L != 0L) x?.channel else null
            s2 = if (l and 0x19L != 0L) x?.title else null
            // Mask 0x13 covers property 21, which refreshes the image id and the time range
            // together from locationContext.
            if (l and 0x13L != 0L) {
                val k = x?.locationContext
                h0 = k?.locationRef
                s = k?.feedItem?.id
            } else {
                h0 = null
                s = null
            }
        } else {
            d = null
            s = null
            s2 = null
            h0 = null
        }
        if (l and 0x15L != 0L)
            NpvrBindings.bindChannelLogo(channelLogo, d)
        if (l and 0x13L != 0L) {
            NpvrBindings.loadChannelImage(container as ShapeableImageView, s)
            val timeView = titleText as AppCompatTextView
            val start = h0?.startDate
            val duration = h0?.duration?.millis ?: 0L
            var time: String? = null
            // The time shows only when both start and duration are positive; e.g. a start of
            // 1,000,000 ms and a duration of 1,800,000 ms give an end Date at 2,800,000 ms, and
            // any other case clears the text and hides the view.
            if (start != null && start.time > 0L && duration > 0L) {
                time = timeView.context.getString(
                    R.string.s_player_subscription_panel_time,
                    ProgramDetailsFormatter.formatTime(start),
                    ProgramDetailsFormatter.formatTime(Date(start.time + duration))
                )
            }
            timeView.text = time
            // The length check also hides the view when the formatted string comes out empty.
            timeView.visibility = if (time != null && time.length != 0) View.VISIBLE else View.GONE
        }
        if (l and 0x19L != 0L)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(badge as AppCompatTextView, s2)
    }

    // Marks every binding dirty
    override fun invalidateAll() {
        // 0x10 is part of every mask in executeBindings, so assigning it instead of OR-ing drops
        // only bits it already covers.
        synchronized(this) { dirtyFlags = 0x10 }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return false
    }

    /**
     * i is the registration id, and only 0 (the PlayerData) is registered; i2 is the changed
     * property id, mapped to bits 0x1, 0x2, 0x4 and 0x8, while unknown ids return false so no
     * rebind is requested.
     */
    override fun onFieldChange(i: Int, i2: Int, obj: Any?): Boolean = if (i == 0) when (i2) {
        0 -> synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
            true
        }
        21 -> synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
            true
        }
        4 -> synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
            true
        }
        40 -> synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8
            true
        }
        else -> false
    } else false

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // mapBindings finds the panel_description view by this id and puts it in slot 5 of the
            // six slots.
            put(R.id.panel_description, 5)
        }
    }

    init {
        // Requires a non-null DataBindingComponent, naming TileViews in the check, then clears the
        // tags mapBindings matched on; setRootTag links the root view to this binding and
        // invalidateAll schedules the first full bind.
        ensureBindingComponentIsNotNull(TileViews::class.java)
        (os[0] as ConstraintLayout).tag = null
        channelLogo.tag = null
        container?.tag = null
        titleText.tag = null
        (badge as View).tag = null
        setRootTag(view)
        invalidateAll()
    }
}
