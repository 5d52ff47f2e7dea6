/*
 * Copies a collection's elements into an array, trusting its iterator over its reported size. Both
 * functions fill until the iterator ends, growing the array if more elements appear and trimming
 * it if fewer do. The second function fills the caller's array when it is large enough and marks
 * the end with null. Otherwise it allocates an array with the same component type.
 */
@file:JvmName("CollectionToArray")

package kotlin.jvm.internal

/**
 * The first function returns this for empty input, so no array is allocated in that case.
 */
@JvmField
val EMPTY: Array<Any?> = arrayOfNulls<Any?>(0)

public fun Collection<*>.collectionToArray(): Array<Any?> {
    val size = size
    if (size == 0) return EMPTY

    val it = iterator()
    if (!it.hasNext()) return EMPTY

    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result

            // the collection grew while iterating: enlarge by half, capped just below Int.MAX_VALUE
            var newSize = (index * 3 + 1) ushr 1
            // ushr reads an overflowed product as unsigned, so index 1,000,000,000 still gives
            // 1,500,000,000. The cap is used only when even that does not exceed index.
            if (newSize <= index) {
                newSize = Int.MAX_VALUE - 2
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            return result.copyOf(index)
        }
    }
}

public fun Collection<*>.collectionToArray(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    val it = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

    var index = 0
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) return result

            // the collection grew while iterating: enlarge by half, capped just below Int.MAX_VALUE
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                newSize = Int.MAX_VALUE - 2
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            }
            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            // When the caller's array was used but not filled, a null after the last element marks
            // where the copied elements end.
            if (result === array) {
                array[index] = null
                return array
            }
            return result.copyOf(index)
        }
    }
}
