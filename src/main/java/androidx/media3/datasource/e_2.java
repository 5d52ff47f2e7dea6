package androidx.media3.datasource;

import functional.ValueSupplier;

/**
 * Supplier that delegates each get() to DataSourceBitmapLoader.b().
 */
public final class e_2 implements ValueSupplier {
    @Override // functional.ValueSupplier
    public final Object get() {
        return DataSourceBitmapLoader.b();
    }
}
