/*
 * Runs one request per send call: it makes a fresh HttpExecutor with the stored timeout, merges
 * the per-call headers into the headers field, runs the stored request with them and copies the
 * response code into status. The executor stays in its field so its headers and stream can be read
 * afterwards, and finalize closes that stream and disconnects when a connection was opened.
 */
package net.jalvovia;

import com.telvanex.exceptions.DrmStatus;

import com.telvanex.drm.impl.DrmExceptions.DrmException;

import java.io.InputStream;
import java.util.HashMap;

public final class HttpCall {
    public HttpRequest request;
    public HttpExecutor executor;
    public int status;
    public int timeout;
    public HashMap headers;

    public final void send(java.util.Map headers) throws DrmException {
        send(new HashMap(headers));
    }

    public final void send(HashMap headers) throws DrmException {
        HashMap allHeaders = this.headers;
        int timeout = this.timeout;
        HttpExecutor executor = new HttpExecutor();
        executor.responseCode = 0;
        executor.connection = null;
        executor.inputStream = null;
        executor.responseHeaders = null;
        executor.connectTimeout = timeout;
        this.executor = executor;
        try {
            // putAll changes the shared headers map, so headers passed to one send stay in it for
            // later sends.
            allHeaders.putAll(headers);
            HttpRequest req = this.request;
            HttpExecutor executor2 = this.executor;
            executor2.execute(req, allHeaders);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is remapped here; a DrmException from execute passes
            // through unchanged and status keeps its previous value.
            throw new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
        }
        this.status = this.executor.responseCode;
    }

    @Override
    public final void finalize() {
        HttpExecutor executor = this.executor;
        if (executor != null && executor.connection != null) {
            InputStream inputStream = executor.inputStream;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            try {
                executor.connection.disconnect();
            } catch (Exception e) {
            }
        }
    }
}
