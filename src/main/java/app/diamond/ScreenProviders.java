/*
 * Lazily built screen-level values. apiLazy holds the OkHttpClient from SettingsSupplier(0), and
 * filterLazy's Retrofit reuses that client.
 */
package app.diamond;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ScreenProviders {
    public static final Lazy apiLazy = LazyKt.lazy(new SettingsSupplier(0));

    public static final Lazy favoriteLazy = LazyKt.lazy(new SettingsSupplier(3));

    public static final Lazy filterLazy = LazyKt.lazy(new FilterSupplier(0));
}
