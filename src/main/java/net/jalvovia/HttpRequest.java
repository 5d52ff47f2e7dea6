/*
 * Plain holder of the URL, method, headers and body that HttpExecutor.execute reads.
 */
package net.jalvovia;

import java.util.HashMap;

public final class HttpRequest {
    public byte[] body;
    public HashMap headers;
    public HttpMethod method;
    public String url;
}
