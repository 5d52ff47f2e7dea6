package access

/**
 * Content lambda for the guide dialog. The three state holders are passed on unchanged to
 * BeltaTorSurfaceContent. Only expandedState is also read here, to size the gap below the
 * surface.
 */
class BeltaTorContent(
    val isCentered: Boolean,
    val spacing: Float,
    val title: String,
    val items: List<k1.a0_2>,
    val subtitle: String,
    val hint: String,
    val focusRequester: k1.a0_2,
    val label: String,
    val enabled: Boolean,
    val onSubmit: kotlin.jvm.functions.Function3<String, String, kotlin.Unit>,
    val onCancel: kotlin.jvm.functions.Function0<kotlin.Unit>,
    val inputState: t0.e1_2<String>,
    val expandedState: t0.e1_2<Boolean>,
    val textState: t0.e1_2<String>
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?> {
    override fun invoke(
        `$composer`: Any?,
        `$changed`: Any?
    ): Any? {
        val composer = `$composer` as t0.i_2
        // The body is bypassed only when the low two bits of $changed are exactly 2 and
        // composer.k() is true. Any other bit pattern emits the whole tree.
        if (((`$changed` as Number).toInt() and 3) == 2 && composer.k()) {
            composer.D()
        } else {
            val keyboardController = composer.K(e2.y1_2.p_3) as androidx.compose.ui.platform.SoftwareKeyboardController

            // Outer box node
            val boxPolicy = z.f_2.d(f1.c_2.a_2.a, false)
            val boxKeyHash = composer.F()
            val boxLocals = composer.o()
            val modifier = f1.i_2.a_2.a
            val boxModifier = f1.h_2.c(modifier, composer)
            val nodeFactory = d2.g_2.a_2.b_5
            // A null from composer.l() throws before any node is emitted, so nothing of this tree
            // is built in that case.
            if (composer.l() == null) {
                rf.b_2.z()
                throw NullPointerException()
            }
            // C() runs before either branch. nodeFactory is handed to f() only when composer.g()
            // is true; otherwise p() is called instead.
            composer.C()
            if (composer.g()) {
                composer.f(nodeFactory)
            } else {
                composer.p()
            }
            // Each node writes its measure policy, locals, key hash and modifier in this order.
            // The column nodes below repeat the same order with the same setters.
            val setMeasurePolicy = d2.g_2.a_2.e
            t0.h1_2.b(boxPolicy, composer, setMeasurePolicy)
            val setLocals = d2.g_2.a_2.d_4
            t0.h1_2.b(boxLocals, composer, setLocals)
            val setKeyHash = d2.g_2.a_2.f
            // The key hash is written when g() is true or the stored value differs, so an
            // unchanged hash is not rewritten.
            if (composer.g() || composer.x() != boxKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = d2.g_2.a_2.c_4
            t0.h1_2.b(boxModifier, composer, setModifier)

            // Scrollable outer column node
            val scrollModifier = androidx.datastore.preferences.protobuf.m1_2.P(
                androidx.compose.foundation.layout.e_2.c,
                androidx.datastore.preferences.protobuf.m1_2.H(composer)
            )
            val verticalArrangement = z.b_2.c
            val horizontalAlignment = f1.c_2.a_2.n
            val columnPolicy = z.h_2.a(verticalArrangement, horizontalAlignment, composer, 48)
            val columnKeyHash = composer.F()
            val columnLocals = composer.o()
            val columnModifier = f1.h_2.c(scrollModifier, composer)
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
            t0.h1_2.b(columnPolicy, composer, setMeasurePolicy)
            t0.h1_2.b(columnLocals, composer, setLocals)
            if (composer.g() || composer.x() != columnKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            t0.h1_2.b(columnModifier, composer, setModifier)

            val topInsets = z.w0_2.a_2.c(composer).g
            val sharedModifier = e2.q2_2.a_7
            // The top insets feed a spacer above the inner column, which keeps the dialog clear of
            // that edge.
            androidx.leanback.transition.c_2.c(z.o_2(topInsets, sharedModifier, z.c1_2.l), composer)
            val innerInsets = z.w0_2.a_2.c(composer).g
            val innerInsetsModifier = z.b0_2(innerInsets, c8.c_2.h)
            val innerModifier = f1.g_2(sharedModifier, z.y0_2(innerInsetsModifier))

            // Inner column node
            val innerPolicy = z.h_2.a(verticalArrangement, horizontalAlignment, composer, 48)
            val innerKeyHash = composer.F()
            val innerLocals = composer.o()
            val innerColumnModifier = f1.h_2.c(innerModifier, composer)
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
            t0.h1_2.b(innerPolicy, composer, setMeasurePolicy)
            t0.h1_2.b(innerLocals, composer, setLocals)
            if (composer.g() || composer.x() != innerKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            t0.h1_2.b(innerColumnModifier, composer, setModifier)

            androidx.leanback.transition.c_2.c(a1.d_2.E(z.w0_2.a_2.c(composer).c), composer)
            // The gap above the surface is a third of spacing, for example 90 gives 30.
            val spacing = this.spacing
            androidx.leanback.transition.c_2.c(
                androidx.compose.foundation.layout.e_2.b(modifier, spacing / 3),
                composer
            )
            val colorsLocal = q0.y_2.a_7
            val surfaceColor = (composer.K(colorsLocal) as q0.x_2).p
            // The surface has 10f corners and the colour read from colorsLocal. Its content is the
            // remembered BeltaTorSurfaceContent lambda.
            q0.u2_2.a(
                modifier, e0.f_2.a(10f), surfaceColor, 0L, 0.0f,
                b1.c_2.b(
                    346072144,
                    BeltaTorSurfaceContent(
                        title, items, subtitle, hint, keyboardController, focusRequester, label, enabled,
                        onSubmit, onCancel, inputState, expandedState, textState
                    ),
                    composer
                ),
                composer, 12582912, 120
            )
            androidx.leanback.transition.c_2.c(a1.d_2.E(z.w0_2.a_2.c(composer).c), composer)
            // The gap below the surface depends on expandedState: spacing/4 when expanded,
            // spacing/7 otherwise. For example 84 gives 21 or 12. Reading the state here makes
            // this gap follow expansion.
            androidx.leanback.transition.c_2.c(
                androidx.compose.foundation.layout.e_2.b(
                    modifier,
                    spacing / (if (expandedState.value) 4 else 7)
                ),
                composer
            )
            // This closes the inner column, so the following inset spacer belongs to the
            // scrollable column.
            composer.s()
            androidx.leanback.transition.c_2.c(a1.d_2.E(z.w0_2.a_2.c(composer).g), composer)
            composer.s()
            // The isCentered branch sits between J and E with a fixed key, and is emitted inside
            // the outer box after the scrollable column.
            composer.J(-1249618139)
            if (isCentered) {
                q0.c1_2.a(
                    androidx.compose.foundation.layout.b_2.a.a(modifier),
                    (composer.K(colorsLocal) as q0.x_2).f,
                    0.0f, 0L, 0, composer, 0, 28
                )
            }
            composer.E()
            composer.s()
        }
        return kotlin.Unit
    }
}
