/*
 * Function0 used as a lazy initializer, where the index given at construction picks what invoke
 * returns. The options are a Retrofit on DiamondProviders.httpClient, a plain Moshi, the
 * application Resources, Unit, a compiled pattern, or a reflected SQLiteDatabase method.
 */
package app.diamond;

import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

import app.core.MainApplication;
import com.squareup.moshi.Moshi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

public final class ProviderSupplier implements Function0<Object> {
    public final int index;

    public ProviderSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                Retrofit.Builder b = new Retrofit.Builder();
                // Reads the shared client from DiamondProviders, creating it on first use.
                // requireNonNull makes a null client fail here with the message "client == null".
                OkHttpClient client = (OkHttpClient) DiamondProviders.httpClient.getValue();
                Objects.requireNonNull(client, "client == null");
                b.callFactory(client);
                // Retrofit requires a base URL ending in "/", and relative service paths resolve
                // against it.
                b.baseUrl("https://www.google.com/");
                b.addConverterFactory(MoshiConverterFactory.create());
                return b.build();
            }
            case 1: {
                Moshi.Builder b = new Moshi.Builder();
                return b.build();
            }
            case 2: {
                // Resources are taken from the application instance held by
                // MainApplication.InstanceHolder.
                int flags = MainApplication.DEFAULT_FLAGS;
                return MainApplication.InstanceHolder.getInstance().getResources();
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Pattern.compile("");
            }
            // Indexes 5 and above, or negative ones, land here. Any Throwable from the lookup or
            // from setAccessible yields null, so callers must accept a null Method.
            default: {
                Method result;
                try {
                    Method m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    m.setAccessible(true);
                    result = m;
                } catch (Throwable ignored) {
                    result = null;
                }
                return result;
            }
        }
    }
}
