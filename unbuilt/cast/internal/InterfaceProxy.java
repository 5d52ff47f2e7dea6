package cast.internal;

import android.os.IBinder;

/**
 * Same as DeviceControllerProxy, but the caller supplies the interface name.
 */
public final class InterfaceProxy extends com.google.android.gms.internal.cast.a_2 {
    public InterfaceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
