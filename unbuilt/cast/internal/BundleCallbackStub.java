/*
 * Receiving side of the bundle callback: the incoming transaction is decoded into a Bundle and
 * passed to deliverBundle, which subclasses implement.
 */
package cast.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.v0_2;

public abstract class BundleCallbackStub extends com.google.android.gms.internal.cast.g0_2 implements BundleCallback {
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    public final boolean q(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // Only transaction code 1 is handled; any other code returns false, so the call counts as
        // unhandled.
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) v0_2.a(parcel, Bundle.CREATOR);
        v0_2.b(parcel);
        deliverBundle(bundle);
        return true;
    }
}
