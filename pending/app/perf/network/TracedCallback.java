package app.perf.network;

import androidx.media3.extractor.b_2;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;
import okhttp3.Call;
import okhttp3.Callback;
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.transport.TransportManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/** A wrapper class around the given {@link Callback} for the Okhttp response and failure. */
public final class TracedCallback implements Callback {
    /** The underlying callback to wrap. */
    public final Callback delegate;
    /** Recorded information about the request and response. */
    public final NetworkRequestMetricBuilder metricBuilder;
    /** {@link Timer} which can report the duration of network calls. */
    public final Timer timer;
    /** The start time of the request. */
    public final long startTimeMicros;

    /**
     * Construct a {@code TracedCallback} that wraps the given {@code callback} so that all callbacks
     * to it are traced.
     *
     * @param callback The {@link Callback} to wrap.
     * @param rateLimiter The {@link TransportManager} handed to the metric builder.
     * @param timer A {@link Timer} used to time the network request.
     * @param startTimeMicros The start time of the request.
     */
    public TracedCallback(Callback callback, TransportManager rateLimiter, Timer timer, long startTimeMicros) {
        delegate = callback;
        // Each callback builds its own metric, so every wrapped call is recorded separately.
        metricBuilder = new NetworkRequestMetricBuilder(rateLimiter);
        this.startTimeMicros = startTimeMicros;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Request request = call.request();
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;
        // The request, its URL and its method may each be null. Each one is recorded only when
        // present.
        if (request != null) {
            HttpUrl url = request.a;
            if (url != null) {
                metricBuilder.setUrl(url.j().toString());
            }
            String method = request.b;
            if (method != null) {
                metricBuilder.setHttpMethod(method);
            }
        }
        // The start time comes from the constructor argument, not from the timer, so it marks when
        // the call was issued.
        metricBuilder.setStartTimeMicros(startTimeMicros);
        b_2.i(timer, metricBuilder, metricBuilder);
        // The delegate is notified only after the failure has been recorded.
        delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The end time is taken before the delegate runs, so handling the response does not
        // stretch the measured duration.
        long endTimeMicros = timer.a();
        FirebasePerfOkHttpClient.a(response, metricBuilder, startTimeMicros, endTimeMicros);
        delegate.onResponse(call, response);
    }
}
