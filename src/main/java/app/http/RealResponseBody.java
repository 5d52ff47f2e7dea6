/*
 * Wraps an already open source as a response body, returning the content-type string, length and
 * source that were fixed at construction.
 */
package app.http;

import okio.BufferedSource;

import okhttp3.ResponseBody;

import okhttp3.MediaType;

public final class RealResponseBody extends ResponseBody {
    public final String contentType;
    public final long contentLength;
    public final BufferedSource source;

    public RealResponseBody(final String contentType, final long contentLength, final BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        // A null type string gives a null media type; otherwise the string is parsed again on
        // every call, because no parsed result is kept.
        if (contentType != null) {
            return MediaType.parse(contentType);
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
