/*
 * Connects to the Google Play Store's install referrer service through Android service binding and
 * fetches the referrer details for this app's own package. The state field links the steps:
 * startConnection checks it, resolves the service intent, checks the Play Store package and its
 * versionCode, then binds; the inner ReferrerServiceConnection receives the binder, stores it in
 * service and sets state 2 before reporting 0 to the callback. fetchReferrer works only in state 2
 * with both service and connection set. endConnection unbinds and sets state 3, after which
 * startConnection answers 3. Setup failures, a failed fetch and a service disconnect reset the
 * state to 0.
 */
package app.installreferrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import java.util.List;

import app.feed2.InstallReferrerClientBase;

public final class InstallReferrerClient extends InstallReferrerClientBase {
    public ReferrerServiceConnection connection;
    public final Context context;
    public IGetInstallReferrerService service;
    /**
     * State values used here are 0 (not connected), 2 (connected) and 3 (ended); startConnection
     * also rejects 1, which this class never sets.
     */
    public int state = 0;

    public InstallReferrerClient(Context context) {
        super(0);
        // The application context is kept so the binding does not hold on to the Activity or
        // Service that created the client.
        this.context = context.getApplicationContext();
    }

    public final void endConnection() {
        // State becomes 3 even when nothing was bound, so any later startConnection reports 3
        // instead of binding again.
        this.state = 3;
        if (this.connection != null) {
            Log.isLoggable("InstallReferrerClient", 2);
            this.context.unbindService(this.connection);
            // Clearing the connection makes a second endConnection skip unbindService.
            this.connection = null;
        }
        this.service = null;
    }

    public final ReferrerDetails fetchReferrer() throws RemoteException {
        // All three must hold; a null binder in onServiceConnected leaves state 2 with a null
        // service, which still ends up here.
        if (this.state != 2 || this.service == null || this.connection == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle bundle = new Bundle();
        bundle.putString("package_name", this.context.getPackageName());
        try {
            return new ReferrerDetails(this.service.c(bundle));
        } catch (RemoteException e) {
            Log.isLoggable("InstallReferrerClient", 5);
            // A failed remote call drops the client back to state 0, so later fetches throw until
            // a new connection succeeds; the exception is still rethrown to the caller.
            this.state = 0;
            throw e;
        }
    }

    public final void startConnection(ReferrerCallback referrerCallback) {
        int i = this.state;
        // When already connected, success is reported at once without binding a second time.
        if (i == 2 && this.service != null && this.connection != null) {
            Log.isLoggable("InstallReferrerClient", 2);
            referrerCallback.onSetupFinished(0);
            return;
        }
        // State 1 and state 3 (after endConnection) both answer 3 without trying to bind.
        if (i == 1) {
            Log.isLoggable("InstallReferrerClient", 5);
            referrerCallback.onSetupFinished(3);
            return;
        }
        if (i == 3) {
            Log.isLoggable("InstallReferrerClient", 5);
            referrerCallback.onSetupFinished(3);
            return;
        }
        Log.isLoggable("InstallReferrerClient", 2);
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        // An explicit component makes the intent resolve only to the Play Store's referrer
        // service.
        intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        Context context = this.context;
        List<ResolveInfo> queryIntentServices = context.getPackageManager().queryIntentServices(intent, 0);
        // A null or empty lookup skips to the end, which resets state and reports 2.
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                // The resolved service must come from the Play Store package and have a class
                // name; otherwise the code below reports 2.
                if ("com.android.vending".equals(serviceInfo.packageName) && serviceInfo.name != null) {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        // An installed Play Store whose versionCode is under this minimum, or a
                        // missing one (NameNotFoundException), also ends in result 2.
                        if (packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300) {
                            Intent intent2 = new Intent(intent);
                            ReferrerServiceConnection referrerServiceConnection2 = new ReferrerServiceConnection(referrerCallback);
                            // The connection is stored before binding so that endConnection can
                            // unbind it and the callback can later reach this client.
                            this.connection = referrerServiceConnection2;
                            boolean bindService;
                            try {
                                // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if
                                // it is not running.
                                bindService = context.bindService(intent2, referrerServiceConnection2, 1);
                            } catch (SecurityException e) {
                                Log.isLoggable("InstallReferrerClient", 5);
                                this.state = 0;
                                referrerCallback.onSetupFinished(4);
                                return;
                            }
                            // On a successful bind nothing is reported yet; the result comes later
                            // through onServiceConnected.
                            if (bindService) {
                                Log.isLoggable("InstallReferrerClient", 2);
                                return;
                            }
                            // bindService returning false is reported as result 1.
                            Log.isLoggable("InstallReferrerClient", 5);
                            this.state = 0;
                            referrerCallback.onSetupFinished(1);
                            return;
                        }
                    } catch (PackageManager.NameNotFoundException e2) {
                        // Play Store not installed: reported as service unavailable below
                    }
                }
                Log.isLoggable("InstallReferrerClient", 5);
                this.state = 0;
                referrerCallback.onSetupFinished(2);
                return;
            }
        }
        this.state = 0;
        Log.isLoggable("InstallReferrerClient", 2);
        referrerCallback.onSetupFinished(2);
    }

    public final class ReferrerServiceConnection implements ServiceConnection {
        public final ReferrerCallback callback;

        public ReferrerServiceConnection(ReferrerCallback referrerCallback) {
            this.callback = referrerCallback;
        }

        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            IGetInstallReferrerService referrerService;
            Log.isLoggable("InstallReferrerClient", 2);
            if (iBinder == null) {
                referrerService = null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                // A binder in the same process yields its local interface directly; otherwise the
                // binder is handed to Stub.b.
                referrerService = queryLocalInterface instanceof IGetInstallReferrerService ? (IGetInstallReferrerService) queryLocalInterface : IGetInstallReferrerService.Stub.b(iBinder);
            }
            InstallReferrerClient.this.service = referrerService;
            // State 2 is set before the callback so a fetchReferrer call made inside
            // onSetupFinished passes its check.
            InstallReferrerClient.this.state = 2;
            this.callback.onSetupFinished(0);
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
            Log.isLoggable("InstallReferrerClient", 5);
            InstallReferrerClient.this.service = null;
            // Only service and state are cleared; the connection field stays set until
            // endConnection unbinds it.
            InstallReferrerClient.this.state = 0;
            this.callback.onDisconnected();
        }
    }
}
