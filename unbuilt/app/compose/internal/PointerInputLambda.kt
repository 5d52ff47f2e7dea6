/*
 * A two-argument function that casts its first argument to the composer type and calls f0.g_2.a
 * with pointerKey, element, size and a flag value built from the fixed 385, returning Unit.
 */
package app.compose.internal

import androidx.compose.ui.input.pointer.SuspendPointerInputElement

class PointerInputLambda(
    @JvmField val pointerKey: m0.p_2,
    @JvmField val element: SuspendPointerInputElement,
    @JvmField val size: Long,
    changed: Int
) : (Any?, Any?) -> Any? {
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as t0.i_2
        (changedArg as Number).toInt()
        val changed = a3.i_2.D(385)
        f0.g_2.a(pointerKey, element, size, composer, changed)
        return Unit
    }
}
