package app.gaming.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DigitCodeWatcher(val index: Int, val dialog: EnterTvCodeDialog) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    // Moves focus to the next digit field, or submits the code once the last digit is entered.
    override fun afterTextChanged(s: Editable?) {
        when {
            // A single character in any field but the last moves focus forward.
            s?.length == 1 && index < dialog.codeFields.size - 1 -> {
                // Switch focus to next input in the sequence
                dialog.codeFields[index + 1].requestFocus()
            }

            s?.length == 1 && index == dialog.codeFields.size - 1 -> {
                // Build the digits into a string, then tell the program
                val code = dialog.codeDigits.joinToString(separator = "")
                // The code is submitted only when the joined digits make exactly six characters;
                // otherwise the dialog stays open.
                if (code.length == 6) {
                    dialog.dismissed = true
                    dialog.dismissNow()
                    dialog.lifecycleScope.launch {
                        dialog.viewModel.repository.submittedCode.emit(code)
                    }
                }
            }

            else -> return
        }
    }

    override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
        if (s?.length == 1) {
            if (TextUtils.isDigitsOnly(s)) {
                // Only a digit is stored; any other character leaves this slot's earlier value.
                dialog.codeDigits[index] = s.toString()
            }
        }
    }
}
