/*
 * Stand-in for the vendor playback engine's DRM agent with licence request headers
 * (com.telvanex.drm.impl, "VOPlayer" SDK, not served), under the shortened name the app calls.
 */
package com.telvanex.drm.impl;

public class ea_2 extends na_2 {
    public String[] headers = new String[0];

    /** The headers sent with each licence request, each as "key: value". */
    public void g(String[] requestHeaders) { headers = requestHeaders; }
}
