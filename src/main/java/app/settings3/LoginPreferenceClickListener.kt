/*
 * Handles clicks on a login-related settings entry, choosing its behaviour by the operation code.
 * For code 0, it does one of three things: shows a "not connected" notice, restarts a failed
 * login, or opens the launch dialog. The launch dialog runs the service refresh and recreates the
 * activity on dismiss. In every code-0 case, the settings screen is then popped asynchronously.
 * Any other code pops it immediately.
 */
package app.settings3

import androidx.preference.Preference

import app.service.AppSettings
import kotlin.jvm.internal.Ref
import app.login2.LoadState
import app.login2.LoginStateManager
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.R
import app.feed10.LoadingDialogHelper.showLaunchDialog

class LoginPreferenceClickListener(
    private val fragment: SettingsFragment,
    private val operation: Int,
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = this.fragment
        when (this.operation) {
            0 -> {
                // When offline, only an informational dialog with an OK button is shown, and no
                // login work starts.
                if (AppSettings.isNotConnected()) {
                val context = fragment.requireContext()
                val builder = ConfirmDialogBuilder(context)
                builder.setTitleRes(R.string.s_not_connected_popup_title)
                builder.setMessageRes(R.string.s_not_connected_popup_message)
                builder.setOkButton(null)
                builder.show()
                } else {
                    val manager = LoginStateManager
                    val loginState = manager.stateLiveData.value
                    // A login stuck in LOGIN_ERROR is restarted rather than refreshed.
                    if (loginState == LoadState.LOGIN_ERROR) {
                        manager.restart()
                    } else {
                        val activity = fragment.activity
                        // namePending starts true and is shared with the dismiss action;
                        // updateServicesCoroutine clears it once the availability fetch returns.
                        val namePending = Ref.BooleanRef()
                        namePending.element = true
                        if (activity != null) {
                            // The dismiss action recreates the activity only if the availability
                            // fetch has already finished. Dismissing earlier leaves the activity
                            // as it is.
                            showLaunchDialog(
                                activity,
                                  { updateServicesCoroutine(activity, namePending) }
                                ,
                                { if (!namePending.element) activity.recreate() }
                            )
                        }
                    }
                }
                // Runs after every code-0 branch, including the offline one, so the settings
                // screen always closes.
                fragment.parentFragmentManager.popBackStack()
                return true
            }
            else -> {
                // Returns whether an entry was actually popped, so an empty back stack reports the
                // click as unhandled.
                return fragment.parentFragmentManager.popBackStackImmediate()
            }
        }
    }
}
