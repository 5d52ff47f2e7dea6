/*
 * Byte storage that grows by doubling. reserve makes room for size more bytes past position and
 * returns the old position, but leaves position for the caller to advance.
 */
package app.resources2

class GrowableByteBuffer {

    var data: ByteArray? = null
        private set

    var position: Int = 0

    fun reserve(size: Int): Int {
        val oldPosition = position
        val requiredLength = oldPosition + size

        if (data == null) {
            data = ByteArray(requiredLength)
        }

        val currentData = checkNotNull(data)
        if (requiredLength > currentData.size) {
            // Example: capacity 5 with 12 bytes needed grows to 10 and then 20. Taking the max
            // with 1 lets doubling work from a zero-length array.
            var newCapacity = maxOf(currentData.size, 1)
            do {
                newCapacity *= 2
            } while (newCapacity < requiredLength)

            data = currentData.copyOf(newCapacity)
        }

        return oldPosition
    }
}
