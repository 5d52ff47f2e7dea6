package app.util

import android.content.res.Resources

/** Reads typed arrays of resource references. */
object ResourceLists {
    /** The resource id of each item of the array [arrayId]; an item that is no reference reads 0. */
    fun readArray(resources: Resources, arrayId: Int): List<Int> {
        val array = resources.obtainTypedArray(arrayId)
        val ids = (0 until array.length()).map { array.getResourceId(it, 0) }
        array.recycle()
        return ids
    }
}
