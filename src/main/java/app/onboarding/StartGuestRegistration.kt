/*
 * Starts guest registration for the onboarding screen and sends its outcome back to the fragment
 * that asked for it. run passes a callback bound to that fragment. Each callback method launches
 * in the fragment's lifecycleScope, so the UI work runs on the main thread and is cancelled with
 * the fragment's lifecycle. An error brings the onboarding content back, while credentials hide it
 * and show a message.
 */
package app.onboarding

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.content2.HubsView
import app.diamond.GuestRegistrationListener
import app.diamond.GuestRegistrationService
import kotlinx.coroutines.launch
import app.events.Logger2

class StartGuestRegistration(
    private val context: Context,
    private val fragment: OnboardingFragment
) {

    /**
     * Exceptions from registerGuest are logged and swallowed, so the caller never sees them.
     * Reported failures arrive through the listener's onCredentials instead.
     */
    suspend fun run() {
        try {
            GuestRegistrationService.registerGuest(context, GuestRegistrationCallback(fragment))
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * Holds a direct reference to the fragment for as long as the registration service keeps the
     * listener.
     */
    private class GuestRegistrationCallback(private val fragment: OnboardingFragment) : GuestRegistrationListener {

        override fun onError() {
            // Hides the progress only when the host activity is a HubsView, then shows the
            // onboarding content again so the user can retry.
            fragment.lifecycleScope.launch {
                (fragment.activity as? HubsView)?.hideProgress()
                fragment.showOnboardingContent()
            }
        }

        override fun onCredentials(title: String, message: String) {
            fragment.lifecycleScope.launch {
                // Hides the onboarding content before the progress is removed and the title and
                // message are shown.
                fragment.setContentVisible(false)
                (fragment.activity as? HubsView)?.hideProgress()
                (fragment.activity as? HubsView)?.showMessage(title, message, true)
            }
        }
    }
}
