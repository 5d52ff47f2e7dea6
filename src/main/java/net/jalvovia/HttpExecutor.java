/*
 * Sends one blocking HTTP GET or POST through HttpURLConnection and leaves the response code,
 * header map and body or error stream in its public fields. execute opens an instrumented
 * connection, through the system HTTP proxy when one is configured, then applies method, headers
 * and POST body before it reads the response. Headers from the request object go first and are
 * recorded in sentHeaders, so extra headers with the same name are skipped. Every failure is
 * rethrown as a DrmException whose status separates bad arguments, SSL failures and network
 * failures.
 */
package net.jalvovia;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.telvanex.drm.impl.DrmUtils;
import com.telvanex.exceptions.DrmStatus;

import com.telvanex.drm.impl.DrmExceptions.DrmException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

public final class HttpExecutor {
    public InputStream inputStream;
    public HttpURLConnection connection;
    public int responseCode;
    public HashMap responseHeaders;
    /**
     * Names of headers already set on the connection, each mapped to 1; only membership is
     * checked, so that no name is sent twice.
     */
    public HashMap sentHeaders;
    /**
     * Connect timeout in milliseconds, passed to setConnectTimeout; HttpCall sets it, and
     * HttpURLConnection treats 0 as no timeout.
     */
    public int connectTimeout;

    public final void execute(HttpRequest request, HashMap headers) throws DrmException {
        String url = request.url;
        HashMap requestHeaders = request.headers;
        HttpMethod method = request.method;
        if (url == null) {
            throw new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
        }
        // Clears the stream and header results of an earlier call, so a run that fails leaves
        // neither behind.
        this.inputStream = null;
        this.responseHeaders = null;
        // SSLHandshakeException and MalformedURLException are both IOExceptions, so their catches
        // must stay before the IOException catch to keep their own statuses.
        try {
            URL url2 = new URL(url);
            this.sentHeaders = new HashMap();
            Context ctx = DrmUtils.getContext();
            String proxyHost = System.getProperty("http.proxyHost");
            // A proxy is used only when DrmUtils supplies a context and the http.proxyHost system
            // property is non-empty; otherwise the connection bypasses any proxy explicitly.
            if (ctx == null || proxyHost == null || proxyHost.isEmpty()) {
                this.connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection(Proxy.NO_PROXY));
            } else {
                // A missing or non-numeric http.proxyPort makes parseInt throw
                // NumberFormatException, which the generic catch maps to ERROR_BAD_ARGUMENTS; a
                // port of -1 falls back to a direct connection.
                int proxyPort = Integer.parseInt(System.getProperty("http.proxyPort"));
                this.connection = (proxyPort != -1 ? (HttpURLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort))))
                        : (HttpURLConnection) FirebasePerfUrlConnection.instrument(url2.openConnection(Proxy.NO_PROXY)));
            }
            this.connection.setConnectTimeout(this.connectTimeout);
        } catch (MalformedURLException e) {
            DrmException badArgs = new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
            badArgs.initCause((Throwable) e);
            throw badArgs;
        } catch (SSLHandshakeException e) {
            DrmException sslFailure = new DrmException(DrmStatus.ERROR_NETWORK_COMMUNICATION_SSL_FAILURE, null);
            sslFailure.initCause((Throwable) e);
            throw sslFailure;
        } catch (IOException e) {
            DrmException networkFail = new DrmException(DrmStatus.ERROR_NETWORK_COMMUNICATION_FAILURE, null);
            networkFail.initCause((Throwable) e);
            throw networkFail;
        } catch (Exception e) {
            DrmException otherFail = new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
            otherFail.initCause((Throwable) e);
            throw otherFail;
        }
        // Only GET and POST are supported; any other method value, including null, fails with
        // ERROR_BAD_ARGUMENTS before anything is sent.
        if (method == HttpMethod.DX_HTTP_METHOD_GET) {
            try {
                this.connection.setRequestMethod("GET");
            } catch (ProtocolException pe) {
                DrmException proto = new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
                proto.initCause((Throwable) pe);
                throw proto;
            }
        } else if (method == HttpMethod.DX_HTTP_METHOD_POST) {
            try {
                this.connection.setRequestMethod("POST");
            } catch (ProtocolException pe2) {
                DrmException proto2 = new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
                proto2.initCause((Throwable) pe2);
                throw proto2;
            }
        } else {
            throw new DrmException(DrmStatus.ERROR_BAD_ARGUMENTS, null);
        }
        // For each index, the inner loop walks the entry set to the entry at that position and
        // takes only the first value in its list. Each request header is therefore added once,
        // with a single value, in HashMap iteration order.
        for (int idx = 0; idx < requestHeaders.size(); idx++) {
            StringBuffer key = new StringBuffer();
            StringBuffer value = new StringBuffer();
            int cnt = 0;
            for (Map.Entry<String, List<String>> entry : (Set<Map.Entry<String, List<String>>>) requestHeaders.entrySet()) {
                Integer num = cnt + 1;
                if (cnt == idx) {
                    key.append(entry.getKey());
                    value.append(entry.getValue().get(0));
                    cnt = num;
                } else {
                    cnt = num;
                }
            }
            // Request headers are added before the extra headers, so when a name clashes the
            // request's value wins and the extra one is skipped below.
            if (!this.sentHeaders.containsKey(key.toString())) {
                this.connection.addRequestProperty(key.toString(), value.toString());
                this.sentHeaders.put(key.toString(), 1);
            }
        }
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, List<String>> entry : (Set<Map.Entry<String, List<String>>>) headers.entrySet()) {
                if (!this.sentHeaders.containsKey(entry.getKey())) {
                    List<String> values = entry.getValue();
                    String strValue = new String("");
                    Iterator<String> iter = values.iterator();
                    boolean appendNext;
                    StringBuilder builder = null;
                    // An empty value list never creates the builder, and the header is then sent
                    // with an empty string as its value.
                    if (iter.hasNext()) {
                        builder = new StringBuilder(strValue);
                        appendNext = true;
                    } else {
                        appendNext = false;
                    }
                    // Joins all values of the header with ';'
                    while (true) {
                        // Example: values [a, b, c] build a, then a;b, then a;b;c, which is set
                        // once the iterator is exhausted.
                        if (appendNext) {
                            strValue = builder.append(iter.next()).toString();
                            appendNext = false;
                        } else if (iter.hasNext()) {
                            builder = new StringBuilder(strValue).append(";");
                            appendNext = true;
                        } else {
                            String headerValue = strValue;
                            this.connection.setRequestProperty(entry.getKey(), headerValue);
                            this.sentHeaders.put(entry.getKey(), 1);
                            break;
                        }
                    }
                }
            }
        }
        // The default User-Agent is sent only when neither source set a header with exactly this
        // name.
        if (!this.sentHeaders.containsKey("User-Agent")) {
            this.connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3");
        }
        if (method == HttpMethod.DX_HTTP_METHOD_POST) {
            byte[] requestBody = request.body;
            long l = request.body.length;
            // An empty POST body writes nothing, so doOutput and the 60-second read timeout are
            // set only when there are bytes to send.
            if (l != 0) {
                int size = (int) l;
                byte[] buffer = new byte[size];
                if (size < requestBody.length) {
                    throw new DrmException(DrmStatus.ERROR_GENERAL_FAILURE, null);
                }
                for (int i = 0; i < requestBody.length; i++) {
                    buffer[i] = requestBody[i];
                }
                this.connection.setDoOutput(true);
                this.connection.setReadTimeout(60000);
                try {
                    this.connection.getOutputStream().write(buffer);
                } catch (SSLHandshakeException e) {
                    DrmException sslWriteFail = new DrmException(DrmStatus.ERROR_NETWORK_COMMUNICATION_SSL_FAILURE, null);
                    sslWriteFail.initCause((Throwable) e);
                    throw sslWriteFail;
                } catch (IOException e2) {
                    DrmException ioWriteFail = new DrmException(DrmStatus.ERROR_NETWORK_COMMUNICATION_FAILURE, null);
                    ioWriteFail.initCause((Throwable) e2);
                    throw ioWriteFail;
                }
            }
        }
        try {
            // getResponseCode connects if needed and sends the request, so for GET this is the
            // first network activity.
            this.responseCode = this.connection.getResponseCode();
            Map<String, List<String>> headerMap = this.connection.getHeaderFields();
            this.responseHeaders = new HashMap();
            for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
                // HttpURLConnection reports the status line under a null key. When that line looks
                // like HTTP/1.1 200 OK it is stored under Status Message; otherwise it stays under
                // the null key, which HashMap allows.
                if (entry.getKey() == null) {
                    Pattern p = Pattern.compile("^HTTP/[0-9]\\.[0-9] [0-9]{3} .*$");
                    if (p.matcher(entry.getValue().get(0)).find()) {
                        this.responseHeaders.put("Status Message", entry.getValue());
                    } else {
                        this.responseHeaders.put(entry.getKey(), entry.getValue());
                    }
                } else {
                    this.responseHeaders.put(entry.getKey(), entry.getValue());
                }
            }
            // Only 200 reads the normal stream; every other code, including the other 2xx codes,
            // uses getErrorStream, which can return null when there is no error body.
            if (this.responseCode == HttpURLConnection.HTTP_OK) {
                this.inputStream = this.connection.getInputStream();
            } else {
                this.inputStream = this.connection.getErrorStream();
            }
        } catch (SecurityException se) {
            // SecurityException and SSL handshake failures map to the SSL status; any other I/O
            // failure while reading the response is reported as the server not being reachable.
            throw new DrmException(DrmStatus.ERROR_NETWORK_COMMUNICATION_SSL_FAILURE, "SecurityException caught");
        } catch (SSLHandshakeException se2) {
            throw new DrmException(DrmStatus.ERROR_NETWORK_COMMUNICATION_SSL_FAILURE, "SSLHandshakeException caught");
        } catch (IOException e3) {
            throw new DrmException(DrmStatus.ERROR_NETWORK_SERVER_NOT_REACHABLE, null);
        }
    }
}
