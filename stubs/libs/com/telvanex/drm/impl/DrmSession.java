/*
 * Stand-in for the vendor playback engine's DRM session base (com.telvanex.drm.impl, "VOPlayer"
 * SDK, not served), which the app's DRM classes extend: its log level, the cast details it carries
 * and its refresh, which the engine does in native code. Only the members the app calls.
 */
package com.telvanex.drm.impl;

import com.google.android.gms.internal.cast.p0_2;

public class DrmSession {
    public enum LogLevel { INFO }

    public LogLevel logLevel = LogLevel.INFO;

    public p0_2 castInfo = null;

    /** The engine refreshes the session natively; this stand-in holds nothing to refresh. */
    public void update() throws Exception { }
}
