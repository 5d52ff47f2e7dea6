/*
 * A two-argument composable body that takes the composer and a changed bitmask. When composer.q
 * allows it, a sentinel offset emits f0.g_2.b with the plain modifier. Any other offset is split
 * by a3.k_2 into width and height, which size the modifier. Then measurePolicy, localMap, the
 * composite key hash and materializedModifier are applied in that order before f0.g_2.b runs with
 * a null modifier. When q refuses, only composer.D() runs.
 */
package app.compose.internal

class BoxContentLambda(@JvmField val offset: Long, @JvmField val modifier: f1.i_2) : (Any?, Any?) -> Any? {
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as t0.i_2
        val changed = (changedArg as Number).toInt()
        // q receives only the low two bits of changed: 6 gives (0, false) and 7 gives (1, true).
        if (composer.q(changed and 1, (changed and 3) != 2)) {
            val offset = this.offset
            // Both halves NaN: no size given
            if (offset != 9205357640488583168L) {
                composer.J(1828931592)
                val width = a3.k_2.b(offset)
                val height = a3.k_2.a(offset)
                val sizedModifier = androidx.compose.foundation.layout.e_2.d(modifier, width, height, 0.0f, 0.0f, 12)
                val measurePolicy = z.f_2.d(f1.c_2.a_2.b, false)
                val compositeKeyHash = composer.F()
                val localMap = composer.o()
                val materializedModifier = f1.h_2.c(sizedModifier, composer)
                val constructor = d2.g_2.a_2.b_5
                if (composer.l() == null) {
                    rf.b_2.z()
                    throw NullPointerException()
                }
                composer.C()
                if (composer.g()) {
                    composer.f(constructor)
                } else {
                    composer.p()
                }
                t0.h1_2.b(measurePolicy, composer, d2.g_2.a_2.e)
                t0.h1_2.b(localMap, composer, d2.g_2.a_2.d_4)
                val setCompositeKeyHash = d2.g_2.a_2.f
                // The hash setter runs only when composer.g() is true or composer.x() differs from
                // compositeKeyHash; otherwise the call is skipped.
                if (composer.g() || composer.x() != compositeKeyHash) {
                    androidx.appcompat.graphics.drawable.a_2.k(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                t0.h1_2.b(materializedModifier, composer, d2.g_2.a_2.c_4)
                f0.g_2.b(null, composer, 0, 1)
                composer.s()
                composer.E()
            } else {
                composer.J(1829298756)
                f0.g_2.b(modifier, composer, 0, 0)
                composer.E()
            }
        } else {
            composer.D()
        }
        return Unit
    }
}
