/*
 * Casts each value to String and lets k_2.a decide; a non-String value throws ClassCastException.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

public final class j_2 implements Predicate {
    @Override // functional.Filter
    public final boolean apply(Object value) {
        return k_2.a((String) value);
    }
}
