/*
 * Base for read-only maps that are also a BackingMap. keys, values and entries are views over this
 * cast, and size and isEmpty read entryCount, so a subclass that is not a BackingMap makes these
 * calls throw.
 */
package readonly

import maps.BackingMap
import maps.MapEntries
import maps.MapKeys
import maps.MapValues

abstract class ReadOnlyMap<K, V> : Map<K, V> {
    public override fun containsValue(value: V): Boolean {
        val entrySet = entries
        if (entrySet.isEmpty()) return false
        for (entry in entrySet) if (entry.value == value) return true
        return false
    }

    public override val entries: Set<Map.Entry<K, V>>
        get() = MapEntries(this as BackingMap<K, V>)

    @Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (!(other is Map<*, *>)) return false
        val map = other
        // With equal sizes, checking each of the other map's entries against this one is enough.
        if ((this as BackingMap<K, V>).entryCount != map.size) return false
        for (entry in map.entries) {
            if (entry == null) return false
            val key = entry.key
            val value = entry.value
            val ownValue = get(key as K)
            // A null own value matches only if the key is present: other {a=null} against this
            // {b=1} gives get(a) null, equal values, but containsKey(a) false, so unequal.
            if (value != ownValue || ownValue == null && !containsKey(key as K)) return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return entries.hashCode()
    }

    public override fun isEmpty(): Boolean {
        return (this as BackingMap<K, V>).entryCount == 0
    }

    public override val keys: Set<K>
        get() = MapKeys(this as BackingMap<K, V>)

    public override val size: Int
        get() = (this as BackingMap<K, V>).entryCount

    public override fun toString(): String {
        return entries.joinToString(", ", "{", "}") { "${it.key}=${it.value}" }
    }

    public override val values: Collection<V>
        get() = MapValues(this as BackingMap<K, V>)
}
