package app.resources2

/** A growable byte buffer that a loader reads into: [data] holds the bytes, [position] the count written. */
class ReadBuffer {
    var data: ByteArray? = null
    var position: Int = 0

    /** Makes room for [length] more bytes and returns the offset at which to write them. */
    fun reserve(length: Int): Int {
        val current = data
        val needed = position + length
        if (current == null || current.size < needed) {
            data = if (current == null) ByteArray(needed) else current.copyOf(needed)
        }
        return position
    }
}
