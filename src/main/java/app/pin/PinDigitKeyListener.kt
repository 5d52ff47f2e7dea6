/*
 * Handles key presses on one PIN digit field and acts only on key-down events.
 */
package app.pin

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.dialogs.hideKeyboard

class PinDigitKeyListener(
    private val digitIndex: Int,
    private val editText: EditText,
    private val container: LinearLayout
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false

        when (event.keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                if (digitIndex > 0) {
                    // Delete on any field after the first empties it and moves focus back one, for
                    // example from index 2 to 1. On index 0 it falls through and returns false.
                    editText.text = null
                    editText.hideKeyboard()
                    return container.getChildAt(digitIndex - 1).requestFocus()
                }
            }
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                // Returning false lets the digit still reach the EditText.
                editText.hideKeyboard()
                return false
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Confirm keys enable the soft keyboard on every field and consume the event.
                repeat(container.childCount) { i ->
                    (container.getChildAt(i) as EditText).setShowSoftInputOnFocus(true)
                }
                return true
            }
        }

        return false
    }
}
