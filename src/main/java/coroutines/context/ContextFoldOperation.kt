/*
 * A two-argument function object whose behaviour is chosen by kind. Kind 0 merges one element into
 * a context for plus. Kind 1 applies insets as margins of a TextView. Any other kind counts
 * ThreadContextElement entries during a fold. Arguments of the wrong type throw
 * ClassCastException.
 */
package coroutines.context

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.Insets
import coroutines.context.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

class ContextFoldOperation(private val kind: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        return when (kind) {
            0 -> {
                val context = first as CoroutineContext
                val element = second as Element
                // Removing any element with the same key first makes the new element replace it.
                val removed = context.minusKey(element.key)
                if (removed === EmptyCoroutineContext) return element

                // The interceptor is kept right-most, so get finds it on the first step. Example:
                // [A, I] + B gives [A, B, I].
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(
                    element,
                    removed
                ) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(
                        interceptor,
                        element
                    ) else CombinedContext(
                        interceptor,
                        CombinedContext(
                            element,
                            left
                        ))
                }
            }
            1 -> {
                // Applies the insets as margins of the text view
                val view = first as TextView
                val insets = second as Insets
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = insets.left
                params.rightMargin = insets.right
                // Only left, right and bottom are set; the top margin keeps its value.
                params.bottomMargin = insets.bottom
                // Reassigning layoutParams makes the view lay out again.
                view.layoutParams = params
                Unit
            }
            else -> {
                val element = second as Element
                if (element is ThreadContextElement<*>) {
                    // Starting a fold with 0, the first thread element becomes the accumulator. A
                    // later one turns that into 2, then 3, and so on. Example: [T1, X, T2] yields
                    // T1, T1, 2.
                    val count = first as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    // Other elements pass the accumulator through unchanged.
                    first
                }
            }
        }
    }
}
