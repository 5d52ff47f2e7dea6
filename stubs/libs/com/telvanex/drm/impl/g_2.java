/*
 * Stand-in for the vendor playback engine's Widevine agent (com.telvanex.drm.impl, "VOPlayer" SDK,
 * not served), under the shortened name the app calls: it also keeps whether licences are kept
 * for the session only or stored (D).
 */
package com.telvanex.drm.impl;

public class g_2 extends ea_2 {
    public er.b_2.b_3 D = er.b_2.b_3.UNKNOWN;
}
