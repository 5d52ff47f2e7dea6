/*
 * Bridges Java code and a native library named ccda. Callers use the public native methods to
 * initialize, open, push, command and close. The private zip_process and http_request do gzip and
 * HTTP work in Java, each taking an opaque long handle that is passed unchanged to
 * store_zip_response or store_http_response to hand the result back. Neither method throws; they
 * report a plain int status instead: 0 or -1 for gzip, and an HTTP-style code for requests.
 */
package com.telvanex.analytics.ccda;

import android.os.SystemClock;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import java.net.SocketTimeoutException;

public class Ccda
{
    private long native_param = 0;
    private Tracer _tracer;
    private Listener _listener;

    // INITIALIZE
    public int initialize(String config, Tracer tracer) {
	// Hands this instance to the native side as its parameter and returns the native result
	// unchanged.
	return _initialize(config, this);
    }

    private native int _initialize(String config, Object param);
    public native int terminate();
    public native static String get_info();
    public native int command(int cmd, String param, int num);
    public native static String error_string(int code);

    public interface Tracer {
    }

    private void trace(int param, int num, String message, int code, String info) {
    }

    // OPEN (listener)
    public int open(String filename, String tag, Listener listener) {
	return _open(filename, tag, this);
    }

    private native int _open(String filename, String tag, Object param);
    
    public native int push(int src, String srcName, String target);
    public native int close(int code);
    
    public interface Listener  {
    }

    private void receive(int code, String message, String data) {
    }

    static {
        String osName = System.getProperty("os.name");
        // System.loadLibrary adds the platform's own prefix and suffix, so on Windows this looks
        // for libccda.dll, and on Linux-based systems for libccda.so.
        String prefix = osName.startsWith ("Wind") ? "lib" : "";
        System.loadLibrary(prefix + "ccda");
    }

    /**
     * Unzips (negative direction) or zips the given bytes and hands the result to the native side.
     * Returns 0 on success, -1 on failure.
     */
    private int zip_process(int dirFlag, byte[] push, long parentParam)
    {
        byte[] out = null;
        // A negative dirFlag means gunzip; zero or positive means gzip.
        if (dirFlag < 0) {
            int blen = kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE;
            try(ByteArrayInputStream byteIn = new ByteArrayInputStream(push);
				GZIPInputStream gzipIn = new GZIPInputStream(byteIn))
            {
                // Reads every decompressed byte; input that is not valid gzip throws IOException
                // and leaves out null.
                out = kotlin.io.ByteStreamsKt.readBytes(gzipIn);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            int blen = kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE;
            // The input length is only the starting capacity; the buffer grows if the compressed
            // data is larger.
            try(ByteArrayOutputStream byteOut = new ByteArrayOutputStream(push.length);
            	GZIPOutputStream gzipOut = new GZIPOutputStream(byteOut))
            {
		gzipOut.write(push);
		// Closing finishes the gzip stream and writes its trailer, so toByteArray must come after
		// it; the try block's own close then does nothing more.
		gzipOut.close();
	        out = byteOut.toByteArray();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        // For example, an empty array as gzip input fails while reading the header and yields -1,
        // while compressing an empty array still gives a small valid gzip stream.
        if (out == null)
            return -1;
        
        // 0 is returned whatever store_zip_response returns.
        store_zip_response(out, parentParam);
        return 0;
    }

    private native int store_zip_response(byte[] data, long param);

    /**
     * Performs an HTTP request for the native side and stores the response there.
     * Returns the HTTP status code, or an error status when the request failed.
     */
	@SuppressWarnings("deprecation")
	private int http_request(String method, String urlString, String headerLines, byte[] payload, long param) {
        int blen = kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE;
        byte[] body = null;
        // Stays 500 for any failure that no catch below maps to its own code.
        int respCode = 500;
        String message = "";
        HashMap<String, String> requestHeaders = new HashMap<>();
        if (headerLines != null && !headerLines.isEmpty()) {
            // Splits on CR or LF and keeps only lines with a colon, split at the first one, so
            // "Accept: text/plain" gives key Accept and value text/plain.
            for (String line : headerLines.split("[\n\r]")) {
                if (line.contains(":")) {
                    String[] parts = line.split(":", 2);
                    String key = null;
                    String pieces = null;
                    for (String piece : parts) {
                        if (key == null)
                            key = piece.trim();
                        else
                            pieces = piece.trim();
                    }
                    // Strips one pair of surrounding double quotes, so "\"abc\"" becomes abc; a
                    // lone quote is kept because the length must exceed 1.
                    if (pieces != null && pieces.length() > 1 && pieces.startsWith("\"") && pieces.endsWith("\""))
                        pieces = pieces.substring(1, pieces.length() - 1);
                    // A repeated key keeps only its last value.
                    requestHeaders.put(key, pieces);
                }
            }

        }
        HashMap headers = null;
        HttpURLConnection connection = null;
        long startTime = -1;
        try
        {
            URL url = new URL(urlString);
            // Wraps the connection in Firebase Performance instrumentation so the request can be
            // measured.
            connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setUseCaches(false);
            connection.setRequestMethod(method);
            // Both timeouts are 60 seconds.
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            // Set before the caller's headers, so a Host line in headerLines replaces this value.
            connection.setRequestProperty("Host", url.getHost());
            for (Map.Entry<String, String> entry : requestHeaders.entrySet())
                connection.setRequestProperty(entry.getKey(), entry.getValue());

            if (payload != null && payload.length > 0) {
                connection.setDoOutput(true);
                // Sends a Content-Length equal to the payload size and streams the body without
                // buffering it.
                connection.setFixedLengthStreamingMode(payload.length);
                OutputStream out = connection.getOutputStream();
                out.write(payload);
            }
            startTime = SystemClock.elapsedRealtime();
            int responseCode = connection.getResponseCode();
            message = connection.getResponseMessage();

            // HttpURLConnection throws here for statuses of 400 and above, so those end in a catch
            // below and do not set respCode from the response.
            body = kotlin.io.ByteStreamsKt.readBytes(connection.getInputStream());

            headers = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet())
               headers.put(entry.getKey(), String.join(", ", entry.getValue()));
            
            // the status code only counts once the whole response was read
            respCode = responseCode;
        }  catch (UnknownHostException e) {
            // Maps network failures to gateway-style codes: an unknown host gives 504, no route
            // gives 502.
            respCode = 504;
            message = e.getMessage();
        }
        catch (NoRouteToHostException e) {
            respCode = 502;
            message = e.getMessage();
        }
        catch (SocketTimeoutException e) {
            respCode = 408;
            message = e.getMessage();
        }
        catch (MalformedURLException e) {
            // Thrown by new URL before any connection exists, so the finally block has nothing to
            // disconnect.
            respCode = 400;
            message = e.getMessage();
        }
        catch (EOFException e) {
            // EOF and all other exceptions keep the default 500 and only record the message.
            message = e.getMessage();
        }
        catch (Exception e) {
            message = e.getMessage();
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        if (startTime >= 0) {
            // the end time is read but not used
            SystemClock.elapsedRealtime();
        }

        String headerText = "";
        // headers is set only when the whole response was read, each entry written as
        // "Name:value\n", with repeated values joined by ", ".
        if (headers != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : ((HashMap<String, String>)headers).entrySet()) {
                builder.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
            }
            headerText = builder.toString();
        }

        byte[] target = headerText.getBytes(StandardCharsets.UTF_8);
        // Only status 200 sends the body; any other code, including other 2xx codes, sends the
        // message text.
        if (respCode == HttpURLConnection.HTTP_OK)
            store_http_response(body, target, param);
        else {
	    byte[] messageBytes;
	    
	    try {
		// message can be null when an exception has no message; the resulting NullPointerException
		// is caught and an empty array is sent.
		messageBytes = message.getBytes("UTF-8");
	    } catch(Exception e) {
		messageBytes = new byte[0];
	    }
            store_http_response(messageBytes, target, param);
	}
        // Returns either the real status or the code mapped from the exception.
        return respCode;
    }

    private native int store_http_response(byte[] body, byte[] headers, long param);
}
