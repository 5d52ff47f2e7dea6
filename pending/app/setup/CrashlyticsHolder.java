package app.setup;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class CrashlyticsHolder {
    /**
     * Kind 0 makes the provider yield FirebaseCrashlytics, which callers cast back.
     */
    public static final Lazy crashlytics = LazyKt.lazy(new LazyProvider(0));
}
