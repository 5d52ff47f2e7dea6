/*
 * On each string result, hashes it with HashUtils.hash and sets that as the Crashlytics user id.
 * It uses the lazily created instance from CrashlyticsHolder.
 */
package app.setup;

import app.ui.units.HashUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.contracts.StringCallback;

public final class CrashlyticsUserIdSetter implements StringCallback {
    @Override
    public final void onResult(String it) {
        FirebaseCrashlytics crashlytics;
        crashlytics = (FirebaseCrashlytics) CrashlyticsHolder.crashlytics.getValue();
        crashlytics.setUserId(HashUtils.hash(it));
    }
}
