/* Stand-in for Google Play's in-app update library (see AppUpdateManager). */
package com.google.android.play.core.appupdate;

/**
 * Holds only the update type the app asks for.
 */
public final class AppUpdateOptions {
    private final int appUpdateType;

    private AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions(appUpdateType);
    }

    public int appUpdateType() {
        return appUpdateType;
    }
}
