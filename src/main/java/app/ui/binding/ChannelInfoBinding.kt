/*
 * Binds a player view model's channel logo, name and number into three views through the
 * component's visibility binder. Each rebind reads the view model to find its player data. That
 * data is registered as observable slot 0, so its change notifications come back through
 * onFieldChange as dirty bits. executeBindings clears the bits under the lock and calls only the
 * setters whose bits are set.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import app.player2.PlayerData
import app.player2.PlayerViewModel
import app.player3.VisibilityBinder
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.ui.common.ChannelLogoView

class ChannelInfoBinding private constructor(
    component: DataBindingComponent,
    views: Array<View>,
    os: Array<Any?>,
) : BaseChannelBinding(
    component, views[0],
    os[0] as ChannelLogoView,
    os[2] as AppCompatTextView,
    os[1] as AppCompatTextView,
) {
    /**
     * Bits: 0x1 means any player data change, 0x2 the item was replaced, 0x4 player data field 4
     * changed, and 0x8 a full invalidation.
     */
    var dirtyFlags: Long = -1L

    constructor(
        component: DataBindingComponent,
        views:     Array<View>,
    ) : this(component, views,
        mapBindings(component, views, 3, null, null)
    )

    init {
        ensureBindingComponentIsNotNull(VisibilityBinder::class.java)
        channelLogo  .setTag(null)
        nameText     .setTag(null)
        numberText   .setTag(null)
        setRootTag(views)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (27 == variableId) {
            setItem(value as PlayerViewModel?)
            return true
        }
        return false
    }

    override fun setItem(playerViewModel: PlayerViewModel?) {
        this.item = playerViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2 }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    override fun executeBindings() {
        val flags = synchronized(this) { dirtyFlags .also { dirtyFlags = 0L } }
        val playerViewModel = item
        var channel: Channel? = null
        var playerData: PlayerData? = null

        if ((flags and 0xfL) != 0L) {
            playerData = playerViewModel?.playerData
            // Re-registering on every pass moves the observer to the current player data, or drops
            // it when the chain yields null.
            updateRegistration(0, playerData)
            channel = playerData?.channel
        }
        if ((flags and 0xfL) != 0L) {
            mBindingComponent.visibilityBinder().setImageLogo(channelLogo, channel)
        }
        // Mask 0xb leaves out 0x4, so a field-4 change refreshes the logo but not the name and
        // number. For example, flags 0x4 pass the 0xf check but fail the 0xb check.
        if ((flags and 0xbL) != 0L && playerData != null) {
            // The binder requires non-null player data here
            mBindingComponent.visibilityBinder().setInfoText(nameText, playerData)
            mBindingComponent.visibilityBinder().setInfoNumber(numberText, playerData)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x8L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        // Only slot 0 is observed. Field 0 marks the whole object dirty and field 4 marks a single
        // field; any other id returns false, so no rebind follows.
        when (localFieldId) {
            0 -> {
                val bind = value as PlayerData?
                when (fieldId) {
                    0 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x1 }; return true
                    }

                    4 -> {
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x4 }; return true
                    }
                }
            }
        };return false
    }
}
