/*
 * Builds a PerformanceManager by taking one object from each of seven providers held in final
 * fields, casting each one to the type the constructor expects and passing them in a fixed order.
 * The constructor only stores the providers, so nothing is fetched until get() runs. Each get()
 * call fetches from every provider again and returns a new manager, and none is cached here.
 */
package app.performance;

import androidx.leanback.transition.c_2;

import app.di.Factory;
import app.factory.ServiceAdapter;
import app.firebaseconfig.FirebaseConfigProvider;
import app.inject.ComponentProvider;
import app.installations.Installations;
import app.perf.config.PerfConfig;
import app.remoteconfig.RemoteConfigProvider;
import app.support.CoreApp;
import app.tracking.WebViewAdapter;
import app.ui.units.ViewUtils;
import metadata.resolve.DataMatrixWriter;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerformanceFactory implements Factory {
    public final WebViewAdapter appProvider;
    public final FirebaseConfigProvider firebaseConfigProvider;
    public final ServiceAdapter installationsProvider;
    public final RemoteConfigProvider remoteConfigProvider;
    public final DataMatrixWriter remoteConfigManagerProvider;
    public final ViewUtils transportProvider;
    public final c_2 sessionManagerProvider;

    public PerformanceFactory(WebViewAdapter appProvider, FirebaseConfigProvider firebaseConfigProvider, ServiceAdapter installationsProvider, RemoteConfigProvider remoteConfigProvider, DataMatrixWriter remoteConfigManagerProvider, ViewUtils transportProvider, c_2 sessionManagerProvider) {
        this.appProvider = appProvider;
        this.firebaseConfigProvider = firebaseConfigProvider;
        this.installationsProvider = installationsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.transportProvider = transportProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * A provider that returns an object of another type makes its cast throw ClassCastException.
     * The firebaseConfigProvider and remoteConfigProvider results are both cast to
     * ComponentProvider, so swapping those two arguments would still compile but would hand the
     * manager the wrong component.
     */
    public Object get() {
        return new PerformanceManager((CoreApp) this.appProvider.get(), (ComponentProvider) this.firebaseConfigProvider.get(), (Installations) this.installationsProvider.get(), (ComponentProvider) this.remoteConfigProvider.get(), (RemoteConfigManager) this.remoteConfigManagerProvider.get(), (PerfConfig) this.transportProvider.get(), (SessionManager) this.sessionManagerProvider.get());
    }
}
