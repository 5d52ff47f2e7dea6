/* Stand-in for Google Play's in-app update library (see AppUpdateManager). */
package com.google.android.play.core.appupdate;

/**
 * Carries the factory manager's answer to a version check.
 */
public final class AppUpdateInfo {
    private final String packageName;
    private final int updateAvailability;
    private final int availableVersionCode;

    AppUpdateInfo(String packageName, int updateAvailability, int availableVersionCode) {
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** Days since the store has offered the update; unknown here. */
    public Integer clientVersionStalenessDays() {
        return null;
    }

    /**
     * Ignores options, unlike Play's, which checks the requested update type.
     */
    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return updateAvailability == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;
    }
}
