package app.diamond;

import app.common.SingletonHolder;
import app.core.MainApplication;
import app.feed10.HttpClientProvider;
import app.function.Action;
import app.network.HttpClient;
import app.tellavan.TellaVanManager2;

import com.alrelio.raltetro.base.channel.ChannelDatabase;

public final class ServiceSupplier implements Action {
    public final int index;

    public ServiceSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                HttpClient.CustomDataSourceBuilder b = HttpClientProvider.buildClient(false, false);
                return new HttpClient(b);
            }
            case 1: {
                return TellaVanManager2.getInstance();
            }
            default: {
                SingletonHolder factory = ChannelDatabase.FACTORY;
                int flags = MainApplication.DEFAULT_FLAGS;
                return (ChannelDatabase) factory.getInstance(MainApplication.InstanceHolder.getInstance());
            }
        }
    }
}
