/*
 * Declares the steps of one HTTP exchange over a connection: writing request headers and body,
 * flushing and finishing the request, reading response headers, opening the response body,
 * cancelling, and reaching the underlying connection.
 */
package app.http;

import okio.Sink;
import okio.Source;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.connection.RealConnection;

public interface HttpExchangeCodec {
    
    void cancel();
    Sink createRequestBody(Request request, long contentLength) throws IOException;
    void flushRequest() throws IOException;
    void finishRequest() throws IOException;

    RealConnection connection();

    long reportedContentLength(Response response) throws IOException;

    Source openResponseBody(Response response) throws IOException;
    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(Request request) throws IOException;
}
