/*
 * Sends each OkHttp request to another host when the shared ConfigValueStore map has an entry for
 * the request's current host. Scheme, path and query are kept, and only the host changes; with no
 * map or no entry, the request goes on unchanged.
 */
package app.feed10;

import okhttp3.Interceptor;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import app.feed.ConfigValueStore;

import java.io.IOException;
import java.util.Map;

public final class CookieHeaderInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl url = request.url();
        String value;
        // The map is read under the store's lock, and the lock is released before proceed, so the
        // network call does not block other threads.
        synchronized (ConfigValueStore.INSTANCE.getLock()) {
            Map cookies = ConfigValueStore.INSTANCE.getValues();
            if (cookies != null) {
                // Values are cast to String, so a non-String entry for this host throws
                // ClassCastException.
                value = (String) cookies.get(url.host());
            } else {
                value = null;
            }
        }

        if (value != null) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            urlBuilder.host(value);
            HttpUrl newUrl = urlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(newUrl);
            request = requestBuilder.build();
        }

        return chain.proceed(request);
    }
}
