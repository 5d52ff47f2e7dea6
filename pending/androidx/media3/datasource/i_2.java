package androidx.media3.datasource;

import com.google.common.base.Predicate;

public final class i_2 implements Predicate {
    @Override // functional.Filter
    public final boolean apply(Object name) {
        // Keeps or drops a header name as NullFilteringHeadersMap.b decides.
        return DefaultHttpDataSource.NullFilteringHeadersMap.b((String) name);
    }
}
