package access

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e_2
import androidx.leanback.transition.c_2
import app.dispatch2.DeviceSelectCallback
import d2.g_2
import java.util.ArrayList
import androidx.compose.material3.Typography as g3_2
import q0.h3_2
import q0.z2_2
import t0.h1_2

/**
 * Lays out title, then the option list built from items and selected, then caption, with the same
 * 25.0f step between sections.
 */
class PageListContent(
    @JvmField val title: String,
    @JvmField val items: ArrayList<*>,
    @JvmField val selected: Int,
    @JvmField val onSelected: Function1<Int, Unit>,
    @JvmField val caption: String
) : Function2<t0.i_2, Int, Unit> {

    override fun invoke(composer: t0.i_2, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and k() is true; changed = 6
        // gives 6 and 3 = 2, so k() decides.
        if ((changed and 3) != 2 || !composer.k()) {
            val modifier = d_2.d(f1.i_2.a_2.a, 25.0f, 0.0f, 2)
            val rowMeasureAction = z.h_2.a(z.b_2.c, f1.c_2.a_2.m, composer, 6)
            val compositeKeyHash = composer.F()
            val scope = composer.o()
            val modifierChainNode = f1.h_2.c(modifier, composer)
            val block = g_2.a_2.b_5

            // When l() returns null nothing below runs: z() is called and a NullPointerException
            // is always thrown.
            if (composer.l() != null) {
                // Emit the column layout node
                composer.C()
                if (composer.g()) {
                    composer.f(block)
                } else {
                    composer.p()
                }

                h1_2.b(rowMeasureAction, composer, g_2.a_2.e)
                h1_2.b(scope, composer, g_2.a_2.d_4)
                val callback = g_2.a_2.f
                // The hash helper runs only when g() is true or the value from x() differs from
                // compositeKeyHash.
                if (composer.g() || composer.x() != compositeKeyHash) {
                    androidx.appcompat.graphics.drawable.a_2.k(compositeKeyHash, composer, compositeKeyHash, callback)
                }
                h1_2.b(modifierChainNode, composer, g_2.a_2.c_4)

                c_2.c(e_2.b(f1.i_2.a_2.a, 25.0f), composer)
                z2_2.b(
                    title,
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    (composer.K(h3_2.a_7) as g3_2).j,
                    composer,
                    0, 0,
                    65534 // default-argument mask
                )
                c_2.c(e_2.b(f1.i_2.a_2.a, 25.0f), composer)

                // Selection callback, remembered until onSelected changes
                val selectCallback = onSelected
                val key = 5004770
                // J(key) here and E() below bracket the callback lookup and must stay paired.
                composer.J(key)
                val callbackChanged = composer.I(selectCallback)
                var functionRef = composer.x()
                // A new DeviceSelectCallback is built only when I() is true or x() returns the
                // a_2.a marker; otherwise the stored instance is reused.
                if (callbackChanged || functionRef === t0.i_2.a_2.a) {
                    functionRef = DeviceSelectCallback(3, selectCallback)
                    composer.r(functionRef)
                }
                @Suppress("UNCHECKED_CAST")
                val onItemSelected = functionRef as Function1<Int, Unit>
                composer.E()

                AgeRestrictionKt.optionList(null, items, selected, onItemSelected, composer, 0)
                c_2.c(e_2.b(f1.i_2.a_2.a, 25.0f), composer)

                AgeRestrictionKt.captionLabel(HorizontalAlignElement(f1.c_2.a_2.n), caption, composer, 0)
                c_2.c(e_2.b(f1.i_2.a_2.a, 25.0f), composer)

                composer.s()
            } else {
                rf.b_2.z()
                throw NullPointerException()
            }
        } else {
            composer.D()
        }
    }
}
