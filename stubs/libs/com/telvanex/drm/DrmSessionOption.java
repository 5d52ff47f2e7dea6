/*
 * Stand-in for the vendor playback engine's DRM session option (com.telvanex.drm, "VOPlayer" SDK,
 * not served), a licence key kind that JniDrmManager hands to LicenseWindow; the constant keeps the
 * engine's encoded name.
 */
package com.telvanex.drm;

public enum DrmSessionOption implements LicenseKeyType {
    m329t7p6390828478446
}
