/*
 * Hosts the TV settings as a stack of settings fragments in a single container. A fresh start adds
 * the root fragment, and each nested preference screen adds another fragment on the back stack
 * while hiding the one that opened it. Back goes first to the topmost fragment if it can go back,
 * then pops the back stack, and finishes the activity only when nothing is left to pop. Every key
 * event goes to the key tracker, and every user interaction resets the application's inactivity
 * timer.
 */
package com.alrelio.raltetro.ui.settings.tv

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.common.BackPressListener
import app.core.MainApplication
import app.home.BackNavigable
import app.input.KeyEventTracker as RemoteStateManager
import com.alrelio.raltetro.R
import app.settings3.SettingsFragment
import androidx.core.os.bundleOf
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceScreen

class SettingsActivityTV : FragmentActivity(R.layout.settings_activity), BackPressListener,
    PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerBackCallback(this)

        // On recreation the fragment manager restores the fragments it had, so adding the root
        // again would stack a second copy on top.
        if (savedInstanceState == null) {
            val fragment = SettingsFragment().apply { arguments = bundleOf(RESOURCE to R.xml.settings) }
            val transaction = supportFragmentManager.beginTransaction()
            // Enter slides in from the right and pop exit slides out to the right; the other two
            // animations are 0, so they play none.
            transaction.setCustomAnimations(R.anim.slide_in_right,
                0,
                0,
                R.anim.slide_out_right)
            transaction.add(
                R.id.root_view, fragment)
            transaction.commit()
        }

    }

    /**
     * A nested screen of the settings opens as a settings fragment of its own, rooted at it, over the screen that
     * opened it; when it closes (Cancel, BACK) the row that opened it takes the focus again.
     */
    override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen): Boolean {
        val fragment = SettingsFragment().apply { arguments = bundleOf(RESOURCE to R.xml.settings, ROOT to pref.key) }
        val list = caller.listView
        // Adapter position of the opening row, or NO_POSITION when the adapter can't report one;
        // in that case no view holder is found and no focus is requested.
        val row = (list.adapter as? PreferenceGroup.PreferencePositionCallback)?.getPreferenceAdapterPosition(pref) ?: RecyclerView.NO_POSITION
        // Focus is requested through post, so it runs after the destroyed fragment is gone and the
        // caller's list has been shown again.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) list.post { list.findViewHolderForAdapterPosition(row)?.itemView?.requestFocus() }
        })
        // The caller is hidden rather than removed, so popping the entry named by the preference
        // key shows it again with its state kept.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
            .hide(caller).add(R.id.root_view, fragment)
            .addToBackStack(pref.key)
            .commit()
        // Returning true tells the preference fragment that the screen change is handled here.
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The tracker sees each key event before normal dispatch, whether or not a view then
        // consumes it.
        RemoteStateManager.onKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        MainApplication.instance.resetInactivityTimer()
    }

    override fun handleBackPressed() {
        // The fragment added last is the topmost screen, since each nested screen is added after
        // the one it hides.
        val lastFrag = supportFragmentManager.fragments.lastOrNull()

        if (lastFrag is BackNavigable) {
            if (lastFrag.canGoBack()) {
                lastFrag.onBackPressed()
                return
            }
        }
        // A nested settings screen goes back to the screen that opened it.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        finishAfterTransition()

    }

    private companion object {
        /** The arguments app.settings3.SettingsFragment reads: its preference resource and root screen. */
        const val RESOURCE = "com.alrelio.raltetro.ui.settings.tv.resource"
        /**
         * ROOT carries the nested screen's preference key; the root fragment is created without
         * it.
         */
        const val ROOT = "com.alrelio.raltetro.ui.settings.tv.root"
    }
}
