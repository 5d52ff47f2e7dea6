/*
 * Orders SortKey objects by their key fields through m1_2.t. An argument that is not a SortKey
 * fails the cast with ClassCastException.
 */
package app.bridge;

import java.util.Comparator;

public final class SortKeyComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object sortKey, Object sortKey2) {
        return androidx.datastore.preferences.protobuf.m1_2.t(((SortKey) sortKey).key, ((SortKey) sortKey2).key);
    }
}
