/*
 * Stand-in for the vendor playback engine's licence key kind (com.telvanex.drm, "VOPlayer" SDK,
 * not served), as LicenseWindow takes it. The app reads no member.
 */
package com.telvanex.drm;

public interface LicenseKeyType {
}
