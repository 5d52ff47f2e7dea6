package app.feed10;

import android.net.TrafficStats;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Interceptor.Chain;

import java.io.IOException;

// Tags the current thread's network traffic with its thread id for TrafficStats.
public final class TrafficStatsInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // The long thread id is narrowed to int, so large ids wrap. The tag stays on the thread
        // after this call returns.
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());

        return chain.proceed(chain.request());
    }
}
