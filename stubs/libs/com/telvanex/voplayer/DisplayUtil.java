/*
 * Stand-in for the vendor playback engine's display helper (com.telvanex.voplayer, the "VOPlayer"
 * SDK), which no registry serves. Only the members the engine calls: the screen's size and the
 * device's kind, read from the platform.
 */
package com.telvanex.voplayer;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class DisplayUtil {
    private DisplayUtil() { }

    /** Device kinds the engine tells apart; DEVICE_OTHER for all the rest. */
    public enum DeviceFamily { DEVICE_OTHER, DEVICE_FIRETV, DEVICE_CHROMECAST, DEVICE_CHROMEOS }

    public static ScreenInfo getScreenInfo(Context context) {
        ScreenInfo info = new ScreenInfo();
        readScreenInfo(context, info);
        return info;
    }

    /** Fills info from the default display, the UI mode and the installed features. */
    public static void readScreenInfo(Context context, ScreenInfo info) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windows != null) windows.getDefaultDisplay().getRealMetrics(metrics);
        else metrics = context.getResources().getDisplayMetrics();
        info.screenWidth = metrics.widthPixels;
        info.screenHeight = metrics.heightPixels;
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        info.isTV = uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        PackageManager packages = context.getPackageManager();
        boolean hasPlayStore;
        try {
            packages.getPackageInfo("com.android.vending", 0);
            hasPlayStore = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasPlayStore = false;
        }
        info.isAOSP = !hasPlayStore;
        DeviceFamily family = DeviceFamily.DEVICE_OTHER;
        if (packages.hasSystemFeature("amazon.hardware.fire_tv")) family = DeviceFamily.DEVICE_FIRETV;
        else if (Build.MODEL != null && Build.MODEL.contains("Chromecast")) family = DeviceFamily.DEVICE_CHROMECAST;
        else if (packages.hasSystemFeature("org.chromium.arc.device_management")) family = DeviceFamily.DEVICE_CHROMEOS;
        info.subDeviceFamily = family.ordinal();
        if (windows != null) {
            android.view.Display display = windows.getDefaultDisplay();
            info.displayName = display.getName();
            if (Build.VERSION.SDK_INT >= 31 && display.getDeviceProductInfo() != null) {
                info.manufacturerPNPId = display.getDeviceProductInfo().getManufacturerPnpId();
            }
        }
    }

    /** Whether the default display's surfaces carry alpha, so an overlay can be translucent. */
    public static boolean supportsAlphaOverlay(Context context) {
        WindowManager windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windows != null && PixelFormat.formatHasAlpha(windows.getDefaultDisplay().getPixelFormat());
    }
}
