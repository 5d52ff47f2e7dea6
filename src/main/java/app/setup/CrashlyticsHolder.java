package app.setup;

import hs.l_2;
import hs.u_2;

public final class CrashlyticsHolder {
    /**
     * Kind 0 makes the provider yield FirebaseCrashlytics, which callers cast back.
     */
    public static final u_2 crashlytics = l_2.b(new LazyProvider(0));
}
