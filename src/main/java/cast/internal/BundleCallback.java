/*
 * Binder callback interface with one method that receives a Bundle from a remote caller.
 */
package cast.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void deliverBundle(Bundle bundle) throws RemoteException;
}
