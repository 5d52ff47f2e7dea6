/*
 * Sends each OkHttp request with the configured User-Agent header, or sends it unchanged when no
 * user agent was given.
 */
package app.feed10;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor.Chain;

import java.io.IOException;

public final class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String userAgent = this.userAgent;
        Request request;
        if (userAgent == null) {
            request = original;
        } else {
            Request.Builder builder = original.newBuilder();
            // Request.Builder.header replaces any User-Agent the request already carried rather
            // than adding a second one.
            builder.header("User-Agent", userAgent);
            request = builder.build();
        }

        return chain.proceed(request);
    }
}
