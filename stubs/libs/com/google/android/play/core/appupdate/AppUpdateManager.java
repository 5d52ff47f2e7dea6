/*
 * Stand-in for Google Play's in-app update library (com.google.android.play:app-update), an
 * app-store service that no registry here serves. It answers "no update available" unless a
 * test's own call (AppUpdateManagerFactory.setAvailableVersionCode) offers an update.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    void registerListener(InstallStateUpdatedListener listener);

    void unregisterListener(InstallStateUpdatedListener listener);

    Task<Void> completeUpdate();

    Task<Integer> startUpdateFlow(AppUpdateInfo info, Activity activity, AppUpdateOptions options);
}
