package app.setup;

import kotlin.LazyKt;
import kotlin.Lazy;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsHolder {
    /**
     * Yields FirebaseCrashlytics, which callers cast back.
     */
    public static final Lazy crashlytics = LazyKt.lazy(FirebaseCrashlytics::getInstance);
}
