/*
 * Groups several two-argument actions behind one function type, chosen by kind. The padding
 * branches return Unit, while the context fold and the comparison return the value they compute.
 */
package app.more.ui

import android.view.View
import androidx.core.graphics.Insets
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

// kinds 0 and 1 pad a view with the insets, kind 2 folds copied context elements, any other kind compares both values.
class PaddingAction(val kind: Int): (Any?, Any?) -> Any {
    override
    fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            // Kind 0 keeps the view's own top padding and takes left, right and bottom from the
            // insets.
            0 -> (p1 as View).setPadding(
                (p2 as Insets).left,
                p1.getPaddingTop(),
                p2.right,
                p2.bottom
            )
            1 -> {
                val view = p1 as View
                val insets = p2 as Insets
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            }
            2 -> {
                val ctx = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // A copyable element is replaced by its copyForChild() result before it is added,
                // so the fold never adds the original instance of such an element.
                return if (element is CopyableThreadContextElement<*>) {
                    ctx.plus(element.copyForChild())
                } else {
                    ctx.plus(element)
                }
            }
            else -> {
                // Structural equality, so two distinct but equal objects give true.
                return p1 == p2
            }
        }
        return Unit
    }
}
