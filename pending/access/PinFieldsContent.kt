package access

import androidx.compose.foundation.layout.FillElement
import androidx.compose.material3.Typography as g3_2
import q0.h3_2
import q0.z2_2

/**
 * Layout order: header, body text, one OptionItem per entry in items, an optional action button,
 * then a loading overlay. The enabled flag is passed to both the items and the button.
 */
class PinFieldsContent(
    val modifier: f1.i_2,
    val title: String,
    val label: String?,
    val items: List<String>,
    val text: o2.b_2,
    val onForgot: () -> Unit,
    val onAction: () -> Unit,
    val onIndexChanged: (Int) -> Unit,
    val loading: Boolean,
    val showTitleOnly: Boolean,
    val enabled: Boolean
) : (Any?, Any?) -> Any? {
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as t0.i_2
        if ((((changed as Number).toInt() and 3) != 2 || !composer.k()) == true) {
            // Outer box holding the content column and the loading overlay
            val boxPolicy = z.f_2.d(f1.c_2.a_2.a, false)
            val boxKeyHash = composer.F()
            val boxLocals = composer.o()
            val emptyModifier = f1.i_2.a_2.a
            val boxModifier = f1.h_2.c(emptyModifier, composer)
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
            val setPolicy = d2.g_2.a_2.e
            t0.h1_2.b(boxPolicy, composer, setPolicy)
            val setLocals = d2.g_2.a_2.d_4
            t0.h1_2.b(boxLocals, composer, setLocals)
            val setKeyHash = d2.g_2.a_2.f
            if (composer.g() || composer.x() != boxKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = d2.g_2.a_2.c_4
            t0.h1_2.b(boxModifier, composer, setModifier)

            val arrangement = z.b_2.c
            val alignment = f1.c_2.a_2.n
            val columnPolicy = z.h_2.a(arrangement, alignment, composer, 48)
            val columnKeyHash = composer.F()
            val columnLocals = composer.o()
            val columnModifier = f1.h_2.c(emptyModifier, composer)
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
            t0.h1_2.b(columnPolicy, composer, setPolicy)
            t0.h1_2.b(columnLocals, composer, setLocals)
            if (composer.g() || composer.x() != columnKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            t0.h1_2.b(columnModifier, composer, setModifier)

            // When showTitleOnly is true, the header is built without onForgot, so it offers no
            // action.
            if (showTitleOnly) {
                composer.J(1835291381)
                PinFieldsHeader.TitleOnly(title, composer, 0)
                composer.E()
            } else {
                composer.J(1835369160)
                PinFieldsHeader.TitleWithAction(onForgot, title, composer, 0)
                composer.E()
            }
            // This one value sets both the vertical spacer height and the horizontal padding of
            // the text and items.
            val padding = 20f
            androidx.leanback.transition.c_2.c(androidx.compose.foundation.layout.e_2.b(emptyModifier, padding), composer)
            val textModifier = androidx.compose.foundation.layout.d_2.d(emptyModifier, padding, 0.0f, 2)
            val bodyStyle = (composer.K(h3_2.a_7) as g3_2).k
            val textAlign = z2.h_2(4)
            z2_2.c(text, textModifier, 0L, 0L, 0L, textAlign, 0L, 0, false, 0, 0, null, null, bodyStyle, composer, 48, 130556)
            androidx.leanback.transition.c_2.c(androidx.compose.foundation.layout.e_2.b(emptyModifier, padding), composer)

            // Column listing the selectable items
            val itemsModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.e_2.a, padding, 0.0f, 2)
            val itemsPolicy = z.h_2.a(arrangement, alignment, composer, 48)
            val itemsKeyHash = composer.F()
            val itemsLocals = composer.o()
            val itemsNodeModifier = f1.h_2.c(itemsModifier, composer)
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
            t0.h1_2.b(itemsPolicy, composer, setPolicy)
            t0.h1_2.b(itemsLocals, composer, setLocals)
            if (composer.g() || composer.x() != itemsKeyHash) {
                androidx.appcompat.graphics.drawable.a_2.k(itemsKeyHash, composer, itemsKeyHash, setKeyHash)
            }
            t0.h1_2.b(itemsNodeModifier, composer, setModifier)
            composer.J(-1236068211)
            val iterator = items.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val option = iterator.next()
                val nextIndex = index + 1
                // index only goes negative after passing Int.MAX_VALUE, so more items than that
                // end the call with an exception.
                if (index < 0) {
                    `is`.o_2.V()
                    throw NullPointerException()
                }
                val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.a
                composer.J(-1633490746)
                // The click action is rebuilt only when onIndexChanged or index changes, so each
                // position keeps its own action across calls.
                val invalid = composer.I(onIndexChanged) or composer.d(index)
                var remembered = composer.x()
                if (invalid || remembered === t0.i_2.a_2.a) {
                    remembered = IndexedClickAction(index, onIndexChanged)
                    composer.r(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.E()
                PinDialogItems.OptionItem(option, fillWidth, enabled, onClick, composer, 48)
                index = nextIndex
            }
            composer.E()
            composer.s()
            androidx.leanback.transition.c_2.c(androidx.compose.foundation.layout.e_2.b(emptyModifier, padding), composer)
            composer.J(1444720422)
            // A null label leaves out both the button and the spacer after it.
            if (label != null) {
                PinDialogItems.ActionButton(null, enabled, label, 0L, onAction, composer, 0, 9)
                androidx.leanback.transition.c_2.c(androidx.compose.foundation.layout.e_2.b(emptyModifier, padding), composer)
            }
            composer.E()
            composer.s()

            // Overlay shown while loading
            composer.J(-1088018581)
            // The overlay uses the modifier parameter, while the box and the columns use
            // emptyModifier.
            if (loading == true) {
                q0.c1_2.a(
                    androidx.compose.foundation.layout.b_2.a.a(modifier),
                    (composer.K(q0.y_2.a_7) as q0.x_2).f,
                    0f,
                    0L,
                    0,
                    composer,
                    0,
                    28
                )
            }
            composer.E()
            composer.s()
        } else {
            composer.D()
        }
        return Unit
    }
}
