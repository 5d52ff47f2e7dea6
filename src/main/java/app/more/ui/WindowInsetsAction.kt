/*
 * A two-argument action chosen by kind. Kind 0 returns Unit after setting margins, and any other
 * kind returns a Boolean.
 */
package app.more.ui

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

// kind 0 applies the insets as toolbar margins; any other kind reports whether a context holds copyable elements.
class WindowInsetsAction(val kind: Int) : (Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val toolbar = p1 as Toolbar
                val insets = p2 as Insets
                val params = toolbar.getLayoutParams()

                // The toolbar's layout params must be MarginLayoutParams; the bottom margin is
                // left unchanged.
                val lp = params as ViewGroup.MarginLayoutParams
                lp.topMargin = insets.top
                lp.leftMargin = insets.left
                lp.rightMargin = insets.right
                // Sets the edited params back on the toolbar so that the new margins take effect.
                toolbar.setLayoutParams(lp)
            }

            else -> {
                val acc = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                // Works as a fold step: once the accumulator is true it stays true. For example,
                // false followed by a copyable element gives true.
                return acc || element is CopyableThreadContextElement<*>
            }
        }
        return Unit
    }
}
