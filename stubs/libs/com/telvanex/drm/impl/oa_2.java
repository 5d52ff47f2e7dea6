/*
 * Stand-in for the vendor playback engine's DRM session worker (com.telvanex.drm.impl, "VOPlayer"
 * SDK, not served), under the shortened name the app calls: r() is its thread body, d() takes an
 * event code (8 when the session timer runs out) with its data. The engine's session work is
 * native; this stand-in records the events it is told.
 */
package com.telvanex.drm.impl;

public class oa_2 {
    public volatile boolean running;
    public int lastEvent = -1;
    public Object lastEventData;

    /** The session thread's body. */
    public void r() { running = true; }

    /** An event for the session, e.g. 8 when its timeout fires. */
    public synchronized void d(int code, Object data) {
        lastEvent = code;
        lastEventData = data;
    }
}
