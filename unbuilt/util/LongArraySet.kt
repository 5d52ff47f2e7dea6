/*
 * Keeps distinct longs in the first size slots of a LongArray, checking membership by linear scan
 * before each add.
 */
package util

import checks.Checks
import source.LongSource

class LongArraySet() {
    // Holds a LongArray: its own, or the one passed to the secondary constructor.
    var elements: Any? = LongArray(0)
    var size: Int = 0

    /**
     * Adopts the given array itself, and size says how many leading entries count as members.
     */
    constructor(source: LongArray, size: Int) : this() {
        Checks.checkNotNull(source)
        this.elements = source
        this.size = size
    }

    fun add(element: Long) {
        if (!contains(element)) {
            var s = size
            var e = elements as LongArray
            if (s >= e.size) {
                // Grows to at least double: a full array of 4 becomes 8, and the empty starting
                // array becomes 1.
                e = e.copyOf(maxOf(s + 1, e.size * 2))
                elements = e
            }
            e[s] = element
            if (s >= size) size = ++s }
    }

    fun contains(element: Long): Boolean {
        val s = size
        for (i in 0 until s) {
            if ((elements as LongArray)[i] == element) {
                return true
            }
        }
        return false
    }

    fun remove(element: Long) {
        val s = size
        for (i in 0 until s) {
            if (element == (elements as LongArray)[i]) {
                val end = size - 1
                // Shifts later entries left one slot to keep their order; an absent element
                // changes nothing.
                for (j in i until end) {
                    val e = elements as LongArray
                    e[j] = e[j + 1]
                }
                size--
                return
            }
        }
    }
}
