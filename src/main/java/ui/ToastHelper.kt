/*
 * Each function builds a toast with Toast.makeText, shows it at once and returns it, so the caller
 * can cancel it later.
 */
package ui

import android.content.Context
import android.widget.Toast

/** Shows the PIN check's messages as toasts; each call returns the toast it showed. */
object ToastHelper {
    @JvmStatic
    fun showMessageToast(context: Context, message: String?, duration: Int): Toast =
        Toast.makeText(context, message, duration).also { it.show() }

    /**
     * Kotlin picks the Int or the CharSequence overload by argument type, and a resource id is
     * resolved through the context's resources.
     */
    @JvmStatic
    fun showToast(context: Context, messageResId: Int, duration: Int): Toast =
        Toast.makeText(context, messageResId, duration).also { it.show() }

    @JvmStatic
    fun showToast(context: Context, message: CharSequence?, duration: Int): Toast =
        Toast.makeText(context, message, duration).also { it.show() }

    /**
     * Same as showToast with a resource id.
     */
    @JvmStatic
    fun showToastRes(context: Context, messageResId: Int, duration: Int): Toast = showToast(context, messageResId, duration)
}
