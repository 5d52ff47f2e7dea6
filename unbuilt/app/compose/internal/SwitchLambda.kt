/*
 * Dispatches on case: 0, 1 and 2 cast receiver and call one method on it. Any other value builds a
 * BaseInputConnection over the receiver's a, with fullEditor false.
 */
package app.compose.internal

import android.view.inputmethod.BaseInputConnection

class SwitchLambda(@JvmField val case: Int, @JvmField val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? = when (case) {
        0 -> (receiver  as m0.q0_2).a()
        1 -> (receiver  as q.h1_2).b()
        2 -> (receiver  as q0.w1_2).dismiss()
        else -> BaseInputConnection((receiver  as t2.n_2).a, false)
    }
}
