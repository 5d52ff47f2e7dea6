/*
 * Function0 used as a lazy initializer whose index selects what invoke returns. The options are an
 * OkHttpClient built by HttpClientProvider, the TellaVanStore instance, or the ChannelDatabase
 * obtained from its factory for the application.
 */
package app.diamond;

import app.common.SingletonHolder;
import app.core.MainApplication;
import app.feed10.HttpClientProvider;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import app.tellavan.TellaVanStore;

import com.alrelio.raltetro.base.channel.ChannelDatabase;

public final class ServiceSupplier implements Function0<Object> {
    public final int index;

    public ServiceSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                // Both flags false: this is the same configuration that SettingsSupplier uses for
                // its index 0.
                OkHttpClient.Builder b = HttpClientProvider.INSTANCE.buildClient(false, false);
                return b.build();
            }
            case 1: {
                return TellaVanStore.getInstance();
            }
            // Any index other than 0 and 1 reaches this branch, where the factory is handed the
            // application instance.
            default: {
                SingletonHolder factory = ChannelDatabase.FACTORY;
                int flags = MainApplication.DEFAULT_FLAGS;
                return (ChannelDatabase) factory.getInstance(MainApplication.InstanceHolder.getInstance());
            }
        }
    }
}
