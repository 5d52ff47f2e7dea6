package androidx.media3.datasource;

import java.util.Map;

import functional.Filter;

public final class h_2 implements Filter {
    @Override // functional.Filter
    public final boolean apply(Object entry) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) entry);
    }
}
