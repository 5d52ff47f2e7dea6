package androidx.media3.datasource;

import com.google.common.base.Predicate;

public final class i_2 implements Predicate {
    @Override // functional.Filter
    public final boolean apply(Object name) {
        // Keeps every header name but the null one of the status line.
        return name != null;
    }
}
