/*
 * Turns a finished HttpCall into a status code, a header map with one value per name, and a body
 * buffered wholly in memory.
 */
package net.jalvovia;

import com.telvanex.exceptions.DrmStatus;

import com.telvanex.drm.impl.DrmExceptions.DrmException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HttpResponse {
    public HashMap headers;
    public ByteArrayOutputStream body;
    public int statusCode;

    /**
     * Finds an entry by its position in the map's iteration order; it returns null for a negative
     * index or for one at or past the map size.
     */
    public final Map.Entry<String, List<String>> getHeaderEntry(int index) {
        int i = 0;
        for (Map.Entry<String, List<String>> entry : (Set<Map.Entry<String, List<String>>>) this.headers.entrySet()) {
            if (i == index) {
                return entry;
            }
            i++;
        }
        return null;
    }

    /**
     * headers must already be non-null; only the first value of each response header is kept,
     * under the same key, including Status Message and the null key.
     */
    public final void fill(HttpCall call) throws DrmException {
        this.statusCode = call.status;
        for (Map.Entry<String, List<String>> entry : (Set<Map.Entry<String, List<String>>>) call.executor.responseHeaders.entrySet()) {
            this.headers.put(entry.getKey(), Arrays.asList(entry.getValue().get(0)));
        }
        InputStream inputStream = call.executor.inputStream;
        // With no stream, body is left as it was. Otherwise the stream is read in 4096-byte chunks
        // until read returns -1, and a read error keeps the chunks already read in body before it
        // throws.
        if (inputStream != null) {
            this.body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (true) {
                try {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead >= 0) {
                        this.body.write(buffer, 0, bytesRead);
                    } else {
                        return;
                    }
                } catch (IOException e) {
                    throw new DrmException(DrmStatus.ERROR_NETWORK_COMMUNICATION_FAILURE, null);
                }
            }
        }
    }
}
