/*
 * Routes three callbacks through one class, casting its two constructor values differently for
 * each. Key interception expects a MoreInfoViewHandler and its VerticalGridView. Preference
 * changes expect a SettingsFragment and a SwitchPreference. Item selection expects a
 * ChannelListView as target. A mismatched pair throws ClassCastException only when the matching
 * callback fires.
 */
package moreinfo

import android.view.KeyEvent
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.ui2.FeedItemListener as ItemSelectedListener
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.channellist.ChannelListView
import app.settings3.SettingsFragment
import kotlin.reflect.KClass

/**
 * One listener class shared by the action grid key handling, channel selection
 * and switch preferences; [target] and [argument] depend on where it is used.
 */
class CompositeListener(val target: Any, val argument: Any):
    BaseGridView.OnKeyInterceptListener,
    ItemSelectedListener,
    Preference.OnPreferenceChangeListener {

    /**
     * Only a key-down DPAD_UP is handled here. Above row 0 it moves the selection up one row, e.g.
     * from position 2 to 1, and consumes the key. At row 0 it consumes the key only if the
     * handler's scroll view is focusable and accepts focus. Every other key goes to the handler's
     * keyListener.
     */
    override fun onInterceptKeyEvent(event: KeyEvent): Boolean {
        val handler = target as MoreInfoViewHandler
        val gridView = argument as VerticalGridView
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (gridView.selectedPosition > 0) {
                        gridView.setSelectedPositionSmooth(gridView.selectedPosition - 1)
                        return true
                    } else {
                        if (handler.scrollView.isFocusable) {
                            if (handler.scrollView.requestFocus()) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        // With no keyListener the comparison is null == true, so the event is reported as not
        // consumed.
        return handler.keyListener?.dispatchKey(event) == true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val userPrefs = (target as SettingsFragment).getUserPrefs()
        val key = (argument as SwitchPreference).key
        // Throws if the switch sends null or a value that is not a Boolean.
        val value = newValue as Boolean
        val editor = userPrefs.preferences.edit()
        // Picks the editor call matching the stored value type
        val type: KClass<*> = Boolean::class
        // Because type is fixed to Boolean::class, putBoolean is the branch taken.
        when (type) {
            String::class -> editor.putString(key, value as String)
            Float::class -> editor.putFloat(key, value as Float)
            Int::class -> editor.putInt(key, value as Int)
            Long::class -> editor.putLong(key, value as Long)
            Boolean::class -> editor.putBoolean(key, value)
            else -> throw UnsupportedOperationException()
        }
        editor.apply()
        // Returning true lets the switch take newValue as its state; apply() above writes the edit
        // in the background.
        return true
    }

    override fun onItemSelected(channel: Channel, item: FeedItem?) {
        (target as ChannelListView).onChannelSelected(channel)
    }
}
