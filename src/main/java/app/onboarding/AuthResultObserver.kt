/*
 * Handles auth load results for an onboarding fragment. A success whose bundle holds the back-key
 * cancel flag finishes the activity; any other success opens a LoginWebViewFragment with that
 * bundle as arguments; an error starts login again.
 */
package app.onboarding

import android.os.Bundle
import androidx.lifecycle.Observer
import app.network.LoadResult
import app.resources11.StyleIds

class AuthResultObserver(val fragment: OnboardingFragment) : Observer<LoadResult<*>> {

    override fun onChanged(loadResult: LoadResult<*>) {
        if (loadResult is LoadResult.Success<*>) {
            val result = loadResult.getOrNull() as Bundle?

            if (result?.containsKey("com.alrelio.auth.model.auth_canceled_by_back_key") == true) {
                fragment.requireActivity().supportFinishAfterTransition()

                // Returning here stops a login page from being added while the activity is
                // finishing.
                return
            }

            fragment.replaceFragment(LoginWebViewFragment().apply {
                arguments = result
            })
        } else if (loadResult is LoadResult.Error) {
            fragment.viewModel.login(fragment.requireActivity(), StyleIds.AuthUI)
        }
    }
}
