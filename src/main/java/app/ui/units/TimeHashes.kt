package app.ui.units

/** Hash of a time span, used to order and key guide entries by their start and end. */
object TimeHashes {
    @JvmStatic
    fun hash(startMillis: Long, endMillis: Long): Int = 31 * startMillis.hashCode() + endMillis.hashCode()
}
