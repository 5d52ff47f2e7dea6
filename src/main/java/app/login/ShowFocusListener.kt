/*
 * Opens the soft keyboard on a view whenever it gains focus.
 */
package app.login

import android.view.View
import app.dialogs.showKeyboard

class ShowFocusListener : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus)
            showKeyboard(v!!)
    }
}
