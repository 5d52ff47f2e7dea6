package net.jalvovia;

/** The HTTP methods that the DRM layer's licence and provisioning requests are sent with. */
public enum HttpMethod {
    DX_HTTP_METHOD_GET,
    DX_HTTP_METHOD_POST
}
