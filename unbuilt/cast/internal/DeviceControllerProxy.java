package cast.internal;

import android.os.IBinder;

/**
 * Wraps iBinder under the fixed device controller interface name.
 */
public final class DeviceControllerProxy extends com.google.android.gms.internal.cast.a_2 {
    public DeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
