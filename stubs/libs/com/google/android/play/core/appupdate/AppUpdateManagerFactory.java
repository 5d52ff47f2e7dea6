/*
 * Stand-in for Google Play's in-app update library (see AppUpdateManager): the store's answer is
 * "no update available" unless a test sets an available version code.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManagerFactory {
    private static int availableVersionCode;

    private AppUpdateManagerFactory() {}

    /** A test's own call: the store offers this version code (0 offers none). */
    public static void setAvailableVersionCode(int versionCode) {
        availableVersionCode = versionCode;
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                int availability = availableVersionCode > 0
                        ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
                return Tasks.forResult(new AppUpdateInfo(context.getPackageName(), availability, availableVersionCode));
            }

            @Override
            public void registerListener(InstallStateUpdatedListener listener) {}

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {}

            @Override
            public Task<Void> completeUpdate() {
                return Tasks.forException(new IllegalStateException("No downloaded update"));
            }

            @Override
            public Task<Integer> startUpdateFlow(AppUpdateInfo info, Activity activity, AppUpdateOptions options) {
                return Tasks.forResult(Activity.RESULT_CANCELED);
            }
        };
    }
}
