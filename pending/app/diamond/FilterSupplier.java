package app.diamond;

import app.converter.ConverterFactory;
import app.function.Action;
import app.network.HttpClient;
import app.resources11.LayoutIds;
import app.rest.Retrofit;
import app.ui.items.ItemBuilder;

import com.alrelio.raltetro.base.data.model.FeedFilter;
import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity;

import java.util.Objects;

public final class FilterSupplier implements Action {
    public final int index;

    public FilterSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                Retrofit.RetrofitBuilder b = new Retrofit.RetrofitBuilder();
                HttpClient client = (HttpClient) ScreenProviders.apiLazy.getValue();
                Objects.requireNonNull(client, "client == null");
                b.callFactory = client;
                b.baseUrl("https://www.google.com/");
                b.addConverterFactory(ConverterFactory.create());
                return b.build();
            }
            case 1: {
                return new FeedFilter(null, 3);
            }
            default: {
                int flags = ExcludedLanguagesActivity.DEFAULT_FLAGS;
                ItemBuilder b = new ItemBuilder();
                b.layoutId = LayoutIds.excluded_languages_item;
                return b;
            }
        }
    }
}
