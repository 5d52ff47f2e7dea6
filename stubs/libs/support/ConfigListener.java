/*
 * Stand-in for the vendor CGX game-streaming library's device description (its shortened package
 * "support"), which no registry serves: the device's name and whether it is a TV, as Config and
 * GamepadManual read them.
 */
package support;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

public final class ConfigListener {
    public enum DeviceKind { PHONE, TV }

    public final String deviceName;
    public final DeviceKind deviceType;

    public ConfigListener(Context context) {
        deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        UiModeManager uiMode = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        boolean tv = (uiMode != null && uiMode.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        deviceType = tv ? DeviceKind.TV : DeviceKind.PHONE;
    }
}
