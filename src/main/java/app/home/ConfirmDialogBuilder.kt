/*
 * Builds Material alert dialogs in one dialog theme and adds named wrappers around the standard
 * builder setters. Most wrappers call the superclass setter directly. Some return this builder for
 * chaining and others return nothing. OK and cancel buttons fall back to a shared dismissListener
 * when given no listener. create() attaches a DialogFocusListener to the dialog's show event when
 * the app config reports a television.
 */
package app.home

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.common.CommonAppManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alrelio.raltetro.R.string as StringIds
import app.resources3.DismissClickListener as DialogRequest
import app.resources11.StyleIds

class ConfirmDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context, StyleIds.DialogTheme) {
    /**
     * One instance is shared by every default OK and cancel button this builder creates.
     */
    @JvmField
    val dismissListener = DialogRequest()

    fun disableCancelable() {
        super.setCancelable(false)
    }

    /**
     * This override and its siblings below only forward to super, but they return this builder.
     * Calls chained through the base type therefore stay on this instance.
     */
    override fun setCancelable(cancelable: Boolean): MaterialAlertDialogBuilder = apply {
        super.setCancelable(cancelable)
    }

    fun setCancelButton(listener: DialogInterface.OnClickListener?): ConfirmDialogBuilder = apply {
        // A null listener falls back to dismissListener, so the cancel button always has a
        // handler.
        val closeListener = listener ?: dismissListener
        super.setNegativeButton(StringIds.s_common_cancel, closeListener)
    }

    /**
     * Wrappers returning Unit, like this one, cannot be chained; use the apply-based variants for
     * chaining.
     */
    fun setNegativeButtonRes(textId: Int, listener: DialogInterface.OnClickListener?) {
        super.setNegativeButton(textId, listener)
    }

    override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): MaterialAlertDialogBuilder = apply {
        super.setNegativeButton(textId, listener)
    }

    override fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): MaterialAlertDialogBuilder = apply {
        super.setNegativeButton(text, listener)
    }

    fun addDefaultCancelButton() {
        // Uses the neutral slot rather than the negative one, so it can coexist with a button
        // added by setCancelButton.
        super.setNeutralButton(StringIds.s_common_cancel, dismissListener)
    }

    fun setNeutralButtonRes(textId: Int, listener: DialogInterface.OnClickListener?) {
        super.setNeutralButton(textId, listener)
    }

    override fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?): MaterialAlertDialogBuilder = apply {
        super.setNeutralButton(textId, listener)
    }

    override fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): MaterialAlertDialogBuilder = apply {
        super.setNeutralButton(text, listener)
    }

    fun setOkButton(listener: DialogInterface.OnClickListener?): ConfirmDialogBuilder = apply {
        val closeListener = listener ?: dismissListener
        super.setPositiveButton(StringIds.s_common_ok, closeListener)
    }

    /**
     * Wraps the lambda as a click listener that ignores both the dialog and the button index.
     */
    fun setOkButton(action: () -> Unit): ConfirmDialogBuilder = setOkButton { _, _ -> action() }

    /**
     * Delegates to the listener overload, which returns Unit, so this call cannot be chained
     * either.
     */
    fun setPositiveButtonRes(textId: Int, action: () -> Unit) = setPositiveButtonRes(textId) { _, _ -> action() }

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): MaterialAlertDialogBuilder = apply {
        super.setOnDismissListener(listener)
    }

    fun setPositiveButtonRes(textId: Int, listener: DialogInterface.OnClickListener?) {
        super.setPositiveButton(textId, listener)
    }

    fun setPositiveButtonText(text: String?, listener: DialogInterface.OnClickListener?) {
        super.setPositiveButton(text, listener)
    }

    override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): MaterialAlertDialogBuilder = apply {
        super.setPositiveButton(textId, listener)
    }

    override fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): MaterialAlertDialogBuilder = apply {
        super.setPositiveButton(text, listener)
    }

    fun setTitleText(title: CharSequence?) {
        super.setTitle(title)
    }

    fun setTitleRes(titleId: Int): ConfirmDialogBuilder = apply {
        super.setTitle(titleId)
    }

    override fun setTitle(titleId: Int): MaterialAlertDialogBuilder = apply {
        super.setTitle(titleId)
    }

    override fun setTitle(title: CharSequence?): MaterialAlertDialogBuilder = apply {
        super.setTitle(title)
    }

    fun setCustomView(view: View?) {
        super.setView(view)
    }

    override fun setView(view: View?): MaterialAlertDialogBuilder = apply {
        super.setView(view)
    }

    fun setMessageRes(messageId: Int): ConfirmDialogBuilder = apply {
        super.setMessage(messageId)
    }

    override fun setMessage(messageId: Int): MaterialAlertDialogBuilder = apply {
        super.setMessage(messageId)
    }

    fun setMessageText(message: CharSequence?): ConfirmDialogBuilder = apply {
        super.setMessage(message)
    }

    override fun setMessage(message: CharSequence?): MaterialAlertDialogBuilder = apply {
        super.setMessage(message)
    }

    /** The names the settings' debug listeners call: title, message, a positive and a dismissing button. */
    fun setHeading(title: CharSequence?) = setTitleText(title)

    fun setBody(message: CharSequence?) = setMessageText(message)

    fun setPositiveAction(text: String?, listener: DialogInterface.OnClickListener?) = setPositiveButtonText(text, listener)

    /**
     * Same as setOkButton: a null listener yields an OK button that only dismisses the dialog.
     */
    fun setDismissAction(listener: DialogInterface.OnClickListener?) = setOkButton(listener)

    /** Gives an error popup its one button, OK, which closes it. */
    fun initialize() = setOkButton(null as DialogInterface.OnClickListener?)

    /** A subtitle stands below the message; null shows none. */
    fun setSubtitle(subtitle: CharSequence?) = apply { if (subtitle != null) setView(TextView(context).apply { text = subtitle }) }

    /**
     * The config is read from the dialog's own context on each create(). On non-television devices
     * the dialog is returned unchanged.
     */
    override fun create(): AlertDialog {
        val dialog = super.create()
        val configProvider = CommonAppManager(dialog.context).config
        if (configProvider.isTelevision) {
            dialog.setOnShowListener(DialogFocusListener(dialog))
        }
        return dialog
    }
}
