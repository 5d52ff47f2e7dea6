/*
 * Serves three roles, using the objects held in b and c: an unhandled-key listener for the
 * more-info screen, a preference change handler and a preference click handler. D-pad left and
 * right move the pager one page. D-pad up moves focus to the current page's scroll view, or else
 * to the grid. Changes with an a of 3 go to BaseSettingsFragment; otherwise the Boolean value is
 * written straight to the fragment's user preferences under the switch's key. Clicks are handed to
 * BaseSettingsFragment.openWifiMesh.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import android.view.KeyEvent
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.VerticalGridView
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import kotlin.reflect.KClass
import moreinfo.MoreInfoFragment
import app.settings3.SettingsFragment
import app.settings.BaseSettingsFragment

class c_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : BaseGridView.OnUnhandledKeyListener,
    Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    override fun onUnhandledKey(event: KeyEvent): Boolean {
        val moreInfoFragment = b as MoreInfoFragment
        val gridView = c as VerticalGridView
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Posting runs the page change later on the pager's queue, after this key event
                // has returned.
                moreInfoFragment.pager.post { moreInfoFragment.pager.setCurrentItem(moreInfoFragment.pager.currentItem - 1, true) }
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                moreInfoFragment.pager.post { moreInfoFragment.pager.setCurrentItem(moreInfoFragment.pager.currentItem + 1, true) }
                return true
            }
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                val moreInfoProgramView: MoreInfoProgramView? =
                    moreInfoFragment.findProgramView(
                        moreInfoFragment.pager
                            .currentItem
                    )
                val scrollView =
                    if (moreInfoProgramView != null) moreInfoProgramView.scrollView else null
                // Focus goes to the scroll view only when it exists and is focusable; the return
                // value tells whether focus was taken.
                return if (scrollView != null && scrollView.isFocusable()) {
                    scrollView.requestFocus()
                } else {
                    gridView.requestFocus()
                }
            }
        }
        // Key-up events and other keys, such as the centre button, are not consumed here.
        return false
    }

    override fun onPreferenceChange(preference: Preference, o: Any?): Boolean {
        when (a) {
            3 -> return BaseSettingsFragment.handlePreferenceChange(
                b as BaseSettingsFragment,
                c as Context,
                preference,
                o
            )
            else -> {
                val settingsFragment = b as SettingsFragment
                val switchPreference = c as SwitchPreference
                val prefsStore = settingsFragment.getUserPrefs()
                val key = switchPreference.key
                // A new value that is not a Boolean throws ClassCastException here.
                val enabled = o as Boolean
                val editor = prefsStore.sharedPreferences.edit()
                // Stores the value with the editor method matching its type.
                val valueClass: KClass<*> = Boolean::class
                // valueClass is fixed to Boolean, so only the putBoolean branch runs.
                when (valueClass) {
                    String::class -> editor.putString(key, (enabled as Any) as String)
                    Float::class -> editor.putFloat(key, (enabled as Any) as Float)
                    Int::class -> editor.putInt(key, (enabled as Any) as Int)
                    Long::class -> editor.putLong(key, (enabled as Any) as Long)
                    Boolean::class -> editor.putBoolean(key, enabled)
                    else -> throw UnsupportedOperationException()
                }
                // apply writes in the background; returning true also lets the preference record
                // the new value.
                editor.apply()
                return true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val baseSettingsFragment = b as BaseSettingsFragment
        return BaseSettingsFragment.openWifiMesh(
            c as Preference,
            baseSettingsFragment,
            preference
        )
    }

}
