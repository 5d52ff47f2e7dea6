/*
 * Shows a PIN prompt for blocked content described by a ContextCheck, taking its texts and icon
 * from ParentalControlManager and passing a correct PIN to the callback.
 */
package app.pin

import android.os.Bundle
import android.view.View
import app.contracts.ContextCheck
import app.player4.MultiActionFunction
import app.resources11.StringIds2
import app.service.ParentalControlManager

class ParentalPinDialog(
    private val data: ContextCheck,
    private val onPinConfirmed: MultiActionFunction,
) : PinCodeDialogFragment() {
    private lateinit var pcManager: ParentalControlManager

    override fun getTitle(): CharSequence? = pcManager.getBlockedTitle(data)
    override fun getSubtitle(): String? = pcManager.getBlockedImage(data)
    override fun getParentalRating(): String? = pcManager.getRatingLabel(data)
    override fun getDescription(): String? = pcManager.getBlockedDescription(data)
    override fun getIconResId() = pcManager.getClassificationAge(data)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The getters read pcManager, so it is assigned before super.onViewCreated; reading it
        // earlier throws UninitializedPropertyAccessException.
        pcManager = ParentalControlManager.getInstance(requireContext())
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // Stopping cancels the dialog, so it is not still showing when the screen returns.
        dialog?.cancel()
    }

    override fun onPinSubmitted(pin: String) {
        if (pcManager.checkPin(pin, false)) {
            // A correct PIN on blocked content also disables parental control and shows a toast;
            // the callback runs in both cases.
            if (pcManager.isBlocked(data)) {
                pcManager.setEnabled(false)
                ui.ToastHelper.showToast(requireContext(), StringIds2.s_parental_control_pin_code_validation_message, 0)
            }
            onPinConfirmed(pin)
            dialog?.cancel()
        } else {
            pinCodeView.setError(getString(StringIds2.s_pin_code_confirmation_error))
            pinCodeView.clearPinFields()
            pinCodeView.focusFirstEmptyPinField()
        }
    }
}
