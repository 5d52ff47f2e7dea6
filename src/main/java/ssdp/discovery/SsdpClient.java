package ssdp.discovery;

import android.os.Looper;

import app.upnp.UpnpManager;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public final class SsdpClient {
    static final int MSG_SEARCH = 1;
    static final int MSG_FOUND = 2;
    /** How long one search listens for answers. */
    static final long SEARCH_WINDOW_MS;
    private static final Pattern NOTIFY;
    private static final Pattern M_SEARCH;
    private static final Pattern HTTP;
    private static final Pattern URL;
    private static final Pattern HEADER;

    public final UpnpManager upnpManager;
    /**
     * Insertion-ordered and free of duplicates.
     */
    public final LinkedHashSet entries;
    /** Where searches are sent. */
    final InetSocketAddress target;
    /** Devices found so far, by UDN; each is handed on once. */
    final ConcurrentHashMap<String, SsdpDevice> devices;
    final SsdpHandler handler;
    final long searchIntervalMs;

    static {
        SEARCH_WINDOW_MS = 10000L;
        NOTIFY = Pattern.compile("^NOTIFY ");
        M_SEARCH = Pattern.compile("^M-SEARCH ");
        HTTP = Pattern.compile("^HTTP/");
        URL = Pattern.compile("^[a-z]+://");
        HEADER = Pattern.compile("^([^:]+):(.*)$");
    }

    public SsdpClient(UpnpManager settings) throws UnknownHostException {
        // SSDP multicast group address, unless the ssdp.host and ssdp.port settings point
        // discovery at another host
        target = new InetSocketAddress(InetAddress.getByName(System.getProperty("ssdp.host", "239.255.255.250")),
                Integer.getInteger("ssdp.port", 1900));
        this.upnpManager = settings;
        entries = new LinkedHashSet<>();
        devices = new ConcurrentHashMap<>(new LinkedHashMap<>());
        Looper mainLooper = Looper.getMainLooper();
        // Bound to the main looper, so its messages run on the main thread.
        handler = new SsdpHandler(this, mainLooper);
        // 30000 ms is 30 s between two searches.
        searchIntervalMs = 30000L;
        handler.sendEmptyMessage(MSG_SEARCH);
    }

    /** Sends one M-SEARCH and hands each new device that answers within the window to the handler. */
    void search() {
        String request = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + target.getAddress().getHostAddress() + ":" + target.getPort() + "\r\n"
                + "MAN: \"ssdp:discover\"\r\nMX: 2\r\nST: upnp:rootdevice\r\n\r\n";
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] out = request.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(out, out.length, target));
            byte[] buffer = new byte[4096];
            long end = System.currentTimeMillis() + SEARCH_WINDOW_MS;
            for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
                socket.setSoTimeout((int) left);
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(in);
                } catch (SocketTimeoutException e) {
                    break;
                }
                SsdpDevice device = parse(new String(buffer, 0, in.getLength(), StandardCharsets.UTF_8));
                if (device != null && devices.putIfAbsent(device.getUdn(), device) == null) {
                    handler.obtainMessage(MSG_FOUND, device).sendToTarget();
                }
            }
        } catch (IOException e) {
            Timber.e(e, "SSDP search failed");
        }
    }

    /**
     * Reads an answer to a search or an announcement. Searches, other packets and those without a
     * USN or a URL location give null.
     */
    static SsdpDevice parse(String packet) {
        String[] lines = packet.split("\r?\n");
        if (M_SEARCH.matcher(lines[0]).find()
                || !HTTP.matcher(lines[0]).find() && !NOTIFY.matcher(lines[0]).find()) {
            return null;
        }
        String udn = null;
        String location = null;
        for (int i = 1; i < lines.length; i++) {
            Matcher header = HEADER.matcher(lines[i]);
            if (!header.matches()) {
                continue;
            }
            String name = header.group(1).trim();
            String value = header.group(2).trim();
            if (name.equalsIgnoreCase("USN")) {
                // uuid:<id>::<type> names the device by the part before "::"
                udn = value.split("::")[0];
            } else if (name.equalsIgnoreCase("LOCATION") && URL.matcher(value).find()) {
                location = value;
            }
        }
        return udn == null || udn.isEmpty() || location == null ? null : new SsdpDevice(udn, location);
    }
}
