/*
 * Implements a two-argument function chosen by index. Index 1 folds coroutine context elements
 * into one string, while 0 and every other index copy the top, left and right insets onto a
 * toolbar's margins.
 */
package app.card

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import kotlin.coroutines.CoroutineContext

class WindowInsetsHandler(private val caseIndex: Int) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (caseIndex) {
            0 -> {
                val view = p1 as Toolbar
                val insets = p2 as Insets
                // updateLayoutParams casts the params to MarginLayoutParams and reassigns them,
                // which requests a new layout. The bottom margin is left as it was.
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.top
                    leftMargin = insets.left
                    rightMargin = insets.right
                }
                Unit
            }
            1 -> {
                // joins the context elements into a comma separated list
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Starting from "", elements A then B give "A" and then "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            else -> {
                val view = p1 as Toolbar
                val insets = p2 as Insets
                view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.top
                    leftMargin = insets.left
                    rightMargin = insets.right
                }
                Unit
            }
        }
    }
}
