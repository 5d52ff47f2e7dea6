package app.pin

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView

/**
 * Watches the PIN field at [index] of [container]: a typed digit moves the focus to the next
 * field, and once the last field is filled the whole PIN goes to [owner], a PIN screen
 * (PinCodeBaseFragment) or the PIN view of a dialog (EnterPinCodeView).
 */
class PinDigitWatcher(
    private val index: Int,
    private val owner: Any,
    private val container: LinearLayout,
    private val editText: EditText,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) return
        if (index < container.childCount - 1) {
            container.getChildAt(index + 1).requestFocus()
            return
        }
        val pin = container.children.joinToString("") { (it as EditText).text }
        when (owner) {
            is PinCodeBaseFragment -> {
                owner.pinCode = pin
                owner.onPinEntered(pin)
            }
            is EnterPinCodeView -> owner.onPinCodeEnteredListener?.onPinEntered(pin)
        }
    }
}
