/*
 * Produces a value chosen by a each time invoke() is called. Case 2 returns a fixed number, case 3
 * builds a new Retrofit service for the token API, and any other a returns TRUE. Nothing is
 * cached, so every case 3 call builds a new HTTP client and a new service.
 */
package androidx.lifecycle;


import app.diamond.AuthInterceptor;
import app.diamond.AuthUtils;
import app.feed10.HttpClientProvider;
import retrofit2.converter.moshi.MoshiConverterFactory;
import kotlin.jvm.functions.Function0;
import app.gaming.ui.BaseCompanionActivity;
import pelritec.api.PelritecTokenApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import com.alrelio.raltetro.ui.player.PlayerActivity2;

import java.util.LinkedHashMap;

// Creates the value selected by a.
public final class t_2 implements Function0 {
    public final int a;

    public t_2(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 2:
                PlayerActivity2.Launcher launcher = PlayerActivity2.launcher;
                // The int is boxed to an Integer because invoke() returns Object.
                return -62559209;
            case 3:
                // The two false arguments are passed straight to the client provider; their effect
                // is decided there.
                OkHttpClient.Builder clientBuilder = HttpClientProvider.INSTANCE.buildClient(false, false);
                LinkedHashMap linkedHashMap = AuthUtils.cache;
                AuthInterceptor authInterceptor = new AuthInterceptor(true);
                // The interceptor must be added before clientBuilder.build() below, or the built
                // client would not run it.
                clientBuilder.interceptors().add(authInterceptor);
                Retrofit.Builder serviceBuilder = new Retrofit.Builder();
                serviceBuilder.callFactory(clientBuilder.build());
                serviceBuilder.baseUrl("https://www.google.com/");
                serviceBuilder.addConverterFactory(MoshiConverterFactory.create());
                // Moshi converts bodies for the proxy returned by create(), which implements the
                // token API interface.
                return serviceBuilder.build().create(PelritecTokenApi.class);
            default:
                // The companion screen's class is only named here; this branch always yields TRUE.
                Class<?> companionScreen = BaseCompanionActivity.class;
                return Boolean.TRUE;
        }
    }
}
