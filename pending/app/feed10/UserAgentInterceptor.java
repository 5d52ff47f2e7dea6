package app.feed10;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.http.f_2;

import java.io.IOException;

public final class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final Response a(f_2 chain) throws IOException {
        Request original = chain.e;

        // Read once into a local. Null means the request is sent unchanged.
        String userAgent = this.userAgent;
        Request request;
        if (userAgent == null) {
            request = original;
        } else {
            Request.Builder builder = original.newBuilder();
            builder.d("User-Agent", userAgent);
            // OkHttp requests are immutable, so the rebuilt copy is sent in place of the original.
            request = builder.build();
        }

        Response response = chain.b(request);
        return response;
    }
}
