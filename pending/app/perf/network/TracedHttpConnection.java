/*
 * Wraps an HttpURLConnection, forwards each call to it and fills a NetworkRequestMetricBuilder
 * along the way: the URL at construction, the start time on whichever of connect or a response
 * read comes first, the HTTP method on each response read, then the response code, content type
 * and length. The start and first-response times use -1 as a not-yet-set mark, so only the first
 * call that reaches them records a value. Request and response bodies come back wrapped in
 * TracedOutputStream or TracedInputStream, which receive the same builder and timer. Where a
 * connection call sits in a try, an IOException leads to b_2.i with the timer and builder and is
 * then rethrown unchanged; getErrorStream logs instead.
 */
package app.perf.network;

import androidx.media3.extractor.b_2;
import com.google.firebase.perf.util.Timer;
import com.google.protobuf.GeneratedMessageLite;
import app.events.Logger2;
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.v1.NetworkRequestMetric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/** Wraps an {@link HttpURLConnection} and records the request's timings and response details. */
public final class TracedHttpConnection {
    /**
     * Shared by all instances; used only when getErrorStream cannot read the response code.
     */
    public static final Logger2 LOG = Logger2.getInstance();
    public final HttpURLConnection connection;
    public final NetworkRequestMetricBuilder metricBuilder;
    public final Timer timer;
    /**
     * Both times start at -1, meaning not yet recorded; requestStartTime is set by connect or
     * recordRequestMethod, whichever runs first, and requestEndTime by the first getResponseCode
     * or getResponseMessage.
     */
    public long requestStartTime = -1;
    public long requestEndTime = -1;

    public TracedHttpConnection(HttpURLConnection connection, Timer timer,NetworkRequestMetricBuilder metricBuilder) {
        this.connection = connection;
        this.metricBuilder = metricBuilder;
        this.timer = timer;
        // The URL is recorded at construction, before any request has been made.
        metricBuilder.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        // A second connect keeps the first start time; timer.c() runs, then its a field becomes
        // the start time.
        if (requestStartTime == -1) {
            timer.c();
            requestStartTime = timer.a;
            metricBuilder.setStartTimeMicros(requestStartTime);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            b_2.i(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        metricBuilder.setResponseCode(responseCode);
        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            b_2.i(timer, metricBuilder, metricBuilder);
            throw e;
        }
        // A stream result leaves the metric open and hands builder and timer to TracedInputStream;
        // any other result sets content type, length and end time and completes the metric here.
        if (content instanceof InputStream) {
            metricBuilder.setResponseContentType(connection.getContentType());
            return new TracedInputStream((InputStream) content, metricBuilder, timer);
        }
        metricBuilder.setResponseContentType(connection.getContentType());
        metricBuilder.setResponseContentLength(connection.getContentLength());
        metricBuilder.setEndTimeMicros(timer.a());
        metricBuilder.complete();
        return content;
    }

    /**
     * Same recording as getContent(), with the classes array passed through to the connection.
     */
    public final Object getContent(Class[] classes) throws IOException {
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        metricBuilder.setResponseCode(responseCode);
        Object content;
        try {
            content = connection.getContent(classes);
        } catch (IOException e) {
            b_2.i(timer, metricBuilder, metricBuilder);
            throw e;
        }
        if (content instanceof InputStream) {
            metricBuilder.setResponseContentType(connection.getContentType());
            return new TracedInputStream((InputStream) content, metricBuilder, timer);
        }
        metricBuilder.setResponseContentType(connection.getContentType());
        metricBuilder.setResponseContentLength(connection.getContentLength());
        metricBuilder.setEndTimeMicros(timer.a());
        metricBuilder.complete();
        return content;
    }

    /**
     * Equality and hash code are those of the wrapped connection.
     */
    @Override
    public final boolean equals(Object obj) {
        return connection.equals(obj);
    }

    public final InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        NetworkRequestMetricBuilder metricBuilder = this.metricBuilder;
        recordRequestMethod();
        // A failure to read the response code is logged through LOG.dumpLog() rather than thrown,
        // so this method never rethrows an IOException; a null error stream is returned unwrapped.
        try {
            int responseCode = connection.getResponseCode();
            metricBuilder.setResponseCode(responseCode);
        } catch (IOException e) {
            LOG.dumpLog();
        }
        InputStream errorStream = connection.getErrorStream();
        if (errorStream != null) {
            return new TracedInputStream(errorStream, metricBuilder, timer);
        }
        return errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        recordRequestMethod();
        int responseCode = connection.getResponseCode();
        metricBuilder.setResponseCode(responseCode);
        // The content type is recorded before the body is opened; a null stream is returned as is.
        metricBuilder.setResponseContentType(connection.getContentType());
        try {
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                return new TracedInputStream(inputStream, metricBuilder, timer);
            }
            return inputStream;
        } catch (IOException e) {
            b_2.i(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    /**
     * Unlike the read methods, this does not record the start time or HTTP method.
     */
    public final OutputStream getOutputStream() throws IOException {
        try {
            OutputStream outputStream = connection.getOutputStream();
            if (outputStream != null) {
                return new TracedOutputStream(outputStream, metricBuilder, timer);
            }
            return outputStream;
        } catch (IOException e) {
            b_2.i(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        // Only the first of getResponseCode or getResponseMessage stores this time: timer.a() is
        // kept in requestEndTime and written as time-to-response-initiated into the
        // NetworkRequestMetric held in builder.b, after builder.q() is called.
        if (requestEndTime == -1) {
            // Store the time the response started on the metric being built.
            requestEndTime = timer.a();
            GeneratedMessageLite.Builder builder = metricBuilder.builder;
            builder.q();
            NetworkRequestMetric.setTimeToResponseInitiatedUs((NetworkRequestMetric) builder.b, requestEndTime);
        }
        try {
            int responseCode = connection.getResponseCode();
            metricBuilder.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            b_2.i(timer, metricBuilder,metricBuilder);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        recordRequestMethod();
        if (requestEndTime == -1) {
            // Store the time the response started on the metric being built.
            requestEndTime = timer.a();
            GeneratedMessageLite.Builder builder = metricBuilder.builder;
            builder.q();
            NetworkRequestMetric.setTimeToResponseInitiatedUs((NetworkRequestMetric) builder.b, requestEndTime);
        }
        try {
            // The message is read first; the response code is then recorded on the metric as well.
            String responseMessage = connection.getResponseMessage();
            metricBuilder.setResponseCode(connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            b_2.i(timer, metricBuilder, metricBuilder);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    public final void recordRequestMethod() {
        if (requestStartTime == -1) {
            Timer timer = this.timer;
            timer.c();
            requestStartTime = timer.a;
            metricBuilder.setStartTimeMicros(requestStartTime);
        }
        HttpURLConnection connection = this.connection;
        // An explicit method is used as given; when it is null the method is inferred, e.g. null
        // with doOutput true gives POST, and null with doOutput false gives GET.
        String requestMethod = connection.getRequestMethod();
        if (requestMethod != null) {
            metricBuilder.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            metricBuilder.setHttpMethod("POST");
        } else {
            metricBuilder.setHttpMethod("GET");
        }
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
