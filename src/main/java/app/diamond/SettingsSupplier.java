/*
 * Function0 whose index picks what invoke returns. The options are a plain OkHttpClient, Unit, a
 * TranslationApi over a Retrofit built on a differently configured client, or an ItemListAdapter
 * for favourite channel rows.
 */
package app.diamond;

import retrofit2.converter.moshi.MoshiConverterFactory;
import app.feed10.HttpClientProvider;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import app.resources11.LayoutIds;
import retrofit2.Retrofit;
import app.ui.adapter.ItemListAdapter;

import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity;

import pelritec.api.TranslationApi;

public final class SettingsSupplier implements Function0 {
    public final int index;

    public SettingsSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                OkHttpClient.Builder b = HttpClientProvider.INSTANCE.buildClient(false, false);
                return b.build();
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                // Unlike case 0, this passes true as the first buildClient flag and builds a fresh
                // client on each call, so it does not reuse the apiLazy client.
                OkHttpClient.Builder b = HttpClientProvider.INSTANCE.buildClient(true, false);
                Retrofit.Builder b2 = new Retrofit.Builder();
                b2.callFactory(b.build());
                b2.baseUrl("https://www.google.com/");
                b2.addConverterFactory(MoshiConverterFactory.create());
                // Retrofit.create returns a proxy implementing TranslationApi whose calls go
                // through that client.
                Object api = b2.build().create(TranslationApi.class);
                return (TranslationApi) api;
            }
            default: {
                int defaultValue = FavoriteChannelsActivity.defaultValue;
                // Any index above 2, or a negative one, returns a new adapter bound to the
                // favourite channel row layout.
                return new ItemListAdapter(LayoutIds.favorite_channel_item);
            }
        }
    }
}
