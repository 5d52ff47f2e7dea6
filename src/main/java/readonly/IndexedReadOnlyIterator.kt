/*
 * Wraps an iterator so each element comes paired with its zero-based position, and remove always
 * throws.
 */
package readonly

class IndexedReadOnlyIterator<out T>(iterator: Iterator<T>) :
    MutableIterator<IndexedValue<T>> {
    private val iterator: Iterator<T>
    private var index: Int = 0
    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): IndexedValue<T> {
        val current = index++
        if (current < 0) throw ArithmeticException("Index overflow has happened.")
        return IndexedValue(current, iterator.next())
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    init {
        this.iterator = iterator
    }
}
