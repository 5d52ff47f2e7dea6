package androidx.media3.datasource;

import com.google.common.base.Supplier;

/**
 * Supplier that delegates each get() to DataSourceBitmapLoader.b().
 */
public final class e_2 implements Supplier {
    @Override // functional.ValueSupplier
    public final Object get() {
        return DataSourceBitmapLoader.b();
    }
}
