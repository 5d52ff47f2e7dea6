/*
 * Asks for the current PIN and, once ParentalControlManager accepts it, moves on to
 * PinCodeSetupFragment for choosing a new one. Title and description come from string resources.
 */
package com.alrelio.raltetro.ui.parentalcontrol.tv

import android.view.View
import app.pin.PinCodeBaseFragment
import app.pin.PinCodeBaseFragment.Companion.clearPinFields
import app.pin.PinCodeSetupFragment
import app.resources11.StringIds2
import app.service.ParentalControlManager

class PinCodeConfirmationFragmentTV : PinCodeBaseFragment() {
    override val title: String get() = getString(StringIds2.s_pin_code_confirmation_title)

    override fun onPinEntered(pinCode: String) {
        val parentalControl = ParentalControlManager.getInstance(requireContext())
        if (parentalControl.checkPin(pinCode, true)) {
            // The setup fragment's completion callback finishes the hosting activity.
            replaceFragment(PinCodeSetupFragment {
                requireActivity().finishAfterTransition()
            })
        } else {
            errorView.visibility = View.VISIBLE
            errorView.text = getString(StringIds2.s_pin_code_confirmation_error)
            // After a wrong PIN the error is shown and the fields are cleared in a posted task
            // that runs after the current event.
            pinLayout.post { pinLayout.clearPinFields() }
        }
    }

    override val description: String get() = getString(StringIds2.s_pin_code_confirmation_description)
}
