/*
 * Stand-in for the vendor playback engine's DRM agent base (com.telvanex.drm.impl, part of the
 * "VOPlayer" SDK, not served), under the shortened name the app calls: it keeps the licence
 * server URL. Only the members the app calls.
 */
package com.telvanex.drm.impl;

public class na_2 {
    public String licenseUrl;

    public void d(String url) { licenseUrl = url; }
}
