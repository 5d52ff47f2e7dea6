/*
 * Stand-in for the vendor playback engine's screen description (com.telvanex.voplayer, the "VOPlayer"
 * SDK), which no registry serves: what DisplayUtil reads of the device's screen and kind.
 */
package com.telvanex.voplayer;

public class ScreenInfo {
    /** Screen size in pixels. */
    public int screenWidth;
    public int screenHeight;
    /** A television (leanback) device. */
    public boolean isTV;
    /** A device without Google services, by the absence of the Play Store. */
    public boolean isAOSP;
    /** Index of the device's DisplayUtil.DeviceFamily. */
    public int subDeviceFamily;
    /** The display's name and its maker's PnP id (EDID), where the system tells them. */
    public String displayName;
    public String manufacturerPNPId;
}
