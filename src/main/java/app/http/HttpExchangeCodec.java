package app.http;

import ax.g0_2;
import ax.h0_2;

import java.io.IOException;

import okhttp3.l_2;
import okhttp3.p_2;

import qw.g_2;

/**
 * Each request and response step declares IOException, so callers must handle failure at every
 * stage; cancel() does not.
 */
public interface HttpExchangeCodec {
    
    void cancel();
    g0_2 createRequestBody(l_2 request, long contentLength) throws IOException;
    void flushRequest() throws IOException;
    void finishRequest() throws IOException;

    g_2 connection();

    long reportedContentLength(p_2 response) throws IOException;

    h0_2 openResponseBody(p_2 response) throws IOException;
    p_2.a_2 readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(l_2 request) throws IOException;
}
