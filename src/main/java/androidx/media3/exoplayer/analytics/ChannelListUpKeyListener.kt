/*
 * Handles D-pad up presses that a leanback grid leaves unhandled: when the selected row is above
 * the adapter's top-row count, the adapter's onUpFromTop callback decides whether the key is
 * consumed.
 */
package androidx.media3.exoplayer.analytics

import android.view.KeyEvent
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import channellist.ChannelListAdapter

class ChannelListUpKeyListener(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : BaseGridView.OnUnhandledKeyListener {
    override fun onUnhandledKey(event: KeyEvent): Boolean {
        val currentProgramsList = b as VerticalGridView
        val channelListAdapter = c as ChannelListAdapter
        // Only key-down presses count, so the matching key-up falls through to false.
        if (event.action == KeyEvent.ACTION_DOWN &&
            event.keyCode == KeyEvent.KEYCODE_DPAD_UP &&
            currentProgramsList.selectedPosition < channelListAdapter.topRowCount
        ) {
            return channelListAdapter.onUpFromTop.invoke() as Boolean
        }

        return false
    }
}
