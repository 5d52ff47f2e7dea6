/*
 * Makes the owner's remember checkbox visible once the watched text is non-empty; nothing here
 * hides it again.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox

class SearchTextWatcher(val owner: SignInFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // NO-OP
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null or emptied text leaves the checkbox as it is.
        if (s != null && s.isNotEmpty())
            owner.rememberCheckBox.visibility = View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
        // NO-OP
    }
}
