/*
 * Stand-in for the operator's back end (not the real service). A small HTTP server on 127.0.0.1
 * that answers the calls the app makes: app configuration, device registration, the token
 * service, device management (settings and channel list), the endpoint catalogue and the
 * platform API it lists (channels, configs, rights, hubs, feeds, guide, search, cards, locations,
 * entitlement, recordings, personal data), the parental PIN service, short codes, guest
 * registration, images, streams and the website's deeplink pages. Every URL it hands out points
 * back at itself. Content comes from the data files beside it (see Catalog); accounts, tokens,
 * recordings, PINs and personal data live in memory while it runs.
 *
 * Start: BackendStub.start(port) (0 picks a free port), baseUrl(), stop(); or run main [port] [dataDir].
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static stubs.backend.Catalog.*;

public final class BackendStub {
    static final String REALM = "stub", CAT_KEY_ID = "catalogue", IMG_KEY_ID = "img";
    public static final String CAT_KEY = Base64.getEncoder().encodeToString("stand-in catalogue signing key".getBytes(StandardCharsets.UTF_8));
    static final String CONSENT_KEY = Base64.getEncoder().encodeToString("stand-in consent api key, sealed".getBytes(StandardCharsets.UTF_8));
    static final String IMG_KEY = Base64.getEncoder().encodeToString("stand-in image signing key".getBytes(StandardCharsets.UTF_8));
    static final long TOKEN_LIFE = 3_600_000L, CODE_LIFE = 600_000L;

    /** A device registered to an account (or a guest). */
    static final class Device {
        String deviceId, applicationId, login, subscriberId, deviceKey, logoutKey, name, model, os;
        long lastConnection;
        boolean guest;
    }

    static final class Scheduled {
        String id, kind, channelId, target, programId;
        long startMargin, endMargin, toUtc;
        int version;
        final List<Recording> records = new ArrayList<>();
    }

    static final class Recording {
        String id;
        Catalog.Airing airing;
        long start, end;
        int version;
        Scheduled parent;
    }

    static final class Stored {
        Object data;
        String etag;
    }

    final Catalog catalog;
    final GameBackend games;
    final String base;
    private final HttpServer server;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private int counter;

    final Map<String, Device> devicesByApp = new LinkedHashMap<>();
    final Map<String, Device> challenges = new HashMap<>();
    final Map<String, Object[]> tokens = new HashMap<>();            // token -> {device, expiry}
    final Map<String, List<String>> listAliases = new HashMap<>();
    final Map<String, Map<String, Scheduled>> scheduled = new HashMap<>();
    final Map<String, Map<String, Recording>> recordings = new HashMap<>();
    final Map<String, Stored> personal = new HashMap<>();
    final Map<String, String[]> pins = new HashMap<>();              // owner -> {pin, otp, otpExpiry}
    final Map<String, String> grants = new HashMap<>();              // grant -> asset id
    final Map<String, Map<String, Object>> shortCodes = new HashMap<>();
    /** How long a new TV short code lasts, in ms (an operator setting; a test may shorten it). */
    public long codeLife = CODE_LIFE;
    /** Whether the operator offers TV short codes (its configuration names the short-code service); without, a TV signs in with a form. */
    public boolean shortCodeService = !"false".equals(System.getProperty("backend.shortcodes"));
    /** The DMS hub keys (platform.hubkeys), as the operator sets them (a test may drop one). */
    public final Map<String, String> hubKeys = new ConcurrentHashMap<>(Map.of("vod", "vod", "tvrecommendation", "home",
            "tiletypes", "default", "customhub", "custom", "discover", "discover", "mylists", "mylists"));
    /** How many DMS settings requests (/dms/info) it answered for a device. */
    public volatile int dmsRequests;
    /** The telemetry collector of the catalogue's hot and cold stacks (Collector.java). */
    public final Collector collector = new Collector();

    private BackendStub(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        catalog = new Catalog(data, base);
        try {
            games = new GameBackend(this, data, base);
        } catch (Exception e) {
            throw new IOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        for (String account : System.getProperty("backend.devices", "").split(";"))
            if (account.contains("=")) for (String name : account.split("=", 2)[1].split(",")) addDevice(account.split("=", 2)[0], name);
    }

    /** Moves channel KEY's schedule so that its programme on now ends in {@code millis} (a test's programme change). */
    public void endOnAirIn(String key, long millis) {
        catalog.onAirUntil(key, System.currentTimeMillis() + millis);
    }

    /** Registers one of the account's other devices (a test's call, or -Dbackend.devices=LOGIN=NAME,NAME;LOGIN=...). */
    public synchronized void addDevice(String login, String name) {
        register(catalog.user(login), newId("other-device-"), name, "Other", "android");
    }

    public static BackendStub start(int port) throws IOException {
        return start(port, Path.of(System.getProperty("backend.data", "stubs/backend/data")));
    }

    public static BackendStub start(int port, Path dataDir) throws IOException {
        return new BackendStub(port, dataDir);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() { return base; }

    /** The app-configuration URL, the first entry the app's discovery_urls must name. */
    public String configUrl() { return base + "/cfg"; }

    /** The mail the operator's services sent, oldest first: {account, subject, body} (the PIN service's one-time codes). */
    public final List<String[]> mail = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The one-time password last sent to the account (the real service e-mails it). */
    public synchronized String otpFor(String login) {
        String[] p = pins.get(login);
        return p == null ? null : p[1];
    }

    /** Confirms a TV short code for the account, as the code web page does. */
    public synchronized int confirmShortCode(String code, String login, String password) {
        return confirmCode(code, login, password);
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Path.of(args.length > 1 ? args[1] : System.getProperty("backend.data", "stubs/backend/data")));
        System.out.println("Back-end stand-in at " + stub.baseUrl() + " (configuration: " + stub.configUrl() + ")");
        Thread.currentThread().join();
    }

    // ---- plumbing ----

    static final class Req {
        String method, path, rawQuery, body;
        final Map<String, String> q = new LinkedHashMap<>();
        HttpExchange ex;

        String h(String name) { return ex.getRequestHeaders().getFirst(name); }
        String q(String name) { return q.get(name); }
    }

    static final class Res {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    static String dec(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    static Res json(int status, Object body) {
        Res r = new Res();
        r.status = status;
        r.body = JSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static Res ok(Object result) { return json(200, m("result", result)); }

    static Res empty(int status) {
        Res r = new Res();
        r.status = status;
        return r;
    }

    /** Error body read by NtgError, ErrorBody (error/message) and the DMS/token "status" checks. */
    static Res error(int status, int code, String error, String message) {
        return json(status, m("code", status, "ntgCode", code, "status", code, "error", error, "message", message));
    }

    static Res html(int status, String title, String body) {
        Res r = new Res();
        r.status = status;
        r.type = "text/html; charset=utf-8";
        r.body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.rawQuery = ex.getRequestURI().getRawQuery();
            if (r.rawQuery != null)
                for (String kv : r.rawQuery.split("&")) {
                    int i = kv.indexOf('=');
                    if (!kv.isEmpty()) r.q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                res = route(r);
            }
        } catch (IllegalArgumentException | ClassCastException e) {
            res = error(400, 400, "badRequest", String.valueOf(e));
        } catch (Exception e) {
            res = error(500, 500, "serverError", String.valueOf(e));
        }
        if (Boolean.getBoolean("backend.log"))
            System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
        ex.getResponseHeaders().set("Content-Type", res.type);
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean noBody = res.status == 204 || res.status == 304;
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) try (OutputStream os = ex.getResponseBody()) {
            os.write(res.body);
        }
        ex.close();
    }

    private Res route(Req r) throws Exception {
        String p = r.path, m = r.method;
        if (p.equals("/cfg")) return config();
        if (p.startsWith("/reg/devices")) return registration(r, p.length() > 13 ? dec(p.substring(13)) : null);
        if (p.equals("/guest")) return guest(r);
        if (p.equals("/auth/authenticate") && m.equals("POST")) return authenticate(r);
        if (p.startsWith("/auth/challenge/")) return token(p.substring(16).split("/", -1));
        if (p.equals("/logout")) return logout(r);
        if (p.equals("/dms/info") && m.equals("POST")) return dmsInfo(r);
        if (p.equals("/dms/channel-list")) return channelList(r);
        if (p.equals("/cat")) return catalogue(r);
        if (p.equals("/img")) return image(r);
        if (p.equals("/stream.mpd")) return stream(r);
        if (p.startsWith("/cdn/")) return cdn(r, p.substring(5));
        if (p.startsWith("/pin/")) return pin(r);
        if (p.startsWith("/shortcode/")) return shortCode(r, p.substring(11));
        if (p.equals("/web/code")) return codePage(r);
        if (p.equals("/web/login") || p.equals("/reg")) return loginPage(r); // the registration service's page: a web login
        if (p.equals("/") || p.startsWith("/web/")) return website(r);
        if (p.startsWith("/api/")) return api(r, p.substring(5));
        if (p.startsWith("/games/")) return games.route(r, p.substring(7));
        return error(404, 404, "notFound", "No such path " + p);
    }

    private String newId(String prefix) { return prefix + (++counter); }

    private String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static byte[] hmac(String alg, byte[] key, String value) throws Exception {
        Mac mac = Mac.getInstance(alg);
        mac.init(new SecretKeySpec(key, alg));
        return mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
    }

    // ---- accounts and tokens ----

    /** The account of a Basic authorization header, or null when login or password is wrong. */
    Map<String, Object> basicUser(Req r) {
        String h = r.h("Authorization");
        if (h == null || !h.startsWith("Basic ")) return null;
        String lp;
        try {
            lp = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int i = lp.indexOf(':');
        Map<String, Object> u = i < 0 ? null : catalog.user(lp.substring(0, i));
        return u != null && str(u, "password").equals(lp.substring(i + 1)) ? u : null;
    }

    /** The device whose valid token the request carries (Bearer or Ntg-Auth-Token), or null. */
    Device session(Req r) {
        String h = r.h("Authorization"), t = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : r.h("Ntg-Auth-Token");
        Object[] entry = t == null ? null : tokens.get(t);
        if (entry == null || (long) entry[1] < System.currentTimeMillis()) return null;
        Device d = (Device) entry[0];
        if (devicesByApp.get(d.applicationId) != d) return null;
        d.lastConnection = System.currentTimeMillis();
        return d;
    }

    List<String> rightsOf(Device d) {
        if (d.guest) return strings(catalog.users, "guestRights");
        return strings(catalog.user(d.login), "rights");
    }

    static Res unauthorized() { return error(401, 10401, "invalidToken", "Missing or expired token"); }

    List<Device> devicesOf(String login) {
        List<Device> out = new ArrayList<>();
        for (Device d : devicesByApp.values()) if (!d.guest && d.login.equals(login)) out.add(d);
        return out;
    }

    Map<String, Object> registrationData(Device d) {
        return m("applicationId", d.applicationId, "subscriberId", d.subscriberId, "deviceKey", d.deviceKey,
                "authDeviceUrl", base + "/auth/", "upgradeDeviceUrl", base + "/dms/", "logoutUrl", base + "/logout?key=" + d.logoutKey);
    }

    /** Registers (or re-registers) a device, enforcing the account's device limit; null when full. */
    Device register(Map<String, Object> user, String deviceId, String name, String model, String os) {
        String login = str(user, "login");
        List<Device> mine = devicesOf(login);
        Device d = null;
        for (Device x : mine) if (x.deviceId.equals(deviceId)) d = x;
        if (d == null) {
            if (mine.size() >= num(user, "deviceLimit")) return null;
            d = new Device();
            d.deviceId = deviceId;
            d.applicationId = newId("app-");
            d.login = login;
            d.subscriberId = "sub-" + login;
            devicesByApp.put(d.applicationId, d);
        }
        d.deviceKey = Base64.getEncoder().encodeToString(secret(16).getBytes(StandardCharsets.UTF_8));
        d.logoutKey = secret(16);
        d.name = name;
        d.model = model;
        d.os = os;
        d.lastConnection = System.currentTimeMillis();
        return d;
    }

    private Res config() {
        String web = base + "/web/";
        return json(200, m("loginUrl", web + "login", "shortCodeServiceUrl", shortCodeService ? base + "/shortcode/" : (Object) null,
                "shortCodeWebUrl", shortCodeService ? web + "code" : (Object) null, "registrationServiceUrl", base + "/reg",
                "guestRegistrationServiceUrl", base + "/guest", "aboutUrl", web + "about",
                "customerAccountUrl", web + "account", "deleteAccountUrl", web + "account-delete",
                "feedbackEmail", "support@example.invalid", "personalDataUrl", web + "personal-data",
                "privacyUrl", web + "privacy", "supportUrl", web + "support", "tsAndCsUrl", web + "terms",
                "stbPairingWebUrl", web + "pairing", "meshEnabled", false, "getUserInfoUrl", web + "user",
                "upgradeCheckUrl", base + "/dms/", "dmsOperator", REALM,
                "requiredCommercialOfferIds", new ArrayList<>(cast(catalog.users.get("offers")).keySet()),
                "greenStreamingMaxMpbs", 3.5, "shareActionEnabled", true,
                "channelsFilteringByLanguagesEnabled", true, "locales", m("legalInformation",
                        l(m("lang", "fr", "value", "Edite par Example Operator SA, 1 rue du Port."),
                                m("lang", "en", "value", "Published by Example Operator SA, 1 Harbour Street.")))));
    }

    private Res registration(Req r, String deviceId) throws Exception {
        Map<String, Object> user = basicUser(r);
        if (user == null) return error(401, 401, "invalidCredentials", "Wrong login or password");
        String login = str(user, "login");
        if (r.method.equals("GET") && deviceId == null) {
            List<Object> list = new ArrayList<>();
            for (Device d : devicesOf(login))
                list.add(m("applicationId", d.applicationId, "deviceId", d.deviceId, "deviceName", d.name,
                        "deviceModel", d.model, "deviceOS", d.os, "persistent", false, "lastConnection", date(d.lastConnection)));
            return json(200, m("devices", list));
        }
        if (deviceId == null || deviceId.isEmpty()) return error(400, 400, "missingParameters", "Device id missing");
        if (r.method.equals("DELETE")) {
            for (Device d : devicesOf(login))
                if (d.applicationId.equals(deviceId) || d.deviceId.equals(deviceId)) {
                    devicesByApp.remove(d.applicationId);
                    tokens.values().removeIf(e -> e[0] == d);
                    return empty(204);
                }
            return error(404, 404, "unknownDevice", "No such device " + deviceId);
        }
        if (!r.method.equals("POST")) return error(405, 405, "methodNotAllowed", r.method);
        // Hash: hex SHA-256 (or SHA-1 / MD5) of "acme-<device id>-<login>".
        String hash = r.h("Hash"), input = "acme-" + deviceId + "-" + login;
        boolean hashOk = false;
        for (String alg : new String[]{"SHA-256", "SHA-1", "MD5"})
            hashOk |= hash != null && hash.equalsIgnoreCase(hex(MessageDigest.getInstance(alg).digest(input.getBytes(StandardCharsets.UTF_8))));
        if (!hashOk) return error(400, 400, "missingParameters", "Missing or wrong Hash header");
        Map<String, Object> body = r.body.isEmpty() ? m() : cast(parse(r.body));
        Device d = register(user, deviceId, str(body, "deviceName"), str(body, "deviceModel"), str(body, "deviceOS"));
        if (d == null)
            return error(409, 409, "tooManyDevices", "Device limit of " + num(user, "deviceLimit") + " reached for " + login);
        return json(200, registrationData(d));
    }

    private Res guest(Req r) {
        String deviceId = r.q.getOrDefault("deviceId", r.q.getOrDefault("deviceid", newId("guest-device-")));
        Device d = null;
        for (Device x : devicesByApp.values()) if (x.guest && x.deviceId.equals(deviceId)) d = x;
        if (d == null) {
            d = new Device();
            d.guest = true;
            d.deviceId = deviceId;
            d.applicationId = newId("app-");
            d.login = d.subscriberId = newId("guest-");
            devicesByApp.put(d.applicationId, d);
        }
        d.deviceKey = Base64.getEncoder().encodeToString(secret(16).getBytes(StandardCharsets.UTF_8));
        d.logoutKey = secret(16);
        return json(200, registrationData(d));
    }

    private Res authenticate(Req r) {
        Map<String, Object> body = cast(parse(r.body.isEmpty() ? "{}" : r.body));
        Device d = devicesByApp.get(str(body, "applicationId"));
        if (d == null || !d.subscriberId.equals(str(body, "subscriberId")))
            return error(401, 10401, "unknownDevice", "Device not registered");
        String challenge = secret(16);
        challenges.put(challenge, d);
        return json(200, m("status", 201, "challenge", challenge));
    }

    /** challenge/{applicationId}/{challenge}/{hmac}/{subscriberId}: hmac is hex HMAC-SHA1 of the challenge. */
    private Res token(String[] parts) throws Exception {
        if (parts.length < 4) return error(400, 10400, "missingParameters", "Malformed token request");
        Device d = challenges.remove(dec(parts[1]));
        if (d == null || !d.applicationId.equals(dec(parts[0])) || !d.subscriberId.equals(dec(parts[3])))
            return error(401, 10402, "invalidChallenge", "Unknown challenge");
        String given = dec(parts[2]);
        boolean ok = given.equalsIgnoreCase(hex(hmac("HmacSHA1", d.deviceKey.getBytes(StandardCharsets.UTF_8), dec(parts[1]))))
                || given.equalsIgnoreCase(hex(hmac("HmacSHA1", Base64.getDecoder().decode(d.deviceKey), dec(parts[1]))));
        if (!ok) return error(401, 10403, "invalidHmac", "Challenge signature does not match");
        String t = secret(24);
        long expiry = System.currentTimeMillis() + TOKEN_LIFE;
        tokens.put(t, new Object[]{d, expiry});
        return json(200, m("status", 201, "token", t, "expirationDate", expiry));
    }

    /**
     * Logging out unregisters the device, which frees its slot, and ends its tokens. The app sends it without a
     * token (it has dropped its tokens by then): the device's own logout link, given at registration, names it.
     */
    private Res logout(Req r) {
        Device d = session(r);
        for (Device x : devicesByApp.values()) if (d == null && x.logoutKey != null && x.logoutKey.equals(r.q("key"))) d = x;
        if (d == null) return unauthorized();
        Device out = d;
        devicesByApp.remove(out.applicationId);
        tokens.values().removeIf(e -> e[0] == out);
        return empty(204);
    }

    // ---- device management and catalogue ----

    Map<String, Map<String, String>> dmsSettings() {
        Map<String, Map<String, String>> s = new LinkedHashMap<>();
        s.put("platform", Map.of("realm", REALM, "oem", "stub", "defaultkey", "default", "playerkey", "player",
                "continuouswatchingkey", "continuouswatching"));
        s.put("platform.discovery", Map.of("url", base + "/cat?realm={realm}&date={date}&sakId={apiKeyId}",
                "apikeyid", CAT_KEY_ID, "time_round", "86400"));
        s.put("platform.sas", Map.of(IMG_KEY_ID, IMG_KEY, CAT_KEY_ID, CAT_KEY, Collector.KEY_ID, Collector.KEY));
        s.put("platform.hubkeys", hubKeys);
        s.put("parentalcontrol.pincode", Map.of("baseurl", base + "/pin/"));
        s.put("personaldata", Map.of("bloburl", base + "/api/pd/single/", "listurl", base + "/api/pd/list/"));
        s.put("npvr", Map.of("enabled", "true", "rec_from_beginning", "true"));
        s.put("videoplayer", Map.of("streampriorities", "hls,dash"));
        // the consent notices and the operator's consent api key, AES-encrypted for the app (an opaque blob here)
        s.put("didomi", Map.of("apiKey", CONSENT_KEY, "appNoticeId", "notice-app", "tvNoticeId", "notice-tv"));
        s.put("datacollection", Map.of("enabled", "true"));
        s.putAll(games.dmsSettings());
        // the DMS app list: a section "application.ID" each, the application's fields by name (a URL on this server)
        for (Map<String, Object> a : Catalog.list(catalog.hubs, "applications")) {
            Map<String, String> fields = new LinkedHashMap<>();
            a.forEach((k, v) -> fields.put(k, k.equals("url") ? base + v : String.valueOf(v)));
            fields.remove("id");
            s.put("application." + str(a, "id"), fields);
        }
        // the player's state: on start, after the ramp-up delays and every frequency seconds; live and catch-up only
        s.put("datacollection.v1_playerState", Map.of("enabled", "true", "streamTypes", "live,timeshift,catchup", "rampup", "2", "frequency", "3"));
        s.put("datacollection.speed", Map.of("maxflushsize", "2", "maxflushdelay", "5", "sasdelay", "3600"));
        s.put("datacollection.batch", Map.of("maxflushsize", "100", "maxflushdelay", "60", "sasdelay", "3600"));
        return s;
    }

    private Res dmsInfo(Req r) {
        Device d = session(r);
        if (d == null) return unauthorized();
        Map<String, Object> body;
        try {
            body = cast(parse(r.body));
        } catch (Exception e) {
            body = null;
        }
        for (String k : new String[]{"date", "version", "model", "osVersion", "displayResolution", "screenResolution", "drmInfo"})
            if (body == null || body.get(k) == null) return error(400, 10505, "missingParameters", "Missing " + k);
        List<Object> list = new ArrayList<>();
        Map<String, Map<String, String>> settings = dmsSettings();
        // An account without the operator's PIN service ("pinService": false) keeps its PIN on the device.
        if (!d.guest && Boolean.FALSE.equals(catalog.user(d.login).get("pinService"))) settings.remove("parentalcontrol.pincode");
        settings.forEach((section, values) -> values.forEach((name, value) ->
                list.add(m("section", section, "name", name, "value", value, "flag", "1"))));
        String exchange = JSON.toJson(m("upgradecheck", m("script", m("setting", list))));
        dmsRequests++;
        return json(200, m("exchange", exchange, "status", 0));
    }

    private Res channelList(Req r) {
        if (session(r) == null) return unauthorized();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : catalog.channels) {
            String id = CH + str(c, "key");
            list.add(m("id", id, "number", num(c, "number"), "name", str(c, "name"), "url", catalog.streamPath(id),
                    "epgid", id, "adult", false, "hidden", false,
                    "data", m("npvr", m("record", c.get("record"), "catchup", c.get("catchup"), "startover", Boolean.TRUE.equals(c.get("startover")), "keep", false),
                            "stream", m("#text", catalog.streamPath(id), "seekable", true, "drmType", "",
                                    "resolver", "entitlement?service=live&customData=" + enc(id)))));
        }
        Res res = json(200, m("setup", m("channel-list", m("channel", list))));
        res.type = "text/plain; charset=utf-8";
        return res;
    }

    Map<String, Object> ep(String path, Object... params) {
        return m("uri", base + path, "authent", true, "params", l(params));
    }

    /** A collector stack's endpoint: its uploads are signed with the key the DMS names by the endpoint's sakName. */
    Map<String, Object> stack(String name) {
        Map<String, Object> e = ep("/api/dc/" + name);
        e.put("sakName", Collector.KEY_ID);
        return e;
    }

    private Res catalogue(Req r) throws Exception {
        if (!REALM.equals(r.q("realm"))) return error(404, 404, "unknownRealm", "Unknown realm " + r.q("realm"));
        if (!CAT_KEY_ID.equals(r.q("sakId"))) return error(403, 403, "invalidApiKey", "Unknown API key id");
        if (!signed(r, CAT_KEY)) return error(403, 403, "badSignature", "Catalogue request is not signed with its key");
        Map<String, Object> asset = param("assetId", "assetId"), key = param("key", "key");
        Map<String, Object> window = m("channelList", param("channelList", "channelList"),
                "startDate", param("startDate", "date", "startDate", 0.0), "range", param("range", "range", 0.0));
        String win = "&channels={channelList}&start={startDate}&range={range}";
        Map<String, Object> loc = ep("/api/location?id={assetId}", asset);
        Map<String, Object> image = ep("/img?id={assetId}&w={imageWidth}&h={imageHeight}&sakId=" + IMG_KEY_ID, asset,
                param("imageWidth", "imageWidth"), param("imageHeight", "imageHeight"));
        image.put("sakName", IMG_KEY_ID);
        image.put("authent", false);
        Map<String, Object> imageVariant = ep("/img?id={assetId}&v={imageVariant}&w={imageWidth}&h={imageHeight}&sakId=" + IMG_KEY_ID,
                asset, param("imageVariant", "imageVariant"), param("imageWidth", "imageWidth"), param("imageHeight", "imageHeight"));
        imageVariant.put("sakName", IMG_KEY_ID);
        imageVariant.put("authent", false);
        Map<String, Object> locations = new LinkedHashMap<>();
        locations.put("epg", ep("/api/epg?x=1" + win, window.values().toArray()));
        for (String kind : new String[]{"epg", "catchup", "deeplink", "vod", "game"})
            locations.put(kind + "ForAsset", ep("/api/locations?kind=" + kind + "&id={assetId}" + win,
                    asset, window.get("channelList"), window.get("startDate"), window.get("range")));
        Map<String, Object> search = new LinkedHashMap<>();
        for (String scope : new String[]{"program", "schedule", "catchup"})
            search.put(scope, ep("/api/feed?kind=search&scope=" + scope + "&q={searchString}", param("searchString", "searchString")));
        Map<String, Object> card = ep("/api/card?id={assetId}", asset), cardKey = ep("/api/card?id={assetId}&key={key}", asset, key);
        Map<String, Object> deeplink = m("program", ep("/api/deeplink?type=program&value={deeplinkParameter}", param("deeplinkParameter", "deeplinkParameter")),
                "series", ep("/api/deeplink?type=series&value={deeplinkParameter}", param("deeplinkParameter", "deeplinkParameter")));
        String sch = "/api/npvr/scheduled", rec = "/api/npvr/recording";
        Map<String, Object> npvr = m(
                "scheduledRecordings", m("create", ep(sch), "update", ep(sch), "list", ep(sch), "listFull", ep(sch + "?full=true"),
                        "metadata", ep(sch + "?id={assetId}", asset),
                        "delete", ep(sch + "?id={assetId}&deleteChildren={deleteChildren}", asset, param("deleteChildren", "deleteChildren"))),
                "recordings", m("future", ep("/api/npvr/recordings?scope=future"), "list", ep("/api/npvr/recordings?scope=current"),
                        "metadata", ep(rec + "?id={assetId}", asset), "delete", ep(rec + "?id={assetId}", asset),
                        "stop", ep(rec + "?id={assetId}&action=stop", asset), "retry", ep(rec + "?id={assetId}&action=retry", asset),
                        "quota", ep("/api/npvr/quota")));
        Map<String, Object> pd = new LinkedHashMap<>();
        for (String type : new String[]{"single", "list"}) {
            Map<String, Object> byAccess = new LinkedHashMap<>();
            for (String access : new String[]{"perUser", "perDevice"}) {
                Map<String, Object> e = "single".equals(type)
                        ? ep("/api/pd?access=" + access + "&type=single&key={key}", key)
                        : ep("/api/pd?access=" + access + "&type=list&list={listId}&item={itemId}", param("listId", "listId"), param("itemId", "itemId"));
                byAccess.put(access, m("send", e, "get", e, "delete", e));
            }
            pd.put(type, byAccess);
        }
        Map<String, Object> video = m(
                "default", ep("/api/config?key={defaultKey}", param("defaultKey", "defaultKey")),
                "hub", ep("/api/hub?key={key}", key),
                "metadata", m("program", ep("/api/metadata?id={assetId}", asset), "series", ep("/api/metadata?id={assetId}", asset),
                        "image", image, "imageWithVariant", imageVariant, "schedule", loc, "catchup", loc, "app", loc, "vod", loc,
                        "game", loc, "record", ep(rec + "?id={assetId}", asset), "channels", ep("/api/channels")),
                "seriesCard", card, "seriesCardWithKey", cardKey, "programCard", card, "programCardWithKey", cardKey,
                "deeplink", deeplink, "cnc", deeplink,
                "listAlias", m("post", ep("/api/listalias"), "multi", ep("/api/listalias/multi")),
                "locations", locations, "search", search,
                "entitlement", m("get", ep("/api/entitlement/get"), "release", ep("/api/entitlement/release")),
                "npvr", npvr, "purchase", m("perAsset", ep("/api/purchase?id={assetId}", asset)));
        return ok(m("clientMinVersion", m("android", "1"), "video", video,
                "dataCollection", m("hotStack", stack("hot"), "coldStack", stack("cold"), "getCollectorId", ep("/api/dc/collector")),
                "rights", m("commercialOffers", ep("/api/rights/offers"), "default", ep("/api/rights/default"), "user", ep("/api/rights/user")),
                "personalData", pd, "game", m("getPelritecToken", ep("/games/token?id={assetId}", asset))));
    }

    // ---- platform API ----

    private Res api(Req r, String p) throws Exception {
        switch (p) {
            case "rights/default": return ok(catalog.users.get("defaultRights"));
            case "rights/offers": return ok(catalog.users.get("offers"));
            case "channels": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : catalog.channels) list.add(catalog.channelMetadata(c));
                return ok(list);
            }
            case "config": {
                Object action = cast(catalog.hubs.get("configs")).get(r.q("key"));
                return action == null ? error(404, 404, "unknownKey", "No config " + r.q("key")) : ok(m("actions", m("onItemClick", action)));
            }
            case "hub": {
                String key = r.q("key") == null || r.q("key").isEmpty() ? "home" : r.q("key");
                List<Object> avenues = catalog.avenues(key);
                return avenues == null ? error(404, 404, "unknownHub", "No hub " + key) : ok(avenues);
            }
            case "metadata": {
                Map<String, Object> meta = r.q("id") == null ? null : r.q("id").startsWith(GameBackend.GAME_PROGRAM) ? games.metadata(r.q("id")) : catalog.metadata(r.q("id"));
                return meta == null ? notFound(r.q("id")) : ok(m("metadata", meta));
            }
            case "location": {
                Map<String, Object> loc = r.q("id") == null ? null : r.q("id").startsWith("game://") ? games.location(r.q("id")) : catalog.location(r.q("id"));
                return loc == null ? notFound(r.q("id")) : ok(m("location", loc));
            }
            case "card": {
                Map<String, Object> card = r.q("id") == null ? null : catalog.card(r.q("id"), r.q("key"));
                return card == null ? notFound(r.q("id")) : ok(card);
            }
            case "purchase": return purchase(r.q("id"));
            case "deeplink": {
                // a share link's parameters come whole after "value=" (the app puts the link's query in as it is):
                // its provider and id (the last segment of the asset's path) name the asset
                String value = r.q("value");
                if (value != null && value.startsWith("provider=") && r.q("id") != null) value = value.substring(9) + "/" + r.q("id");
                return deeplink(r.q("type"), value);
            }
            case "listalias": case "listalias/multi": return listAlias(r, p.endsWith("multi"));
            case "epg": return feed(catalog.airingsIn(channelsOf(r.q("channels")), from(r), to(r)), "scheduledevent");
            case "locations": return locations(r);
            case "feed": return feed(r);
            case "dc/collector": {
                Device d = session(r);
                return d == null ? unauthorized() : json(200, m("collectorId", "collector-" + d.applicationId, "status", 200));
            }
            case "dc/hot": case "dc/cold": return collector.receive(r, p.substring(3), base + "/api/" + p);
            default:
                break;
        }
        Device d = session(r);
        if (d == null) return unauthorized();
        if (p.equals("rights/user")) return ok(m("rights", rightsOf(d)));
        if (p.startsWith("entitlement/")) return entitlement(r, d, p.endsWith("release"));
        if (p.startsWith("npvr/")) return npvr(r, d, p.substring(5));
        if (p.equals("pd")) return personalData(r, d);
        return error(404, 404, "notFound", "No such path /api/" + p);
    }

    static Res notFound(String id) { return error(404, 404, "notFound", "Unknown asset " + id); }

    /** Channel ids from a JSON array, a list alias or nothing (all channels). */
    List<Map<String, Object>> channelsOf(String value) {
        List<?> ids = null;
        if (value != null && value.startsWith("[")) ids = (List<?>) parse(value);
        else if (value != null && !value.isEmpty()) ids = listAliases.get(value);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : catalog.channels)
            if (ids == null || ids.contains(CH + str(c, "key")) || ids.contains(str(c, "key"))) out.add(c);
        return out;
    }

    /** An instant as ISO-8601 (UTC when no zone is given) or epoch milliseconds (seconds if small). */
    static Long time(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            long v = Long.parseLong(s);
            return v < 100_000_000_000L ? v * 1000 : v;
        } catch (NumberFormatException e) {
            try {
                return OffsetDateTime.parse(s).toInstant().toEpochMilli();
            } catch (DateTimeParseException e2) {
                try {
                    return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC).toEpochMilli();
                } catch (DateTimeParseException e3) {
                    throw new IllegalArgumentException("Bad date " + s);
                }
            }
        }
    }

    /** A span as ISO-8601 duration or milliseconds. */
    static Long span(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return Duration.parse(s).toMillis();
            } catch (DateTimeParseException e2) {
                throw new IllegalArgumentException("Bad duration " + s);
            }
        }
    }

    static long from(Req r) {
        Long t = time(r.q("start"));
        return t != null ? t : System.currentTimeMillis() / 3_600_000L * 3_600_000L;
    }

    static long to(Req r) {
        Long s = span(r.q("range"));
        return from(r) + (s != null && s > 0 ? s : DAY);
    }

    Res feed(List<?> items, String only) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) out.add(o instanceof Catalog.Airing ? catalog.airingItem((Catalog.Airing) o, only) : o);
        return ok(m("feed", out));
    }

    private Res listAlias(Req r, boolean multi) {
        Map<String, Object> body = cast(parse(r.body));
        if (body == null || !(body.get("list") instanceof List)) return error(400, 400, "missingParameters", "list missing");
        if (!multi) return ok(alias(strings(body, "list")));
        List<Object> out = new ArrayList<>();
        for (Object ids : (List<?>) body.get("list")) out.add(alias(strings(m("l", ids), "l")));
        return ok(out);
    }

    String alias(List<String> ids) {
        String a = "alias-" + Integer.toHexString(String.join(",", ids).hashCode());
        listAliases.put(a, new ArrayList<>(ids));
        return a;
    }

    private Res locations(Req r) {
        String kind = r.q("kind"), id = r.q("id");
        if (id == null) return error(400, 400, "missingParameters", "id missing");
        long from = from(r), to = to(r);
        List<Object> items = new ArrayList<>();
        if (kind.equals("epg") || kind.equals("catchup")) {
            List<Map<String, Object>> chs = channelsOf(r.q("channels"));
            long now = System.currentTimeMillis();
            for (Catalog.Airing a : catalog.airings)
                if (a.programId().equals(id) && chs.contains(a.channel) && (kind.equals("epg")
                        ? a.end > from && a.start < to
                        : a.start <= now && Boolean.TRUE.equals(a.channel.get("catchup"))))
                    items.add(catalog.airingItem(a, kind.equals("epg") ? "scheduledevent" : "catchup"));
            if (kind.equals("catchup") && items.size() > 1) { // the programme once, with each showing's catch-up (a showing on air: its start-over)
                List<Object> all = new ArrayList<>();
                for (Object item : items) all.addAll((List<?>) ((Map<?, ?>) item).get("locations"));
                ((Map<String, Object>) items.get(0)).put("locations", all);
                items = l(items.get(0));
            }
        } else if (kind.equals("vod") && (id.startsWith("program://") || id.startsWith("series://"))
                && (catalog.film(bare(id)) != null || catalog.episode(bare(id)) != null || catalog.seriesById(bare(id)) != null)) {
            items.add(itemFor(id));
        }
        return ok(m("feed", items));
    }

    /** A feed item for any program://, series:// or channel:// id, or null. */
    Object itemFor(String id) {
        if (id == null) return null;
        String b = bare(id);
        if (id.startsWith("series://")) return catalog.seriesById(b) == null ? null : catalog.seriesItem(catalog.seriesById(b));
        if (id.startsWith("channel://")) return catalog.channel(id) == null ? null : catalog.channelItem(catalog.channel(id));
        if (catalog.film(b) != null) return catalog.filmItem(catalog.film(b));
        Object[] ep = catalog.episode(b);
        if (ep != null) return catalog.episodeItem(cast(ep[0]), cast(ep[1]), list(cast(ep[1]), "episodes").indexOf(ep[2]) + 1);
        long now = System.currentTimeMillis();
        for (Catalog.Airing a : catalog.airings) if (a.programId().equals(id) && a.end > now) return catalog.airingItem(a, null);
        return null;
    }

    private Res feed(Req r) {
        String kind = r.q("kind") == null ? "" : r.q("kind"), genre = r.q("genre");
        long now = System.currentTimeMillis();
        List<Object> items = new ArrayList<>();
        List<Map<String, Object>> chs = channelsOf(r.q("channels"));
        switch (kind) {
            case "live":
                for (Map<String, Object> c : chs) {
                    Catalog.Airing a = catalog.onNow(c, now);
                    if (a != null) items.add(a);
                }
                return feed(items, "scheduledevent");
            case "tonight": {
                long evening = now / DAY * DAY + 18 * 3_600_000L;
                return feed(catalog.airingsIn(chs, Math.max(now, evening), now / DAY * DAY + DAY), "scheduledevent");
            }
            case "catchup":
                for (int i = catalog.airings.size() - 1; i >= 0; i--) {
                    Catalog.Airing a = catalog.airings.get(i);
                    if (a.end <= now && chs.contains(a.channel) && Boolean.TRUE.equals(a.channel.get("catchup"))) items.add(a);
                }
                items.sort((x, y) -> Long.compare(((Catalog.Airing) y).start, ((Catalog.Airing) x).start));
                return feed(items.subList(0, Math.min(30, items.size())), "catchup");
            case "channels":
                for (Map<String, Object> c : chs) items.add(catalog.channelItem(c));
                break;
            case "films":
                for (Map<String, Object> f : catalog.films)
                    if (genre == null || genre.equalsIgnoreCase(str(f, "genre"))) items.add(catalog.filmItem(f));
                break;
            case "series":
                for (Map<String, Object> s : catalog.series)
                    if (genre == null || genre.equalsIgnoreCase(str(s, "genre"))) items.add(catalog.seriesItem(s));
                break;
            case "episodes": case "seasons": {
                Map<String, Object> s = catalog.seriesById(bare(r.q("id")));
                if (s == null) return notFound(r.q("id"));
                if (kind.equals("episodes")) return ok(m("feed", catalog.episodes(s, r.q("season") == null ? 0 : Long.parseLong(r.q("season")))));
                for (Map<String, Object> season : list(s, "seasons"))
                    items.add(m("id", "season://" + str(s, "id") + "." + num(season, "number"), "title", tr("Season " + num(season, "number")),
                            "elements", catalog.episodes(s, num(season, "number"))));
                break;
            }
            case "airings":
                for (Catalog.Airing a : catalog.airings) if (a.programId().equals(r.q("id")) && a.end > now) items.add(a);
                return feed(items, null);
            case "similar": {
                String g = catalog.genre(r.q("id"));
                for (Map<String, Object> f : catalog.films)
                    if (g != null && g.equals(str(f, "genre")) && !("program://" + str(f, "id")).equals(r.q("id"))) items.add(catalog.filmItem(f));
                for (Map<String, Object> s : catalog.series) if (g != null && g.equals(str(s, "genre"))) items.add(catalog.seriesItem(s));
                break;
            }
            case "apps":
                for (Map<String, Object> a : catalog.apps) items.add(catalog.appItem(a));
                break;
            case "search": return search(r.q("q"), r.q("scope"));
            case "games": return ok(m("feed", games.items()));
            case "wishlist": case "recordings": {
                Device d = session(r);
                if (d == null) return unauthorized();
                return kind.equals("recordings") ? ok(m("feed", recordingItems(d, true))) : ok(m("feed", wishlist(d)));
            }
            default:
                return error(404, 404, "unknownFeed", "No feed " + kind);
        }
        return ok(m("feed", items));
    }

    private Res search(String query, String scope) {
        if (query == null || query.trim().length() < 2) return error(400, 400, "missingParameters", "Query too short");
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<Object> items = new ArrayList<>();
        long now = System.currentTimeMillis();
        if (scope == null || scope.equals("program")) {
            for (Map<String, Object> f : catalog.films)
                if (matches(str(f, "title"), q) || matches(str(f, "synopsis"), q) || matches(str(f, "genre"), q)
                        || strings(f, "cast").stream().anyMatch(a -> matches(a, q))) items.add(catalog.filmItem(f));
            for (Map<String, Object> s : catalog.series) {
                if (matches(str(s, "title"), q) || matches(str(s, "synopsis"), q) || matches(str(s, "genre"), q)) items.add(catalog.seriesItem(s));
                for (Map<String, Object> season : list(s, "seasons"))
                    for (int n = 1; n <= list(season, "episodes").size(); n++) {
                        Map<String, Object> e = list(season, "episodes").get(n - 1);
                        if (matches(str(e, "title"), q) || matches(str(e, "synopsis"), q)) items.add(catalog.episodeItem(s, season, n));
                    }
            }
        }
        if (scope == null || !scope.equals("program")) {
            boolean catchup = "catchup".equals(scope);
            List<String> seen = new ArrayList<>();
            for (Catalog.Airing a : catalog.airings) {
                boolean hit = matches(str(a.programme, "title"), q) || matches(str(a.programme, "synopsis"), q) || matches(str(a.programme, "genre"), q);
                boolean when = catchup ? a.end <= now && Boolean.TRUE.equals(a.channel.get("catchup")) : a.end > now;
                if (hit && when && !seen.contains(a.programId())) {
                    seen.add(a.programId());
                    items.add(catalog.airingItem(a, catchup ? "catchup" : "scheduledevent"));
                }
            }
        }
        return ok(m("feed", items));
    }

    private Res purchase(String id) {
        Map<String, Object> f = id == null ? null : catalog.film(bare(id));
        if (f == null) return notFound(id);
        List<Object> out = new ArrayList<>();
        if ("tvod".equals(str(f, "offer")))
            out.add(m("id", "tvod://" + str(f, "id"), "authority", "alrelio",
                    "condition", m("licenseDuration", "PT48H", "definition", "HD", "type", "rental"),
                    "priceOptions", catalog.priceOptions(f),
                    "elements", l(m("id", "program://" + str(f, "id"), "locations", l(m("id", "tvod://" + str(f, "id")))))));
        return ok(out);
    }

    private Res deeplink(String type, String value) {
        if (value == null || value.isEmpty()) return error(400, 400, "missingParameters", "value missing");
        String id = value.contains("://") ? value : ("series".equals(type) ? "series://" : "program://") + value;
        Map<String, Object> meta = catalog.metadata(id);
        if (meta == null || !id.startsWith("series".equals(type) ? "series://" : "program://")) return notFound(value);
        String kind = "svod", channel = null; // a series: the offer of its episodes' locations, which the app fetches it by
        if (id.startsWith("program://")) {
            Map<String, Object> item = cast(itemFor(id));
            if (item == null) return notFound(value);
            String loc = str(cast(((List<?>) item.get("locations")).get(0)), "id");
            kind = loc.substring(0, loc.indexOf("://"));
            channel = str(cast(((List<?>) item.get("locations")).get(0)), "channelId");
        }
        return ok(m("id", id, "kind", l(kind), "channelId", channel));
    }

    // ---- entitlement and streams ----

    private Res entitlement(Req r, Device d, boolean release) {
        Map<String, Object> body = r.body.isEmpty() ? m() : cast(parse(r.body));
        String asset = str(body, "customData"), url = str(body, "url");
        if (release) {
            grants.values().removeIf(a -> a.equals(d.applicationId + " " + asset));
            return json(200, m());
        }
        List<String> required = catalog.requiredRights(asset);
        Recording rec = asset != null && asset.startsWith("recording://") ? recordingsOf(d).get(asset) : null;
        if (required == null && rec == null) return error(404, 4040, "unknownAsset", "Unknown asset " + asset);
        if (rec != null && rec.start > System.currentTimeMillis()) return error(403, 4033, "notRecorded", "Recording has not started");
        if (rec == null && !required.isEmpty() && required.stream().noneMatch(rightsOf(d)::contains))
            return error(403, 4031, "notEntitled", "Your offer does not include " + asset);
        String expected = catalog.streamPath(asset);
        if (url != null && url.startsWith(base + "/stream") && !url.equals(expected)) return error(400, 4001, "urlMismatch", "Stream URL does not belong to " + asset);
        String grant = secret(12);
        grants.put(grant, d.applicationId + " " + asset);
        // the stream is handed out by the CDN's session service, with its session's heartbeat
        return json(200, m("streamUrl", base + "/cdn" + expected.substring(base.length()) + "&grant=" + grant,
                "urlLifecycle", m("type", "broadpeak", "heartbeat", "PT1S")));
    }

    /** The CDN's sessions: id to asset, keep-alives received, torn down. */
    private final Map<String, Map<String, Object>> cdnSessions = new LinkedHashMap<>();

    /**
     * The CDN's session service: a stream's address redirects to the same stream under a new session, which
     * serves it until its teardown (SESSION/stream.mpd/keepalive and /teardown).
     */
    private synchronized Res cdn(Req r, String rest) {
        if (rest.equals("stream.mpd")) {
            String id = secret(8);
            cdnSessions.put(id, m("asset", r.q("id"), "keepalives", 0, "tornDown", false));
            Res res = new Res();
            res.status = 302;
            res.headers.put("Location", base + "/cdn/" + id + "/stream.mpd?" + r.rawQuery);
            return res;
        }
        String[] parts = rest.split("/", 3);
        Map<String, Object> session = cdnSessions.get(parts[0]);
        if (session == null || Boolean.TRUE.equals(session.get("tornDown")) || parts.length < 2 || !parts[1].equals("stream.mpd"))
            return error(404, 404, "noSession", "No such CDN session " + parts[0]);
        if (parts.length == 2) return stream(r);
        if (parts[2].equals("keepalive")) session.put("keepalives", (Integer) session.get("keepalives") + 1);
        else if (parts[2].equals("teardown")) session.put("tornDown", true);
        else return notFound(rest);
        return json(200, m());
    }

    /** The CDN's sessions of an asset, oldest first: each its id, keep-alives received and whether it was torn down. */
    public synchronized List<Map<String, Object>> cdnSessions(String asset) {
        List<Map<String, Object>> list = new ArrayList<>();
        cdnSessions.forEach((id, session) -> { if (asset.equals(session.get("asset"))) list.add(m("id", id, "keepalives", session.get("keepalives"), "tornDown", session.get("tornDown"))); });
        return list;
    }

    /**
     * The entitled asset's stream: a DASH manifest of its length (the airing's, the film's, else an hour of the channel)
     * with a video, English and French audio and German subtitles, each labelled. Its segment timeline is empty: the player lists and
     * selects the tracks, and reaches its playing state without a segment to fetch.
     */
    private Res stream(Req r) {
        String owner = grants.get(r.q("grant") == null ? "" : r.q("grant"));
        if (owner == null || !owner.endsWith(" " + r.q("id"))) return error(403, 4030, "noGrant", "No entitlement for this stream");
        String id = r.q("id");
        Catalog.Airing a = id.startsWith("channel://") ? null : catalog.airing(id);
        Map<String, Object> f = catalog.film(Catalog.bare(id));
        long seconds = a != null ? (a.end - a.start) / 1000 : f != null ? Catalog.num(f, "minutes") * 60 : 3600;
        Res res = new Res();
        res.type = "application/dash+xml";
        res.body = ("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" minBufferTime=\"PT2S\""
                + " mediaPresentationDuration=\"PT" + seconds + "S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n"
                + " <Period><SegmentTemplate media=\"" + enc(id) + "/$RepresentationID$/$Number$.m4s\"><SegmentTimeline/></SegmentTemplate>\n"
                + "  <AdaptationSet mimeType=\"video/mp4\" codecs=\"avc1.42c01e\"><Representation id=\"v\" bandwidth=\"300000\" width=\"320\" height=\"180\"/></AdaptationSet>\n"
                + "  <AdaptationSet mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\" lang=\"en\"><Label>English</Label><Representation id=\"a-en\" bandwidth=\"64000\"/></AdaptationSet>\n"
                + "  <AdaptationSet mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\" lang=\"fr\"><Label>French</Label><Representation id=\"a-fr\" bandwidth=\"64000\"/></AdaptationSet>\n"
                + "  <AdaptationSet mimeType=\"text/vtt\" lang=\"de\"><Label>German</Label><Representation id=\"t-de\" bandwidth=\"1000\"/></AdaptationSet>\n"
                + " </Period>\n</MPD>\n").getBytes(StandardCharsets.UTF_8);
        return res;
    }

    /** Signed text: "GET <decoded path>?<decoded query without sas>", HMAC-SHA256 with the platform.sas key. */
    private boolean signed(Req r, String key) throws Exception {
        String raw = r.rawQuery == null ? "" : r.rawQuery;
        int i = raw.lastIndexOf("&sas=");
        if (i < 0) return false;
        String text = "GET " + dec(r.path) + "?" + dec(raw.substring(0, i));
        return Base64.getEncoder().encodeToString(hmac("HmacSHA256", Base64.getDecoder().decode(key), text)).equals(r.q("sas"));
    }

    private Res image(Req r) throws Exception {
        if (!signed(r, IMG_KEY)) return error(403, 403, "badSignature", "Image request is not signed with its key");
        String id = r.q("id");
        if (id == null || id.isEmpty()) return notFound(id);
        int w = clamp(r.q("w"), 320), h = clamp(r.q("h"), 180);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        int hash = (id + "|" + r.q("v")).hashCode();
        g.setColor(Color.getHSBColor((hash & 0xff) / 255f, 0.55f, 0.75f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor((hash & 0xff) / 255f, 0.6f, 0.35f));
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Res res = new Res();
        res.type = "image/png";
        res.body = out.toByteArray();
        return res;
    }

    static int clamp(String v, int def) {
        try {
            int n = Integer.parseInt(v);
            return n < 8 ? def : Math.min(n, 1920);
        } catch (Exception e) {
            return def;
        }
    }

    // ---- recordings (NPVR) ----

    Map<String, Scheduled> scheduledOf(Device d) { return scheduled.computeIfAbsent(d.login, k -> new LinkedHashMap<>()); }

    Map<String, Recording> recordingsOf(Device d) { return recordings.computeIfAbsent(d.login, k -> new LinkedHashMap<>()); }

    static String etag(String id, int version) { return "\"" + Integer.toHexString(id.hashCode()) + "-" + version + "\""; }

    static String outcome(Recording rec) {
        long now = System.currentTimeMillis();
        return rec.start <= now ? "Recorded" : "WillBeRecorded"; // the app's outcome names (RecordingListViewModel.STATUS_LABELS)
    }

    long quotaUsed(Device d) {
        long used = 0;
        for (Recording rec : recordingsOf(d).values()) used += rec.end - rec.start;
        return used;
    }

    Map<String, Object> scheduledInfo(Scheduled s) {
        List<Object> recs = new ArrayList<>();
        for (Recording rec : s.records) if (rec.start <= System.currentTimeMillis()) recs.add(m("id", rec.id)); // a recording exists once it starts
        return m("id", s.id, "records", recs, "description", m("kind", s.kind, "channelId", s.channelId,
                "targetScheduledEventId", s.target, "requestedScheduledEventId", s.target,
                "seriesId", "series".equals(s.kind) ? s.programId : null, "startMargin", dur(s.startMargin * 1000),
                "endMargin", dur(s.endMargin * 1000), "toUtc", s.toUtc > 0 ? date(s.toUtc) : null));
    }

    Map<String, Object> recordingLocation(Recording rec) {
        return m("id", rec.id, "authority", "alrelio", "channelId", CH + rec.airing.key(), "startDate", date(rec.start),
                "duration", dur(rec.end - rec.start), "recordOutcome", outcome(rec), // its showing under the scheduled-event names the app reads:
                "scheduledEventStartDate", date(rec.airing.start), "scheduledEventDuration", dur(rec.airing.end - rec.airing.start),
                "playbackUrls", rec.start <= System.currentTimeMillis() ? catalog.playbackUrls(rec.id, "npvr") : null);
    }

    List<Object> recordingItems(Device d, boolean current) {
        List<Object> items = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Recording rec : recordingsOf(d).values()) {
            if (current != rec.start <= now) continue;
            Map<String, Object> item = catalog.airingItem(rec.airing, "scheduledevent");
            if (!current) { // a booked programme: its showing, matched by the rule that books it
                cast(((List<?>) item.get("locations")).get(0)).put("matchingScheduledRecordings",
                        l(m("id", rec.parent.id, "recordOutcome", outcome(rec), "quotaUsed", dur(rec.end - rec.start))));
                items.add(item);
                continue;
            }
            Map<String, Object> loc = recordingLocation(rec);
            loc.remove("playbackUrls");
            loc.put("quotaUsed", dur(rec.end - rec.start));
            item.put("locations", l(loc));
            items.add(item);
        }
        return items;
    }

    private Res npvr(Req r, Device d, String p) {
        if (!rightsOf(d).contains("npvr")) return error(403, 4034, "npvrNotAllowed", "Recording is not in your offer");
        long now = System.currentTimeMillis();
        String id = r.q("id"), ifMatch = r.h("If-Match");
        Map<String, Recording> recs = recordingsOf(d);
        Map<String, Scheduled> plans = scheduledOf(d);
        if (p.equals("quota"))
            return json(200, m("quotaPVR", num(catalog.user(d.login), "npvrQuotaHours") * 3600, "quotaPVRUsed", quotaUsed(d) / 1000));
        if (p.equals("recordings")) {
            boolean current = !"future".equals(r.q("scope"));
            List<Object> items = recordingItems(d, current);
            long done = 0, due = 0;
            int doneCount = 0;
            for (Recording rec : recs.values()) if (rec.start <= now) { done += rec.end - rec.start; doneCount++; } else due += rec.end - rec.start;
            return ok(m("current", m("duration", dur(done), "count", doneCount), "expectedSuccess", m("duration", dur(due), "count", recs.size() - doneCount),
                    "expectedError", m("duration", "PT0S", "count", 0),
                    "maxQuota", m("duration", dur(num(catalog.user(d.login), "npvrQuotaHours") * 3_600_000L), "count", 0), "feed", items));
        }
        if (p.equals("recording")) {
            Recording rec = id == null ? null : recs.get(id);
            if (rec == null) return notFound(id);
            if (r.method.equals("GET")) {
                Res res = ok(m("location", recordingLocation(rec)));
                res.headers.put("ETag", etag(rec.id, rec.version));
                return res;
            }
            if (ifMatch != null && !ifMatch.equals(etag(rec.id, rec.version))) return error(412, 412, "preconditionFailed", "ETag mismatch");
            if (r.method.equals("DELETE")) {
                recs.remove(id);
                if (rec.parent != null) rec.parent.records.remove(rec);
            } else if ("stop".equals(r.q("action"))) {
                if (rec.start > now || rec.end <= now) return error(409, 4090, "notRecording", "Recording is not in progress");
                rec.end = now;
                rec.version++;
            } else if ("retry".equals(r.q("action"))) {
                rec.version++;
            } else return error(400, 400, "missingParameters", "Unknown action");
            return empty(204);
        }
        if (!p.equals("scheduled")) return error(404, 404, "notFound", "No such path");
        switch (r.method) {
            case "GET": {
                if (id != null) {
                    Scheduled s = plans.get(id);
                    if (s == null) return notFound(id);
                    Res res = ok(scheduledInfo(s));
                    res.headers.put("ETag", etag(s.id, s.version));
                    return res;
                }
                List<Object> out = new ArrayList<>();
                for (Scheduled s : plans.values()) out.add("true".equals(r.q("full")) ? scheduledInfo(s) : m("id", s.id));
                return ok(m("scheduledRecordings", out));
            }
            case "POST": return schedule(d, cast(parse(r.body)));
            case "PATCH": {
                Map<String, Object> body = cast(parse(r.body));
                Scheduled s = plans.get(str(body, "scheduledRecordId"));
                if (s == null) return notFound(str(body, "scheduledRecordId"));
                if (ifMatch != null && !ifMatch.equals(etag(s.id, s.version))) return error(412, 412, "preconditionFailed", "ETag mismatch");
                Long toUtc = time(str(body, "toUtc"));
                if (toUtc != null) {
                    s.toUtc = toUtc;
                    for (Recording rec : new ArrayList<>(s.records))
                        if (rec.start > toUtc) {
                            s.records.remove(rec);
                            recs.remove(rec.id);
                        }
                }
                s.version++;
                return empty(204);
            }
            case "DELETE": {
                Scheduled s = id == null ? null : plans.get(id);
                if (s == null) return notFound(id);
                if (ifMatch != null && !ifMatch.equals(etag(s.id, s.version))) return error(412, 412, "preconditionFailed", "ETag mismatch");
                plans.remove(id);
                boolean children = "true".equals(r.q("deleteChildren"));
                for (Recording rec : s.records) if (children || rec.start > now) recs.remove(rec.id);
                return empty(204);
            }
            default:
                return error(405, 405, "methodNotAllowed", r.method);
        }
    }

    private Res schedule(Device d, Map<String, Object> body) {
        String kind = str(body, "scheduledRecordKind"), target = str(body, "target");
        if (kind == null || target == null) return error(400, 400, "missingParameters", "scheduledRecordKind and target are required");
        long now = System.currentTimeMillis();
        Catalog.Airing first = catalog.airing(target);
        List<Catalog.Airing> chosen = new ArrayList<>();
        if (first != null && !"series".equals(kind)) chosen.add(first);
        else {
            // A series rule books the programme's airings of the next day (on the given channel, if any).
            String programId = first != null ? first.programId() : target;
            String channel = str(body, "channelId") != null ? str(body, "channelId") : first != null ? CH + first.key() : null;
            for (Catalog.Airing a : catalog.airings)
                if (a.programId().equals(programId) && a.end > now && a.start < now + DAY && (channel == null || channel.equals(CH + a.key()))) chosen.add(a);
        }
        if (chosen.isEmpty()) return notFound(target);
        for (Scheduled other : scheduledOf(d).values()) // booked already: the app then retries the rule's recording
            if (other.target.equals(target) && other.kind.equals("series".equals(kind) ? "series" : "single")) return error(409, 409, "alreadyBooked", "Already booked");
        for (Catalog.Airing a : chosen)
            if (!Boolean.TRUE.equals(a.channel.get("record"))) return error(403, 4035, "notRecordable", "Channel cannot be recorded");
        long startMargin = num(body, "startMargin"), endMargin = num(body, "endMargin"), wanted = 0;
        for (Catalog.Airing a : chosen) wanted += a.end - a.start + (startMargin + endMargin) * 1000;
        if (quotaUsed(d) + wanted > num(catalog.user(d.login), "npvrQuotaHours") * 3_600_000L)
            return error(403, 4032, "quotaExceeded", "Not enough recording space");
        Scheduled s = new Scheduled();
        s.id = newId("scheduled://");
        s.kind = "series".equals(kind) ? "series" : "single";
        s.channelId = CH + chosen.get(0).key();
        s.target = target;
        s.programId = chosen.get(0).programId();
        s.startMargin = startMargin;
        s.endMargin = endMargin;
        for (Catalog.Airing a : chosen) {
            Recording rec = new Recording();
            rec.id = newId("recording://");
            rec.airing = a;
            rec.start = a.start - startMargin * 1000;
            rec.end = a.end + endMargin * 1000;
            rec.parent = s;
            s.records.add(rec);
            recordingsOf(d).put(rec.id, rec);
        }
        scheduledOf(d).put(s.id, s);
        Res res = ok(scheduledInfo(s));
        res.headers.put("ETag", etag(s.id, s.version));
        return res;
    }

    // ---- personal data (favourites, bookmarks, history, wish list) ----

    private Res personalData(Req r, Device d) {
        String access = r.q("access"), type = r.q("type");
        String owner = "perDevice".equals(access) ? d.applicationId : d.login;
        String name = "single".equals(type) ? r.q("key") : r.q("list");
        if (name == null || name.isEmpty()) return error(400, 400, "missingParameters", "key or list missing");
        String item = "list".equals(type) ? r.q("item") : null;
        String key = owner + "|" + type + "|" + name + (item == null || item.isEmpty() ? "" : "|" + item);
        Stored cur = personal.get(key);
        String ifMatch = r.h("If-Match");
        switch (r.method) {
            case "GET": {
                if (cur == null && "list".equals(type) && (item == null || item.isEmpty())) {
                    // A list read without an item gathers the items stored one by one, by item id,
                    // under an ETag made of theirs.
                    Map<String, Object> items = new LinkedHashMap<>();
                    StringBuilder tags = new StringBuilder();
                    personal.forEach((k, v) -> {
                        if (k.startsWith(key + "|")) {
                            items.put(k.substring(key.length() + 1), v.data);
                            tags.append(v.etag);
                        }
                    });
                    if (!items.isEmpty()) {
                        cur = new Stored();
                        cur.data = items;
                        cur.etag = "\"" + Integer.toHexString(tags.toString().hashCode()) + "\"";
                    }
                }
                if (cur == null) return notFound(name);
                if (cur.etag.equals(r.h("If-None-Match"))) return empty(304);
                Res res = json(200, cur.data);
                res.headers.put("ETag", cur.etag);
                return res;
            }
            case "POST": case "PUT": {
                if (cur != null && ifMatch != null && !ifMatch.equals(cur.etag)) return error(412, 412, "preconditionFailed", "Data changed meanwhile");
                Stored s = new Stored();
                s.data = parse(r.body.isEmpty() ? "{}" : r.body);
                s.etag = "\"" + secret(6) + "\"";
                personal.put(key, s);
                Res res = empty(204);
                res.headers.put("ETag", s.etag);
                return res;
            }
            case "DELETE": {
                // A list deleted without an item goes whole, with the items stored one by one.
                if (cur == null && "list".equals(type) && (item == null || item.isEmpty())
                        && personal.keySet().removeIf(k -> k.startsWith(key + "|"))) return empty(204);
                if (cur == null) return notFound(name);
                if (ifMatch != null && !ifMatch.equals(cur.etag)) return error(412, 412, "preconditionFailed", "Data changed meanwhile");
                personal.remove(key);
                return empty(204);
            }
            default:
                return error(405, 405, "methodNotAllowed", r.method);
        }
    }

    /** Whether a device holds a grant for an asset's stream: its entitlement gives one, the entitlement's release takes it back. */
    public synchronized boolean granted(String asset) {
        return grants.values().stream().anyMatch(a -> a.endsWith(" " + asset));
    }

    /** The stream of an asset as another device of an account (a cast sender) was entitled to it: its URL with the grant. */
    public synchronized String entitledStream(String senderApplicationId, String asset) {
        String grant = secret(12);
        grants.put(grant, senderApplicationId + " " + asset);
        return catalog.streamPath(asset) + "&grant=" + grant;
    }

    /**
     * A title as another device of an account (a cast sender) casts it, by its name (a film, or a channel, live): its asset,
     * entitled stream (url), the title the sender shows and the sections it plays (the film, or the channel's programme
     * on now: {title, start, duration} in ms), or null when no title has that name.
     */
    public synchronized Map<String, Object> castTitle(String senderApplicationId, String name) {
        for (Map<String, Object> f : catalog.films) {
            if (!str(f, "title").equals(name)) continue;
            String asset = str(f, "offer") + "://" + str(f, "id");
            return m("asset", asset, "url", entitledStream(senderApplicationId, asset), "title", name, "live", false,
                    "sections", l(m("title", name, "start", 0L, "duration", num(f, "minutes") * 60_000L)));
        }
        for (Map<String, Object> c : catalog.channels) {
            if (!str(c, "name").equals(name)) continue;
            Catalog.Airing a = catalog.onNow(c, System.currentTimeMillis());
            String asset = Catalog.CH + str(c, "key");
            return m("asset", asset, "url", entitledStream(senderApplicationId, asset), "title", name, "live", true,
                    "sections", a == null ? l() : l(m("title", str(a.programme, "title"), "start", a.start, "duration", a.end - a.start)));
        }
        return null;
    }

    /** Stores an account's personal data item as another of its devices would send it (list data when item is set). */
    public synchronized void putPersonalData(String login, String name, String item, String json) {
        Stored s = new Stored();
        s.data = parse(json);
        s.etag = "\"" + secret(6) + "\"";
        personal.put(login + (item == null ? "|single|" + name : "|list|" + name + "|" + item), s);
    }

    /** The account's personal data under name (and item, for list data), or null. */
    public synchronized Object personalData(String login, String name, String item) {
        Stored s = personal.get(login + (item == null ? "|single|" + name : "|list|" + name + "|" + item));
        return s == null ? null : s.data;
    }

    /** The account's wish list ({"wishlist":[{"id":…}]}, stored as single data under key "wishlist") as feed items. */
    List<Object> wishlist(Device d) {
        Stored s = personal.get(d.login + "|single|wishlist");
        List<Object> items = new ArrayList<>();
        if (s == null || !(s.data instanceof Map)) return items;
        for (Map<String, Object> w : list(cast(s.data), "wishlist")) {
            Object item = itemFor(str(w, "id"));
            if (item != null) items.add(item);
        }
        return items;
    }

    // ---- parental PIN ----

    private Res pin(Req r) {
        Device d = session(r);
        if (d == null) return unauthorized();
        String[] p = pins.computeIfAbsent(d.login, k -> new String[3]);
        String path = r.path;
        long now = System.currentTimeMillis();
        if (path.endsWith("/admin/exists")) return status(p[0] != null ? "Success" : "CodeNotSet");
        if (path.endsWith("/admin/check")) {
            if (p[0] == null) return status("CodeNotSet");
            return status(p[0].equals(r.q("code")) ? "Success" : "WrongCode");
        }
        if (path.endsWith("/otp") && r.method.equals("POST")) {
            p[1] = String.format("%06d", random.nextInt(1_000_000));
            p[2] = String.valueOf(now + CODE_LIFE);
            mail.add(new String[] {d.login, "Your parental control code", "Your one-time code is " + p[1] + ". It is valid for " + CODE_LIFE / 60_000 + " minutes."});
            return empty(204);
        }
        if (path.endsWith("/admin") && (r.method.equals("PUT") || r.method.equals("POST"))) {
            if (p[1] == null) return status("OtpNotSet");
            if (Long.parseLong(p[2]) < now) return status("OtpExpired");
            if (!p[1].equals(r.q("otp"))) return status("WrongOtp");
            String code = r.q("code");
            if (code == null || !code.matches("\\d{4}")) return error(400, 400, "missingParameters", "The code must be four digits");
            p[0] = code;
            p[1] = null;
            return status("Success");
        }
        return error(404, 404, "notFound", "No such path " + path);
    }

    static Res status(String s) { return json(200, m("status", s)); }

    // ---- short codes, guest pages, website ----

    private Res shortCode(Req r, String rest) {
        long now = System.currentTimeMillis();
        shortCodes.values().removeIf(c -> (long) c.get("expiry") < now - CODE_LIFE);
        if (rest.isEmpty() && r.method.equals("POST")) {
            Map<String, Object> body = cast(parse(r.body.isEmpty() ? "{}" : r.body));
            if (!(body.get("requestData") instanceof Map) || body.get("expirationDate") == null)
                return error(400, 400, "missingParameters", "expirationDate and requestData are required");
            String code;
            do code = String.format("%06d", random.nextInt(1_000_000)); while (shortCodes.containsKey(code));
            Map<String, Object> c = m("auth", secret(16), "expiry", now + codeLife, "requestData", body.get("requestData"));
            shortCodes.put(code, c);
            return json(200, m("auth", c.get("auth"), "shortCode", code, "expirationDate", date(now + codeLife)));
        }
        if (rest.startsWith("response/")) {
            Map<String, Object> c = shortCodes.get(rest.substring(9));
            if (c == null) return error(404, 404, "unknownCode", "Unknown code");
            if (!("Bearer " + c.get("auth")).equals(r.h("Authorization"))) return error(401, 401, "invalidCredentials", "Wrong code token");
            if ((long) c.get("expiry") < now) return error(410, 410, "expired", "Code expired");
            if (c.get("responseData") == null) return empty(204);
            shortCodes.remove(rest.substring(9));
            return json(200, m("responseData", c.get("responseData")));
        }
        return error(404, 404, "notFound", "No such path");
    }

    /** Registers the TV that showed the code to the account; returns the HTTP status of the outcome. */
    int confirmCode(String code, String login, String password) {
        Map<String, Object> c = code == null ? null : shortCodes.get(code.trim());
        if (c == null || (long) c.get("expiry") < System.currentTimeMillis()) return 404;
        Map<String, Object> user = catalog.user(login == null ? "" : login);
        if (user == null || !str(user, "password").equals(password)) return 401;
        Map<String, Object> rd = cast(c.get("requestData"));
        Device d = register(user, str(rd, "deviceid") != null ? str(rd, "deviceid") : newId("tv-"),
                str(rd, "devicename"), str(rd, "devicemodel"), str(rd, "deviceos"));
        if (d == null) return 403;
        c.put("responseData", registrationData(d));
        return 200;
    }

    private Res codePage(Req r) {
        String form = "<form method=\"post\"><input name=\"code\" placeholder=\"Code\"><input name=\"login\" placeholder=\"Login\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\"><button>Confirm</button></form>";
        if (!r.method.equals("POST")) return html(200, "Enter the code shown on your TV", form);
        Map<String, String> f = form(r.body);
        int status = confirmCode(f.get("code"), f.get("login"), f.get("password"));
        String msg = status == 200 ? "Your TV is now signed in." : status == 401 ? "Wrong login or password."
                : status == 403 ? "This account has reached its device limit." : "Unknown or expired code.";
        return html(status, msg, status == 200 ? "" : form);
    }

    static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return f;
    }

    /**
     * The web login page: on success it registers the device and sends the WebView to
     * app://registration with the registration data as query parameters, then app://close.
     */
    private Res loginPage(Req r) {
        String form = "<form method=\"post\"><input name=\"login\" placeholder=\"Login\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\"><button>Sign in</button></form>";
        if (!r.method.equals("POST")) return html(200, "Sign in", form);
        Map<String, String> f = form(r.body);
        Map<String, Object> user = catalog.user(f.getOrDefault("login", ""));
        if (user == null || !str(user, "password").equals(f.get("password"))) return html(401, "Wrong login or password", form);
        String deviceId = r.q.getOrDefault("deviceid", r.q.getOrDefault("deviceId", newId("web-")));
        Device d = register(user, deviceId, r.q("devicename"), r.q("devicemodel"), r.q("deviceos"));
        if (d == null) return html(403, "This account has reached its device limit", "");
        StringBuilder target = new StringBuilder("app://registration?");
        registrationData(d).forEach((k, v) -> target.append(k.equals("authDeviceUrl") || k.equals("upgradeDeviceUrl") || k.equals("logoutUrl")
                ? k : k.toLowerCase(Locale.ROOT)).append('=').append(enc(String.valueOf(v))).append('&'));
        String link = target.substring(0, target.length() - 1);
        Res res = html(200, "Signed in", "<p><a id=\"done\" href=\"" + link + "\">Continue</a> <a href=\"app://close\">Close</a></p>");
        res.headers.put("Refresh", "0; url=" + link);
        return res;
    }

    /**
     * The account pages the settings open with the device's token: the account and its subscriptions (offers whose
     * rights it holds) with a log-out link, and the deletion page, whose form deletes the account and its devices.
     */
    private Res accountPage(Req r) {
        Object[] entry = r.q("token") == null ? null : tokens.get(r.q("token"));
        Device d = entry == null ? null : (Device) entry[0];
        if (d == null || d.guest || catalog.user(d.login) == null) return html(401, "Please sign in", "");
        Map<String, Object> user = catalog.user(d.login);
        if (r.path.endsWith("account")) {
            StringBuilder offers = new StringBuilder();
            cast(catalog.users.get("offers")).forEach((offer, rights) -> {
                if (rightsOf(d).containsAll((List<?>) rights)) offers.append("<li>").append(offer).append("</li>");
            });
            return html(200, "My account", "<p>" + str(user, "name") + "</p><h2>Subscriptions</h2><ul>" + offers
                    + "</ul><a href=\"app://logout\">Log out</a>");
        }
        if (!r.method.equals("POST"))
            return html(200, "Delete my account", "<form method=\"post\"><button>Delete " + str(user, "name") + "'s account</button></form>");
        list(catalog.users, "users").remove(user);
        devicesByApp.values().removeIf(x -> !x.guest && x.login.equals(d.login));
        Res res = html(200, "Account deleted", "");
        res.headers.put("Refresh", "0; url=app://accountDeleted");
        return res;
    }

    /** Website pages; with json=1 a share link resolves to the asset's query string (deeplinks). */
    private Res website(Req r) {
        String p = r.path;
        if (r.q("json") != null) {
            String qs = null;
            // the value is encoded, as a share link's value holds "=" and "&" (the app splits the answer at "=")
            if (r.q("program") != null) qs = "program=" + enc(r.q("program"));
            else if (r.q("series") != null) qs = "series=" + enc(r.q("series"));
            else if (p.startsWith("/web/program/") || p.startsWith("/web/series/")) {
                String type = p.startsWith("/web/program/") ? "program" : "series";
                String id = dec(p.substring(p.indexOf('/', 5) + 1));
                if (catalog.metadata(type + "://" + id) != null) qs = type + "=" + id;
            }
            return qs == null ? error(404, 404, "notFound", "No content behind " + p) : ok(m("queryString", qs));
        }
        if (p.startsWith("/web/program/") || p.startsWith("/web/series/")) {
            String type = p.startsWith("/web/program/") ? "program" : "series";
            Map<String, Object> meta = catalog.metadata(type + "://" + dec(p.substring(p.indexOf('/', 5) + 1)));
            if (meta == null) return html(404, "Not found", "");
            return html(200, str(cast(((List<?>) meta.get("titles")).get(0)), "value"),
                    "<p>" + str(cast(((List<?>) meta.get("synopses")).get(0)), "value") + "</p>");
        }
        if (p.equals("/web/account") || p.equals("/web/account-delete")) return accountPage(r);
        String page = p.length() > 5 ? p.substring(5) : "home";
        return html(200, page.substring(0, 1).toUpperCase(Locale.ROOT) + page.substring(1).replace('-', ' '),
                "<p>This page belongs to the stand-in operator website.</p>");
    }
}
