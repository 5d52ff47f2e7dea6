package app.perf.network;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/** A wrapper class around the given {@code ResponseHandler} for the HTTP client responses. */
public final class TracedResponseHandler<T> implements ResponseHandler<T> {
    /** The underlying ResponseHandler to wrap. */
    public final ResponseHandler<? extends T> delegate;
    /** Recorded information about the request and response. */
    public final NetworkRequestMetricBuilder metricBuilder;
    /** {@link Timer} which can report the duration of network calls. */
    public final Timer timer;

    /**
     * Construct a {@code TracedResponseHandler} that wraps the given {@code responseHandler} so that
     * all callbacks to it are traced.
     *
     * @param delegate The {@link org.apache.http.client.ResponseHandler} to wrap.
     * @param timer A {@link Timer} used to time the network request
     * @param metricBuilder A {@link NetworkRequestMetricBuilder} that will be used to record the
     *     request and response
     */
    public TracedResponseHandler(
            ResponseHandler<? extends T> delegate, Timer timer, NetworkRequestMetricBuilder metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        // The end time is taken before the delegate runs, so the delegate's own processing is not
        // counted in the request duration.
        metricBuilder.setEndTimeMicros(timer.a());
        metricBuilder.setResponseCode(httpResponse.getStatusLine().getStatusCode());

        Long contentLength = ResponseHeaders.getContentLength(httpResponse);
        // Headers that are absent are skipped rather than written as null.
        if (contentLength != null) {
            metricBuilder.setResponseContentLength(contentLength);
        }

        String contentType = ResponseHeaders.getContentType(httpResponse);
        if (contentType != null) {
            metricBuilder.setResponseContentType(contentType);
        }

        // The metric is completed before the delegate is called, so it is recorded even if the
        // delegate throws.
        metricBuilder.complete();
        return delegate.handleResponse(httpResponse);
    }
}
