package app.diamond;

import app.converter.ConverterFactory;
import app.feed10.HttpClientProvider;
import app.function.Action;
import app.lang.Unit;
import app.network.HttpClient;
import app.resources11.LayoutIds;
import app.rest.Retrofit;
import app.ui.adapter.ItemListAdapter;

import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity;

import pelritec.api.TranslationApi;

public final class SettingsSupplier implements Action {
    public final int index;

    public SettingsSupplier(int index) {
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
                return Unit.INSTANCE;
            }
            case 2: {
                HttpClient.CustomDataSourceBuilder b = HttpClientProvider.buildClient(true, false);
                Retrofit.RetrofitBuilder b2 = new Retrofit.RetrofitBuilder();
                b2.callFactory = new HttpClient(b);
                b2.baseUrl("https://www.google.com/");
                b2.addConverterFactory(ConverterFactory.create());
                Object api = b2.build().create(TranslationApi.class);
                return (TranslationApi) api;
            }
            default: {
                int defaultValue = FavoriteChannelsActivity.defaultValue;
                return new ItemListAdapter(LayoutIds.favorite_channel_item);
            }
        }
    }
}
