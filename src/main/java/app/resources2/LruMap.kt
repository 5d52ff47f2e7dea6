/*
 * Caps the map at 10 entries by dropping the eldest after a put; with the default insertion order,
 * reading an entry does not refresh it.
 */
package app.resources2

class LruMap<K, V> : LinkedHashMap<K, V>() {

    private val maxSize = 10

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
        return size > maxSize
    }
}
