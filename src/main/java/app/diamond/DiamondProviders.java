/*
 * Process-wide lazy values, each built on first getValue by an indexed supplier. Building retrofit
 * reads httpClient, so the client is created first if needed.
 */
package app.diamond;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DiamondProviders {
    public static final DiamondProviders INSTANCE = new DiamondProviders();

    public static final Lazy databaseAccess = LazyKt.lazy(new SystemMethodProvider(0));

    public static final Lazy httpClient = LazyKt.lazy(new ServiceSupplier(0));

    public static final Lazy resources = LazyKt.lazy(new InvokeDispatcher(0));

    public static final Lazy retrofit = LazyKt.lazy(new ProviderSupplier(0));
}
