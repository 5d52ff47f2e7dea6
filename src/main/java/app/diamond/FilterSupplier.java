/*
 * Function0 whose invoke builds one of three values, chosen by the index fixed at construction.
 * The choices are a Retrofit instance on the client from ScreenProviders.apiLazy, a new
 * FeedFilter, or a new LanguageAdapter.
 */
package app.diamond;

import retrofit2.converter.moshi.MoshiConverterFactory;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import app.resources11.LayoutIds;
import retrofit2.Retrofit;
import adapters.LanguageAdapter;

import com.alrelio.raltetro.base.data.model.FeedFilter;
import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity;

import java.util.Objects;

public final class FilterSupplier implements Function0 {
    public final int index;

    public FilterSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 and 1, including a negative one, lands in the default branch.
        switch (this.index) {
            case 0: {
                Retrofit.Builder b = new Retrofit.Builder();
                // apiLazy is built by SettingsSupplier(0), so this Retrofit shares that client and
                // creates it on first access.
                OkHttpClient client = (OkHttpClient) ScreenProviders.apiLazy.getValue();
                Objects.requireNonNull(client, "client == null");
                b.callFactory(client);
                b.baseUrl("https://www.google.com/");
                b.addConverterFactory(MoshiConverterFactory.create());
                return b.build();
            }
            case 1: {
                return new FeedFilter();
            }
            default: {
                // The language exclusion rows (LayoutIds.excluded_languages_item).
                return new LanguageAdapter();
            }
        }
    }
}
