/*
 * Stand-in for the set-top box ("Netbox"; not the real device). On 127.0.0.1 it answers SSDP
 * M-SEARCH requests on a unicast UDP socket (point the app at it with the ssdp.host and ssdp.port
 * system properties), serves its UPnP description and the HTTP remote API the app calls (current
 * content, zap, keys, volume), and takes deeplinks on port 6463 like the box. Its channel, volume,
 * mute, play/pause and shown app change with the requests and stay while it runs.
 *
 * Start: NetboxStub.start() (free ports), ssdpPort(), stop(); or run main.
 */
package stubs.netbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NetboxStub {
    static final String UDN = "uuid:5f1c0de0-0000-4000-8000-00000000b0c5";
    static final int DEEPLINK_PORT = 6463;

    final DatagramSocket ssdp;
    final HttpServer http;
    final HttpServer apps;
    final String root;
    final List<String> keys = new ArrayList<>();
    String type = "LIVE";
    String channelId = "1";
    int lcn = 1;
    int speed = 1;
    int volume = 20;
    boolean muted;
    String deeplink;

    private NetboxStub() throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        ssdp = new DatagramSocket(new InetSocketAddress(local, 0));
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        apps = HttpServer.create(new InetSocketAddress(local, DEEPLINK_PORT), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        apps.createContext("/apps/SampleMediaApp", this::handleDeeplink);
    }

    public static NetboxStub start() throws IOException {
        NetboxStub box = new NetboxStub();
        box.http.start();
        box.apps.start();
        Thread thread = new Thread(box::answerSearches, "netbox-ssdp");
        thread.setDaemon(true);
        thread.start();
        return box;
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    public synchronized List<String> keys() {
        return new ArrayList<>(keys);
    }

    public synchronized String channel() {
        return channelId + "/" + lcn;
    }

    public synchronized String deeplink() {
        return deeplink;
    }

    public void stop() {
        ssdp.close();
        http.stop(0);
        apps.stop(0);
    }

    /** Answers each M-SEARCH for all devices or root devices with the location of its description. */
    void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(in);
                String request = new String(buffer, 0, in.getLength(), StandardCharsets.UTF_8);
                String st = header(request, "ST");
                // A UPnP device also answers searches for its own uuid or device type, and for
                // ssdp:all it sends one reply per root device, device and service, each carrying
                // its own ST. This stub answers only ssdp:all and upnp:rootdevice, and sends a
                // single reply whose ST is always upnp:rootdevice.
                if (!request.startsWith("M-SEARCH ") || !"\"ssdp:discover\"".equals(header(request, "MAN"))
                        || !("ssdp:all".equals(st) || "upnp:rootdevice".equals(st))) {
                    continue;
                }
                String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                        + "LOCATION: " + root + "description.xml\r\nSERVER: stand-in UPnP/1.0\r\n"
                        + "ST: upnp:rootdevice\r\nUSN: " + UDN + "::upnp:rootdevice\r\n\r\n";
                byte[] out = answer.getBytes(StandardCharsets.US_ASCII);
                // A UPnP device waits a random delay of up to the request's MX seconds before
                // replying. This stub ignores MX and replies at once to the sender's address.
                ssdp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                if (!ssdp.isClosed()) e.printStackTrace();
            }
        }
    }

    static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        switch (ex.getRequestURI().getPath()) {
            case "/description.xml":
                send(ex, 200, "text/xml", description());
                return;
            case "/Live/CurrentContent/getInfo":
                send(ex, 200, "application/json", "{\"type\":\"" + type + "\",\"info\":{\"speed\":" + speed + "}}");
                return;
            case "/Live/Channels/zap":
                if (q.get("channelId") == null || q.get("zap") == null) break;
                channelId = q.get("channelId");
                lcn = Integer.parseInt(q.get("zap"));
                type = "LIVE";
                speed = 1;
                send(ex, 200, "application/json", "{}");
                return;
            case "/RemoteControl/KeyHandling/sendKey":
                String key = q.get("key");
                if (key == null) break;
                keys.add(key);
                if (key.equals("mute")) muted = !muted;
                if (key.equals("play_pause")) speed = speed == 0 ? 1 : 0;
                send(ex, 200, "application/json", "{}");
                return;
            case "/RemoteControl/Volume/get":
                send(ex, 200, "application/json", "{\"volume\":" + volume + ",\"muted\":" + muted + "}");
                return;
            case "/RemoteControl/Volume/set":
                if (q.get("volume") == null) break;
                volume = Math.max(0, Math.min(100, Integer.parseInt(q.get("volume"))));
                muted = false;
                send(ex, 200, "application/json", "{}");
                return;
            default:
                send(ex, 404, "text/plain", "not found");
                return;
        }
        send(ex, 400, "text/plain", "missing parameter");
    }

    /** A deeplink opens the app it names on the box, which then shows that app. */
    synchronized void handleDeeplink(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 405, "text/plain", "POST only");
            return;
        }
        deeplink = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        type = "APP";
        speed = 1;
        send(ex, 200, "text/plain", "OK");
    }

    String description() {
        return "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>urn:schemas-upnp-org:device:Basic:1</deviceType>"
                + "<friendlyName>Living room box</friendlyName><manufacturer>Stand-in</manufacturer>"
                + "<modelDescription>Set-top box</modelDescription><modelNumber>1</modelNumber>"
                + "<UDN>" + UDN + "</UDN><presentationURL>" + root + "</presentationURL><iconList>"
                + "<icon><mimetype>image/png</mimetype><width>48</width><height>48</height><depth>24</depth><url>/icon48.png</url></icon>"
                + "<icon><mimetype>image/png</mimetype><width>120</width><height>120</height><depth>24</depth><url>/icon120.png</url></icon>"
                + "</iconList><serviceList>"
                + "<service><serviceType>RemoteControl</serviceType><serviceId>RemoteControl</serviceId><controlURL>/RemoteControl</controlURL></service>"
                + "<service><serviceType>Live</serviceType><serviceId>Live</serviceId><controlURL>/Live</controlURL></service>"
                + "</serviceList></device></root>";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        NetboxStub box = start();
        System.out.println("Netbox stand-in: SSDP on 127.0.0.1:" + box.ssdpPort() + ", API on " + box.root);
        Thread.currentThread().join();
    }
}
