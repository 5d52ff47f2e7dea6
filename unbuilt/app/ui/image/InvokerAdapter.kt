/*
 * Adapts a value to a no-argument function: kind 0 calls the value as Function0, and any other
 * kind returns its n_3.
 */
package app.ui.image

import kotlin.jvm.internal.Lambda

class InvokerAdapter(
    @JvmField val kind: Int,
    @JvmField val value: Any?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (value as Function0<*>).invoke()
        else -> (value as androidx.compose.foundation.gestures.i_2).n_3
    }
}
