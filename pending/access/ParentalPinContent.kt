package access

/**
 * Content lambda for the PIN dialog. A null errorText leaves out both the timed message and its 5f
 * gap.
 */
class ParentalPinContent(
    val isVisible: Boolean,
    val onDismiss: kotlin.jvm.functions.Function0<kotlin.Unit>,
    val heading: String,
    val message: String?,
    val icon: k1.a0_2,
    val actionLabel: String,
    val onValueChange: kotlin.jvm.functions.Function1<String, kotlin.Unit>,
    val fieldStyle: androidx.compose.ui.platform.SoftwareKeyboardController,
    val errorText: String?,
    val errorDuration: Long,
    val onErrorShown: kotlin.jvm.functions.Function0<kotlin.Unit>,
    val textState: t0.e1_2<String>
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?> {
    override fun invoke(
        `$composer`: Any?,
        `$changed`: Any?
    ): Any? {
        val composer = `$composer` as t0.i_2
        // The body is bypassed only when the low two bits of $changed are exactly 2 and
        // composer.k() is true.
        if (((`$changed` as Number).toInt() and 3) == 2 && composer.k()) {
            composer.D()
        } else {
            // Outer box node
            val boxPolicy = z.f_2.d(f1.c_2.a_2.a, false)
            val boxKeyHash = composer.F()
            val boxLocals = composer.o()
            val modifier = f1.i_2.a_2.a
            val boxModifier = f1.h_2.c(modifier, composer)
            val nodeFactory = d2.g_2.a_2.b_5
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
            val setMeasurePolicy = d2.g_2.a_2.e
            t0.h1_2.b(boxPolicy, composer, setMeasurePolicy)
            val setLocals = d2.g_2.a_2.d_4
            t0.h1_2.b(boxLocals, composer, setLocals)
            val setKeyHash = d2.g_2.a_2.f
            if (composer.g() || composer.x() != boxKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = d2.g_2.a_2.c_4
            t0.h1_2.b(boxModifier, composer, setModifier)

            // Column node
            val columnPolicy = z.h_2.a(z.b_2.c, f1.c_2.a_2.n, composer, 48)
            val columnKeyHash = composer.F()
            val columnLocals = composer.o()
            val columnModifier = f1.h_2.c(modifier, composer)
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

            DialogHeader(onDismiss, heading, composer, 0)
            // 15f serves both as the field's own spacing argument and as the spacer below the
            // field.
            val fieldSpacing = 15f
            val fieldTextStyle = f0.c1_2.a(f0.c1_2.g, 119)

            // Remembered text change listener, recreated when the listener or the controller changes
            composer.J(-1224400529)
            val valueListener = onValueChange
            val listenerChanged = composer.I(valueListener)
            val fieldStyle = this.fieldStyle
            // The non-short-circuit `or` makes both I() calls run on every composition. With `||`,
            // a changed listener would skip checking fieldStyle.
            val anyChanged = listenerChanged or composer.I(fieldStyle)
            var rememberedListener = composer.x()
            val empty = t0.i_2.a_2.a
            // textState is captured by the listener but not compared, so only a change of listener
            // or fieldStyle, or an empty slot, rebuilds it.
            if (anyChanged || rememberedListener === empty) {
                rememberedListener = androidx.lifecycle.n_2(valueListener, fieldStyle, textState, 1)
                composer.r(rememberedListener)
            }
            val onTextChange = rememberedListener as kotlin.jvm.functions.Function1<String, kotlin.Unit>
            composer.E()

            composer.J(1849434622)
            var rememberedComplete = composer.x()
            // This is created once when the slot is empty and never rebuilt afterwards.
            if (rememberedComplete === empty) {
                rememberedComplete = c5.c_2(3)
                composer.r(rememberedComplete)
            }
            val onComplete = rememberedComplete as kotlin.jvm.functions.Function0<kotlin.Unit>
            composer.E()

            PinInputField(
                message, 4, icon, true, false, null, null, 0L, fieldTextStyle, actionLabel, 0.0f,
                fieldSpacing, 0L, 0.0f, 0.0f, null, onTextChange, onComplete, composer,
                3504, 12582960, 62704
            )
            androidx.leanback.transition.c_2.c(
                androidx.compose.foundation.layout.e_2.b(modifier, fieldSpacing),
                composer
            )
            composer.J(1134246585)
            val error = errorText
            // With an error, the timed message and a 5f gap follow the field. Without one, nothing
            // follows.
            if (error != null) {
                TimedErrorMessage(null, true, error, errorDuration, onErrorShown, composer, 48, 1)
                androidx.leanback.transition.c_2.c(
                    androidx.compose.foundation.layout.e_2.b(modifier, 5f),
                    composer
                )
            }
            composer.E()
            composer.s()
            composer.J(-925724647)
            // The isVisible branch is emitted inside the outer box after the column.
            if (isVisible) {
                q0.c1_2.a(
                    androidx.compose.foundation.layout.b_2.a.a(modifier),
                    (composer.K(q0.y_2.a_7) as q0.x_2).f,
                    0.0f, 0L, 0, composer, 0, 28
                )
            }
            composer.E()

            // One-shot effect keyed on Unit
            val effectKey = kotlin.Unit
            composer.J(5004770)
            var rememberedEffect = composer.x()
            // The effect captures the icon from first composition. A later icon is not picked up,
            // because the slot is only filled while empty.
            if (rememberedEffect === empty) {
                rememberedEffect = FocusRequestCoroutine(icon, null)
                composer.r(rememberedEffect)
            }
            val effect = rememberedEffect as kotlin.jvm.functions.Function3<*, *, *>
            composer.E()
            t0.l0_2.e(effectKey, composer, effect)
            composer.s()
        }
        return kotlin.Unit
    }
}
