/*
 * A two-argument function that casts its first argument to the composer type and passes modifier,
 * changedFlags with its lowest bit set, and defaultFlags to f0.g_2.b, returning Unit.
 */
package app.compose.internal

class LayoutLambda(
    @JvmField val modifier: f1.i_2,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : (Any?, Any?) -> Any? {
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as t0.i_2
        (changedArg as Number).toInt()
        val changed = a3.i_2.D(changedFlags or 1)
        f0.g_2.b(modifier, composer, changed, defaultFlags)
        return Unit
    }
}
