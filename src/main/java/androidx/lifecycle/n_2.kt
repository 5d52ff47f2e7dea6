/*
 * A one-argument function that joins a list of strings into the state d and, once the joined text
 * is exactly four characters long, passes it to callback b and hides the keyboard held in c. The
 * switch on a has only an else branch, so every value of a behaves the same.
 */
package androidx.lifecycle

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class n_2(
    @JvmField val b: (Any?) -> Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {

        return when (a) {
            else -> {
                val job = c as SoftwareKeyboardController?
                val helperText = d as MutableState<String>
                val quick = o as List<String>
                helperText.value = quick.joinToString("")
                val length = (helperText.value as String).length
                // For example, ["1","23","4"] joins to "1234" and fires the callback, while a
                // three- or five-character result only updates the state.
                if (length == 4) {
                    b.invoke(helperText.value as String)
                    job?.hide()
                }
                Unit
            }
        }
    }
}
