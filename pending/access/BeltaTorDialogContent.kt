package access

import e2.q2_2
import androidx.compose.ui.platform.SoftwareKeyboardController as t3_2
import q0.u2_2

/**
 * Dialog body: a box holding an inset-padded column around a rounded surface, plus a loading
 * overlay and one effect tied to gestureState.
 */
class BeltaTorDialogContent(
    val loading: Boolean,
    val spacing: Float,
    val title: String,
    val message: String,
    val hint: String,
    val onPinEntered: (String) -> Unit,
    val subtitle: String,
    val precautionaryMessageDuration: Long,
    val onDismiss: () -> Unit,
    val pinState: t0.e1_2<String>
) : (Any?, Any?) -> Any? {
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as t0.i_2
        // The body is skipped, running composer.D() instead, only when the low two bits of changed
        // equal 2 and composer.k() returns true.
        if ((((changed as Number).toInt() and 3) != 2 || !composer.k()) == true) {
            composer.J(1849434622)
            var rememberTextScreenPadding = composer.x()
            val emptyValue = t0.i_2.a_2.a
            // A new k1.a0_2 is built only when x() returns the sentinel, so later calls reuse the
            // same gestureState instance.
            if (rememberTextScreenPadding === emptyValue) {
                rememberTextScreenPadding = k1.a0_2()
                composer.r(rememberTextScreenPadding)
            }
            val gestureState = rememberTextScreenPadding as k1.a0_2
            composer.E()
            composer.J(1849434622)
            rememberTextScreenPadding = composer.x()
            if (rememberTextScreenPadding === emptyValue) {
                // expanded starts false and is kept the same way, so a value set through it
                // carries over to later calls.
                rememberTextScreenPadding = bu.b_2.j(false)
                composer.r(rememberTextScreenPadding)
            }
            val expanded = rememberTextScreenPadding as t0.e1_2<*>
            composer.E()
            val platformLocal = composer.K(e2.y1_2.p_3) as t3_2

            // Outer box holding the dialog column and the loading overlay
            val boxPolicy = z.f_2.d(f1.c_2.a_2.a, false)
            val boxKeyHash = composer.F()
            val boxLocals = composer.o()
            val emptyModifier = f1.i_2.a_2.a
            val boxModifier = f1.h_2.c(emptyModifier, composer)
            val nodeFactory = d2.g_2.a_2.b_5
            // A null composer.l() ends the call with NullPointerException before any node is
            // emitted.
            if (composer.l() == null) {
                rf.b_2.z()
                throw NullPointerException()
            }
            composer.C()
            if (composer.g()) {
                composer.f(nodeFactory)
            } else {
                composer.p()
            }
            val setPolicy = d2.g_2.a_2.e
            t0.h1_2.b(boxPolicy, composer, setPolicy)
            val setLocals = d2.g_2.a_2.d_4
            t0.h1_2.b(boxLocals, composer, setLocals)
            val setKeyHash = d2.g_2.a_2.f
            // The key hash is written only on first insert or when the stored value differs from
            // boxKeyHash.
            if (composer.g() || composer.x() != boxKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = d2.g_2.a_2.c_4
            t0.h1_2.b(boxModifier, composer, setModifier)

            // Full-size outer column
            val outerColumnModifier = androidx.datastore.preferences.protobuf.m1_2.P(
                androidx.compose.foundation.layout.e_2.c,
                androidx.datastore.preferences.protobuf.m1_2.H(composer)
            )
            val arrangement = z.b_2.c
            val alignment = f1.c_2.a_2.n
            val outerColumnPolicy = z.h_2.a(arrangement, alignment, composer, 48)
            val outerKeyHash = composer.F()
            val outerLocals = composer.o()
            val outerModifier = f1.h_2.c(outerColumnModifier, composer)
            if (composer.l() == null) {
                rf.b_2.z()
                throw NullPointerException()
            }
            composer.C()
            if (composer.g()) {
                composer.f(nodeFactory)
            } else {
                composer.p()
            }
            t0.h1_2.b(outerColumnPolicy, composer, setPolicy)
            t0.h1_2.b(outerLocals, composer, setLocals)
            if (composer.g() || composer.x() != outerKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            t0.h1_2.b(outerModifier, composer, setModifier)

            // This spacer is sized from the top window insets and sits above the inset-padded
            // inner column.
            val topInsets = z.w0_2.a_2.c(composer).g
            val inspectorInfo = q2_2.a_7
            androidx.leanback.transition.c_2.c(z.o_2(topInsets, inspectorInfo, z.c1_2.l), composer)

            // Inner column padded by the window insets
            val innerInsets = z.w0_2.a_2.c(composer).g
            val insetsLimit = z.b0_2(innerInsets, c8.c_2.h)
            val insetsElement = z.y0_2(insetsLimit)
            val innerColumnModifier = f1.g_2(inspectorInfo, insetsElement)
            val innerColumnPolicy = z.h_2.a(arrangement, alignment, composer, 48)
            val innerKeyHash = composer.F()
            val innerLocals = composer.o()
            val innerModifier = f1.h_2.c(innerColumnModifier, composer)
            if (composer.l() == null) {
                rf.b_2.z()
                throw NullPointerException()
            }
            composer.C()
            if (composer.g()) {
                composer.f(nodeFactory)
            } else {
                composer.p()
            }
            t0.h1_2.b(innerColumnPolicy, composer, setPolicy)
            t0.h1_2.b(innerLocals, composer, setLocals)
            if (composer.g() || composer.x() != innerKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            t0.h1_2.b(innerModifier, composer, setModifier)

            androidx.leanback.transition.c_2.c(a1.d_2.E(z.w0_2.a_2.c(composer).c), composer)
            // The top gap is a third of spacing, e.g. spacing 30 gives 10.
            androidx.leanback.transition.c_2.c(androidx.compose.foundation.layout.e_2.b(emptyModifier, spacing / 3), composer)
            val colorsLocal = q0.y_2.a_7
            val surfaceColor = (composer.K(colorsLocal) as q0.x_2).p
            // The frame gets the same gestureState and expanded instances that the effect and the
            // bottom gap read, so changes made through it reach both.
            val beltaTorDialogContentFrame = BeltaTorDialogContentFrame(
                title, message, gestureState, hint, onPinEntered, platformLocal, subtitle,
                precautionaryMessageDuration, onDismiss, expanded, pinState
            )
            u2_2.a(
                emptyModifier,
                e0.f_2.a(a3.w.o(zj.g_2.dialog_corner_radius, composer)),
                surfaceColor,
                0L,
                0.0f,
                b1.c_2.b(216699617, beltaTorDialogContentFrame, composer),
                composer,
                12582912,
                120
            )
            androidx.leanback.transition.c_2.c(a1.d_2.E(z.w0_2.a_2.c(composer).c), composer)
            // The bottom gap uses divisor 5 when expanded and 7 otherwise: spacing 35 gives 7 or
            // 5.
            androidx.leanback.transition.c_2.c(
                androidx.compose.foundation.layout.e_2.b(emptyModifier, spacing / (if (expanded.value as Boolean) 5 else 7)),
                composer
            )
            // These close the inner column and then the outer one, so the overlay below becomes a
            // direct child of the box.
            composer.s()
            composer.s()

            // Overlay shown while loading
            composer.J(659497846)
            // The overlay is emitted after both columns, making it the last child of the box.
            if (loading == true) {
                q0.c1_2.a(
                    androidx.compose.foundation.layout.b_2.a.a(emptyModifier),
                    (composer.K(colorsLocal) as q0.x_2).f,
                    0.0f,
                    0L,
                    0,
                    composer,
                    0,
                    28
                )
            }
            composer.E()

            composer.J(5004770)
            rememberTextScreenPadding = composer.x()
            if (rememberTextScreenPadding === emptyValue) {
                // The effect is built once, with the first gestureState and null, and later calls
                // reuse it.
                rememberTextScreenPadding = BeltaTorDialogEffect(gestureState, null)
                composer.r(rememberTextScreenPadding)
            }
            val effect = rememberTextScreenPadding as Function2<Any?, Any?, Any?>
            composer.E()
            // The key is Unit rather than any property of this class.
            t0.l0_2.e(Unit, composer, effect)
            composer.s()
        } else {
            composer.D()
        }
        return Unit
    }
}
