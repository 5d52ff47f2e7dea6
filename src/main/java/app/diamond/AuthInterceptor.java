/*
 * OkHttp interceptor that adds authentication to outgoing requests using the rules cached in
 * AuthUtils. It reads the ntgAuthTokenNeeded header as an API suffix and asks each cached AuthRule
 * whether it matches that suffix. Every matching rule writes into one shared request builder, and
 * the rebuilt request is then sent on.
 */
package app.diamond;

import okhttp3.Interceptor;
import java.util.Arrays;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final boolean required;

    public AuthInterceptor(boolean required) {
        this.required = required;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String apiSuffix = request.header("ntgAuthTokenNeeded");

        // When required is set and the header is absent, the original request goes out untouched.
        // When required is false, the rules are still consulted even if the suffix is null.
        if (this.required && apiSuffix == null) {
            return chain.proceed(request);
        }

        Request.Builder req = request.newBuilder();

        Iterable entries = AuthUtils.cache.entrySet();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            AuthRule rule = (AuthRule) entry.getValue();
            boolean matches = rule.matches(apiSuffix);
            if (!matches) continue;

            List params = null;
            if (apiSuffix != null) {
                // The -1 limit keeps trailing empty parts, so "a?b" gives two parts and "a?" gives
                // "a" and "". A suffix with no question mark gives one part, which skips the block
                // below.
                params = Arrays.asList(apiSuffix.split("\\?", -1));
            }

            if (params != null && params.size() != 1) {
                LinkedHashMap lhm = AuthUtils.cache;
                AuthUtils.INSTANCE.parseParams((String) params.get(1));
            }

            rule.applyAuth(req);
        }

        // Sets the method and body from the original request on the builder, so the rebuilt
        // request keeps both.
        req.method(request.method(), request.body());
        Request newRequest = req.build();

        return chain.proceed(newRequest);
    }
}
