package androidx.media3.datasource;

import functional.Filter;

public final class j_2 implements Filter {
    @Override // functional.Filter
    public final boolean apply(Object value) {
        // Keeps or drops each string value as k_2.a decides.
        return k_2.a((String) value);
    }
}
