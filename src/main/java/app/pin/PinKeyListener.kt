/*
 * Key handler for one PIN digit field at index in container: delete moves focus back, confirm
 * switches to numeric password input.
 */
package app.pin

import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.dialogs.hideKeyboard
import app.dialogs.showKeyboard

internal class PinKeyListener(
    private val index: Int,
    private val editText: EditText,
    private val container: LinearLayout,
) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent) = when {
        // Only key-down events act, so each press is handled once.
        event.action != KeyEvent.ACTION_DOWN -> false
        // Delete on index 0 falls through to false; elsewhere it clears this field and returns
        // whether focus moved back.
        event.keyCode == KeyEvent.KEYCODE_DEL && index > 0
        -> {
            editText.text = null
            editText.hideKeyboard()
            container.getChildAt(index - 1).requestFocus()
        }

        event.keyCode in (KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) -> {
            editText.hideKeyboard()
            // Returning false lets the EditText still insert the digit.
            false
        }

        event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER
        -> {
            // Each child is cast to EditText, so the container must hold only EditTexts.
            for (i in 0 until container.childCount) {
                val childView = container.getChildAt(i)
                (childView as EditText).inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }

            showKeyboard(editText)
            true
        }

        else -> false
    }
}
