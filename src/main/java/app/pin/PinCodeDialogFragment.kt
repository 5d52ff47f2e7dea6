/*
 * Provides a dialog form of PIN entry. Subclasses supply the title, description, subtitle,
 * parental rating, icon and the action for a submitted PIN. The dialog drops its title bar, uses a
 * transparent background and starts with the soft keyboard hidden. onViewCreated fills an
 * EnterPinCodeView from the abstract getters and registers ActionCallback type 0, which casts the
 * entered value to String and calls onPinSubmitted. Every resume clears the fields and focuses the
 * first empty one.
 */
package app.pin

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.onboarding.ToolbarAndViewSupplier
import app.resources11.LayoutIds
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView

abstract class PinCodeDialogFragment : DialogFragment() {
    abstract fun getTitle(): CharSequence?

    abstract fun getDescription(): String?

    abstract fun getSubtitle(): String?

    abstract fun getParentalRating(): String?

    abstract fun getIconResId(): Int?

    abstract fun onPinSubmitted(pin: String)

    /**
     * This is a lazy lookup, so it may be read only after onCreateView has inflated the layout.
     */
    val pinCodeView: EnterPinCodeView by lazy { ToolbarAndViewSupplier(10, this).invoke() as EnterPinCodeView }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Android requires requestWindowFeature before the dialog's content is set, which is why
        // it runs while the dialog is being created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(
            Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.pin_code_dialog_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        pinCodeView.clearPinFields()
        pinCodeView.focusFirstEmptyPinField()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinCodeView.title = getTitle()
        pinCodeView.description = getDescription()
        pinCodeView.setContentImage(getSubtitle(), getIconResId())
        pinCodeView.setParentalRating(getParentalRating())

        pinCodeView.setOnPinCodeEnteredListener(ActionCallback(0, this ) )
    }

}
