package app.settings3

import androidx.preference.Preference

import com.alrelio.raltetro.tellavan.TellaVanCleanupWorker

class TellaVanCleanupListener(
    private val targetPreference: Preference,
    private val fragment: SettingsFragment,
) : Preference.OnPreferenceClickListener {
    /**
     * Shows a short notice, forces the cleanup run, then returns the parent manager's result as
     * the click result.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        sv.h0_2.v(targetPreference.context, "Viewing history cleanup ongoing", 0)
        TellaVanCleanupWorker.forceRun(fragment.activity)
        return fragment.parentFragmentManager.V(-1, 0)
    }
}
