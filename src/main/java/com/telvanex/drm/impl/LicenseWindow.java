/*
 * Builds a license window from a DRM type, key type, offline flags and time limits; the
 * constructor passes each non-null start or end date-time string to DrmUtils.getTimeFromString.
 */
package com.telvanex.drm.impl;

import com.telvanex.drm.LicenseKeyType;

public final class LicenseWindow {
    public LicenseWindow(DrmBase.DrmType type, LicenseKeyType keyType, boolean isOffline, String startDateTime, String endDateTime, boolean canPersist, long canPlayOffline, boolean epShouldRenew, long surgeProtectionWindow, long remainingWatchTime) {
        if (startDateTime != null) {
            DrmUtils.getTimeFromString(startDateTime);
        }

        if (endDateTime != null) {
            DrmUtils.getTimeFromString(endDateTime);
        }
    }
}
