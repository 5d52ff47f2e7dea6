package app.diamond;

import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;

import app.converter.ConverterFactory;
import app.core.MainApplication;
import app.function.Action;
import app.json.Moshi;
import app.lang.Unit;
import app.network.HttpClient;
import app.rest.Retrofit;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

public final class ProviderSupplier implements Action {
    public final int index;

    public ProviderSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                Retrofit.RetrofitBuilder b = new Retrofit.RetrofitBuilder();
                HttpClient client = (HttpClient) DiamondProviders.httpClient.getValue();
                Objects.requireNonNull(client, "client == null");
                b.callFactory = client;
                b.baseUrl("https://www.google.com/");
                b.addConverterFactory(ConverterFactory.create());
                return b.build();
            }
            case 1: {
                Moshi.MoshiBuilder b = new Moshi.MoshiBuilder();
                return new Moshi(b);
            }
            case 2: {
                int flags = MainApplication.DEFAULT_FLAGS;
                return MainApplication.InstanceHolder.getInstance().getResources();
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Pattern.compile("");
            }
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
