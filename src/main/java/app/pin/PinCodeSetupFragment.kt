/*
 * Sets up a PIN in two steps. An instance built with an empty string takes a new PIN and replaces
 * itself with a second instance holding that PIN. The second instance asks for the PIN again. If
 * both match, it stores the PIN under "pin_code_key" in the parental control preferences, calls
 * onComplete and removes itself.
 */
package app.pin

import android.os.Bundle
import android.view.View
import app.resources11.StringIds2
import app.service.ParentalControlManager
import app.pin.PinCodeBaseFragment.Companion.clearPinFields

class PinCodeSetupFragment(
    pinCodeString: String = "",
    val onComplete: (String) -> Unit
) : PinCodeBaseFragment() {
    public override var pinCode = pinCodeString
    /**
     * The first step formats the title with 1, and the confirming step formats it with 2.
     */
    override val title get() = if (pinEmpty) getString(StringIds2.s_pin_code_title, 1) else getString(StringIds2.s_pin_code_title, 2)
    override val description get() = getString(if (pinEmpty) StringIds2.s_pin_code_description_1 else StringIds2.s_pin_code_description_2)
    /**
     * These are fixed at construction, so they still identify the step after onViewCreated resets
     * pinCode.
     */
    private val pinEmpty = pinCodeString.isEmpty()
    private val initialPin = pinCodeString
    override fun onPinEntered(pinCode: String) {
        // In the first step "0000" is rejected, and the fields are cleared on a later frame via
        // post.
        if (pinEmpty && this.pinCode == "0000") {
            errorView.visibility = View.VISIBLE
            errorView.text = getString(StringIds2.s_pin_code_error_invalid, "0000")
            pinLayout.post { pinLayout.clearPinFields() }
            return
        }
        if (pinEmpty) {
            // The next instance's initialPin is the PIN just entered, so entering 1234 here means
            // the confirmation must also be 1234.
            replaceFragment(PinCodeSetupFragment(this.pinCode, PinDialogCallback(0, this, pinCode)))
            return
        }
        if (this.pinCode != initialPin) {
            errorView.visibility = View.VISIBLE
            errorView.text = getString(StringIds2.s_pin_code_error_not_the_same)
            pinLayout.post { pinLayout.clearPinFields() }
            return
        }
        errorView.visibility = View.INVISIBLE
        val editor = ParentalControlManager.getInstance(requireContext()).preferences.sharedPreferences.edit()
        editor.putString("pin_code_key", this.pinCode)
        // apply writes the preference without waiting for the write to finish.
        editor.apply()
        onComplete(this.pinCode)
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This reset runs before the base setup, so the PIN passed in survives only as initialPin.
        pinCode = ""
        super.onViewCreated(view, savedInstanceState)
    }
}
