package core

import android.content.Context
import android.content.pm.PackageManager

object DeviceUtils {
    /** Whether the device has a touchscreen (phones and tablets; not TV boxes). */
    fun isTouchscreen(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
}
