package app.http;

import ax.c0_2;
import ax.h_2;

import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import okhttp3.MediaType;

public final class RealResponseBody extends ResponseBody {
    public final String contentType;
    public final long contentLength;
    public final c0_2 source;

    /**
     * Values are stored as given; no check on length or content type happens here.
     */
    public RealResponseBody(final String contentType, final long contentLength, final c0_2 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long e() {
        return this.contentLength;
    }

    @Override
    public final MediaType g() {
        // A null content type yields null rather than a parsed media type.
        if (contentType != null) {
            Pattern pattern = MediaType.d;
            return MediaType.Companion.b(contentType);
        }
        return null;
    }

    @Override
    public final h_2 h() {
        return this.source;
    }
}
