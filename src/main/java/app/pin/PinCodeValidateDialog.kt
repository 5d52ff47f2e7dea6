/*
 * Asks for the parental PIN with fixed texts and no icon, rating or subtitle, and hands the PIN to
 * onPinValidated once ParentalControlManager accepts it.
 */
package app.pin

import app.dialogs.hideFragmentKeyboard
import app.resources11.StringIds2
import app.service.ParentalControlManager

class PinCodeValidateDialog(
    private val onPinValidated: (String) -> Unit,
) : PinCodeDialogFragment() {
    override fun getTitle(): String = getString(StringIds2.s_pin_code_validate_title)
    override fun getDescription(): String = getString(StringIds2.s_pin_code_validate_description)
    override fun getSubtitle(): String? = null
    override fun getParentalRating(): String? = null
    override fun getIconResId(): Int? = null

    override fun onPinSubmitted(pin: String) {
        if (ParentalControlManager.getInstance(requireContext()).checkPin(pin, true)) {
            hideFragmentKeyboard()
            onPinValidated(pin)
            dialog?.cancel()
        } else {
            // A wrong PIN keeps the dialog open, shows the error, empties the fields and focuses
            // the first empty one for another try.
            pinCodeView.setError(getString(StringIds2.s_pin_code_confirmation_error))
            pinCodeView.clearPinFields()
            pinCodeView.focusFirstEmptyPinField()
        }
    }
}
