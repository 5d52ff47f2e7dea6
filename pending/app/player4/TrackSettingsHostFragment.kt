/*
 * Hosts the track-settings preference screens and opens each nested screen as a child fragment,
 * handing it the player and controls callback, which the caller must set before any screen opens.
 * Nested TrackSettingsFragment screens go through startPreferenceFragment. Other fragments named
 * by a preference are placed in the settings dialog container by a child transaction added to the
 * back stack. A focus listener is registered in onViewCreated and removed in onDestroyView.
 */
package app.player4

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.t_2
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.alrelio.player.common.Player2
import com.alrelio.player.ui.PlayerControlsView
import app.dialogs.containsView
import app.mvp.view.BaseSettingsFragment
import leanback.Ids
import app.home.BackNavigable

class TrackSettingsHostFragment : BaseSettingsFragment(), ViewTreeObserver.OnGlobalFocusChangeListener, BackNavigable {
    var player: Player2? = null
    var controls: PlayerControlsView.PlayerControlsCallback? = null

    /**
     * The screen's key becomes the nested fragment's root argument, which TrackSettingsFragment
     * passes as rootKey to setPreferencesFromResource, so only that subtree is shown; the !!
     * throws if player or controls is still null.
     */
    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat?, pref: PreferenceScreen) {
        val nested = TrackSettingsFragment().apply {
            player = this@TrackSettingsHostFragment.player!!
            controls = this@TrackSettingsHostFragment.controls!!
            arguments = bundleOf(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT to pref.key)
        }
        startPreferenceFragment(nested)
    }

    /**
     * With no arguments the nested fragment gets a null rootKey and builds the whole preference
     * resource.
     */
    override fun openTrackSettings() {
        val nested = TrackSettingsFragment().apply {
            player = this@TrackSettingsHostFragment.player!!
            controls = this@TrackSettingsHostFragment.controls!!
        }
        startPreferenceFragment(nested)
    }

    /**
     * True only while the child manager holds back-stack entries, such as those added by the
     * non-preference branch of onPreferenceStartFragment.
     */
    override fun canGoBack(): Boolean = childFragmentManager.backStackEntryCount > 0

    override fun onBackPressed() {
        childFragmentManager.T()
    }

    override fun onDestroyView() {
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        controls = null
        player = null
    }

    /**
     * Acts only when focus moves from a view inside this fragment to one outside it; moves within
     * this view, or from or to null, are ignored.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val view = view ?: return
        if (oldFocus != null && newFocus != null && containsView(view, oldFocus) && !containsView(view, newFocus)) {
            parentFragmentManager.T()
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat?, pref: Preference): Boolean {
        // Instantiate the new Fragment
        val args = pref.extras
        val factory = childFragmentManager.fragmentFactory
        requireActivity().classLoader
        // pref.fragment must name a fragment class or the !! throws; the preference's extras
        // become the new fragment's arguments.
        val fragment = factory.a(pref.fragment!!).apply {
            arguments = args
            @Suppress("DEPRECATION")
            setTargetFragment(caller, 0)
        }

        if (fragment is PreferenceFragmentCompat || fragment is PreferenceDialogFragmentCompat) {
            startPreferenceFragment(fragment)
        } else {
            // Show the new Fragment in the dialog container, on the back stack
            val fragmentManager = childFragmentManager
            val transaction = t_2.d(fragmentManager, fragmentManager)
            val preferenceFragment = childFragmentManager
                .findFragmentByTag("androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT")
            // The fragment under the leanback preference tag is passed to the transaction only
            // when it exists and is not already hidden.
            if (preferenceFragment != null && !preferenceFragment.isHidden) {
                transaction.n(preferenceFragment)
            }
            transaction.d(Ids.settings_dialog_container, fragment, null, 1)
            transaction.c(null)
            transaction.i()
        }
        // Returning true tells the preference framework that the click was handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }
}
