/*
 * Base for read-only collections whose size comes solely from count(), with contains, containsAll,
 * isEmpty, size and toString built on it and on iteration.
 */
package readonly

abstract class ReadOnlyCollection<E> : Collection<E> {
    public override fun contains(element: E): Boolean {
        if (isEmpty()) return false
        // Linear scan with ==, so a null element matches a null entry.
        return this.any { it == element }
    }

    public override fun containsAll(elements: Collection<E>): Boolean {
        if (elements.isEmpty()) return true
        for (element in elements) if (!contains(element)) return false
        return true
    }

    public override fun isEmpty(): Boolean {
        return count() == 0
    }

    abstract fun count(): Int

    public override val size: Int
        get() = count()

    override fun toString(): String {
        return joinToString(", ", "[", "]") { it.toString() }
    }
}
