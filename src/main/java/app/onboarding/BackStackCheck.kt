/*
 * Runs once setup ends, and only acts when the child fragment manager is empty: it shows the
 * offline popup or navigates on with the callback.
 */
package app.onboarding

import app.login.ShortCodeFragment
import app.service.AppSettings

class BackStackCheck(val fragment: OnboardingFragment, val callback: ShortCodeFragment.ShortCodeConfUrls) : () -> Any? {

    override fun invoke(): Any? {
        if (fragment.childFragmentManager.fragments.isNotEmpty()) return Unit

        when {
            AppSettings.IS_OUT_OF_NETWORK -> fragment.showNotConnectedPopup()
            else -> fragment.navigateAfterSetup(callback)
        }
        return Unit
    }
}
