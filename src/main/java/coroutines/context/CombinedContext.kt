/*
 * An immutable chain of context elements. Each node holds one element plus a left context, and the
 * newest element sits on the right. fold visits the left side first, so operations see elements
 * oldest first, while get searches from the right. plus merges another context element by element
 * through ContextFoldOperation(0). Equality ignores order.
 */
package coroutines.context

import coroutines.context.CoroutineContext.Element
import coroutines.context.CoroutineContext.Key2
import java.io.Serializable

class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    override fun <E : Element> get(key: Key2<E>): E? {
        var cur = this
        while (true) {
            // The search loops instead of recursing, so long chains do not deepen the stack; it
            // stops at the right-most match.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: Key2<*>): CoroutineContext {
        // Keys are unique within a context, so once this node matches, the left side is returned
        // without searching it.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when nothing was removed lets callers detect "no change"
            // with ===.
            newLeft === left -> this
            // A chain never wraps an empty context; one remaining element stands alone.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold<Any?>(this, ContextFoldOperation(0)) as CoroutineContext

    /**
     * The sum of element hashes does not depend on order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    // Number of elements in this chain; the innermost context holds two.
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The innermost left is always a single Element, because minusKey and the fold
                // merge never leave an empty context there.
                return contains(next as Element)
            }
        }
    }

    override fun toString(): String =
        "[" + fold("", { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }) + "]"
}
