/*
 * Handles results for four screens, chosen by kind. Kind 0 shows a login error toast once and
 * closes the login activity. Kind 1 sets or clears one bit of the player's visibility mask. Kind 2
 * starts remote virtual-device setup in the dialog's lifecycle scope and ignores p1. Any other
 * kind fills the home grid adapter with a section's items.
 */
package app.onboarding

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ui.ToastHelper as Format2
import app.gaming.ui.ChooseGamePadDialog
import app.gaming.ui.setupRemoteDeviceVirtual
import tv.presenter.SectionData as GridItem
import app.home.Event
import app.home.WidgetData
import app.login2.LoginError
import app.resources11.StringIds2
import com.alrelio.raltetro.ui.home.tv.HomeGridFragmentTV
import com.alrelio.raltetro.ui.login.LoginActivity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import kotlinx.coroutines.launch

class ResultConsumer(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
        val activity = target as LoginActivity
            val event = p1 as Event<LoginError>
            // When consume() returns null nothing happens, so the toast and the finish both depend
            // on there being an unconsumed error.
            event.consume()?.let {
                activity.apply {
                    // Display the error message, with its code when available
                    it.code?.let { code ->
                        val errorMessageFormat = getText(StringIds2.s_error_generic)
                        // The generic error text is combined with the code. For example, text T
                        // and code 42 give "T (42)". Without a code, only the plain text is shown.
                        val errorMessage = String.format("%s (%s)", errorMessageFormat, code)
                        Format2.showToast(
                            this,
                            errorMessage,
                            Toast.LENGTH_LONG
                        )
                    } ?: Format2.showToast(
                        this,
                        getText(StringIds2.s_error_generic),
                        Toast.LENGTH_LONG
                    )

                    // Dismiss the screen
                    supportFinishAfterTransition()
                }
            }
            Unit

    }
    1 -> {
        val activity = target as PlayerActivity2

        val uiLockChanged = p1 as Boolean
            PlayerActivity2.launcher
            // Update the player controller's visibility state mask.
            activity.apply {
                // Only the bit with value 2 changes: it is set when p1 is true and cleared when it
                // is false. Example: mask 5 becomes 7 with true, and mask 7 becomes 5 with false.
                player.setVisibilityStateMask(if (uiLockChanged) player.getVisibilityStateMask() or 2 else player.getVisibilityStateMask() and 2.inv())
            }
            Unit

    }
    2 -> {
        val dialog = target as ChooseGamePadDialog
            with(dialog) {
                // The coroutine runs in the dialog's lifecycleScope, so it is cancelled when that
                // lifecycle is destroyed. Failures go to exceptionHandler.
                lifecycleScope.launch(exceptionHandler) {
                    setupRemoteDeviceVirtual()
                }
            }
            Unit

    }
    else -> {
        val fragment = target as HomeGridFragmentTV
        val t = p1 as WidgetData.SectionData?






        val banana = t?.let { data -> data.items?.map { GridItem(data.section, it) } } ?: emptyList()
        // A null section or null items gives an empty list, which clears the grid. Each item is
        // paired with its section before it reaches the adapter.
        fragment.gridAdapter.setItems(banana, HomeGridFragmentTV.DIFF_CALLBACK)
        Unit


    }
}
}
