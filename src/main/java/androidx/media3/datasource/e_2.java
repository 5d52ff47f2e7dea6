package androidx.media3.datasource;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

/**
 * Supplier of a single-thread executor for loading bitmaps.
 */
public final class e_2 implements Supplier {
    @Override // functional.ValueSupplier
    public final Object get() {
        return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    }
}
