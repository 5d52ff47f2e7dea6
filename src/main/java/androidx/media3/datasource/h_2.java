/*
 * Keeps map entries whose key is non-null; entry values are not checked.
 */
package androidx.media3.datasource;

import java.util.Map;

import com.google.common.base.Predicate;

public final class h_2 implements Predicate {
    @Override // functional.Filter
    public final boolean apply(Object entry) {
        return ((Map.Entry) entry).getKey() != null;
    }
}
