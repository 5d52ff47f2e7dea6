/* Stand-in for Google Play's in-app update library (see appupdate.AppUpdateManager). */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
