package app.feed10;

import okhttp3.Interceptor;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import app.http.f_2;

import java.io.IOException;
import java.util.Map;

public final class CookieHeaderInterceptor implements Interceptor {

    @Override
    public final Response a(f_2 chain) throws IOException {

        Request request = chain.e;
        HttpUrl url = request.a;
        String value;
        // Reads the shared map under its lock. The request is rebuilt after the lock is released.
        synchronized (ShortCodeViewModel.lock) {
            Map cookies = ShortCodeViewModel.cookies;
            // A null map or no entry for this URL leaves the request unchanged.
            if (cookies != null) {
                value = (String) cookies.get(url.d);
            } else {
                value = null;
            }
        }

        if (value != null) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            urlBuilder.c(value);
            HttpUrl newUrl = urlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.a = newUrl;
            request = requestBuilder.build();
        }

        Response response = chain.b(request);
        return response;
    }
}
