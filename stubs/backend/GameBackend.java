/*
 * Stand-in for the cloud-game service (a game's server, which is not rebuilt; not the real service)
 * and its companion gamepad page, served by BackendStub under /games/. From data/games.json (games,
 * each account's game profiles, the TVs that run the companion app by their TV code, the error
 * texts) it answers: the operator's token call (the catalogue's game_pelritec_token), sign-in and
 * token refresh (front/auth, front/token/refresh), profiles, a game's EULA and its approval, session
 * start, stop and lookup (a profile marked "playingOn" a game already plays it elsewhere: starting
 * it is refused with game-service code 640 until that session is stopped), the session's .sgx file,
 * avatars, the error-message texts, the companion page and the companion API by TV code (unknown
 * code: 404), and the games' programme metadata (the controls each game takes). Tokens, approvals and sessions live in memory while it runs.
 */
package stubs.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

import static stubs.backend.BackendStub.*;
import static stubs.backend.Catalog.*;

final class GameBackend {
    final BackendStub stub;
    final String base;
    final Map<String, Object> data;
    final Map<String, String> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    final Map<String, Set<String>> approved = new HashMap<>();
    /** Running sessions by profile uid: session id, game alias. */
    final Map<String, String[]> sessions = new HashMap<>();
    /** What each TV's companion app was last sent, by TV code. */
    final Map<String, String> tvData = new HashMap<>();

    GameBackend(BackendStub stub, Path dir, String base) throws Exception {
        this.stub = stub;
        this.base = base + "/games/";
        data = read(dir, "games.json");
        cast(data.get("profiles")).forEach((login, list) -> {
            for (Map<String, Object> p : listOf(list))
                if (p.get("playingOn") != null) sessions.put(uid(login, str(p, "nickname")), new String[]{"running-" + str(p, "nickname"), str(p, "playingOn")});
        });
    }

    /** The game service's settings in the device-management answer (section account.service.pelritec). */
    Map<String, Map<String, String>> dmsSettings() {
        Map<String, Map<String, String>> s = new LinkedHashMap<>();
        s.put("account.service.pelritec", Map.of("avatarsUrl", base + "avatars/", "errorMessagesUrl", base + "errors",
                "gamepadCompanionAppUrl", base + "companion", "companionAppEnabled", "true", "virtualGamepadEnabled", "true"));
        s.put("account.service.pelritec.shortcode", Map.of("companionWebAppUrl", base + "tv/"));
        s.put("settings.bluetooth", Map.of("gamepad", "true"));
        return s;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> listOf(Object o) { return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o; }

    Map<String, Object> game(String alias) {
        for (Map<String, Object> g : list(data, "games")) if (str(g, "alias").equals(alias)) return g;
        return null;
    }

    /** A game's feed item, a programme: its one location is a game location played by the game service. */
    Map<String, Object> item(Map<String, Object> g) {
        String id = "game://" + str(g, "alias");
        return m("id", GAME_PROGRAM + str(g, "alias"), "title", tr(str(g, "title")), "images", l(m("id", id, "tags", l("poster"))), "locations", l(location(id)));
    }

    /** The id prefix of the games' programmes. */
    static final String GAME_PROGRAM = "program://games/";

    /** A game programme's metadata, with the controls the game takes (gamepad, touch screen); null for another id. */
    Map<String, Object> metadata(String id) {
        Map<String, Object> g = id.startsWith(GAME_PROGRAM) ? game(id.substring(GAME_PROGRAM.length())) : null;
        return g == null ? null : m("id", id, "authority", "alrelio", "titles", tr(str(g, "title")),
                "genres", m("lang", "en", "values", l(str(g, "genre"))), "gameMetadata",
                m("isGamePad", true, "isTouchScreen", Boolean.TRUE.equals(g.get("touchScreen")), "isVirtualGamepad", false));
    }

    List<Object> items() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : list(data, "games")) out.add(item(g));
        return out;
    }

    Map<String, Object> location(String id) {
        String alias = id.substring(id.indexOf("://") + 3);
        if (game(alias) == null) return null;
        Map<String, Object> start = m("uri", base + "play/" + alias, "params",
                l(m("name", "game", "value", m("op", "const", "args", l(m("alias", alias))))));
        return m("id", id, "authority", "alrelio", "playbackUrls", l(m("player", "Pelritec", "start", start)));
    }

    static String uid(String login, String nickname) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest((login + "/" + nickname).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String signIn(String login) {
        String token = "gs-" + UUID.randomUUID(), refresh = "gsr-" + UUID.randomUUID();
        tokens.put(token, login);
        refreshTokens.put(refresh, login);
        return token + " " + refresh;
    }

    private static Res gsError(int status, int code, String message) {
        return json(status, m("httpStatusCode", status, "gsStatusCode", code, "message", message));
    }

    Res route(BackendStub.Req r, String p) throws Exception {
        Map<String, String> f = r.method.equals("POST") ? form(r.body) : Map.of();
        if (p.equals("token")) {
            BackendStub.Device d = stub.session(r);
            if (d == null) return unauthorized();
            if (d.guest) return error(403, 403, "noGaming", "Guests have no game account");
            return json(200, m("url", base, "token", signIn(d.login).split(" ")[0]));
        }
        if (p.equals("front/auth")) {
            Map<String, Object> u = stub.catalog.user(f.get("_username"));
            if (u == null || !str(u, "password").equals(f.get("_password"))) return gsError(401, 401, "Bad credentials");
            String[] t = signIn(str(u, "login")).split(" ");
            return json(200, m("token", t[0], "refresh_token", t[1]));
        }
        if (p.equals("front/token/refresh")) {
            String login = refreshTokens.remove(f.get("refresh_token"));
            if (login == null) return gsError(401, 401, "Invalid refresh token");
            String[] t = signIn(login).split(" ");
            return json(200, m("token", t[0], "refresh_token", t[1]));
        }
        if (p.equals("errors")) return json(200, data.get("errors"));
        if (p.startsWith("avatars/")) return avatar(p.substring(8));
        if (p.equals("companion")) return companionPage();
        if (p.startsWith("tv/")) return tv(r, p.substring(3));
        String login = tokens.get(r.h("Authorization"));
        if (login == null) return gsError(401, 401, "Invalid token");
        List<Map<String, Object>> profiles = listOf(cast(data.get("profiles")).get(login));
        if (p.equals("front/profiles")) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> pr : profiles)
                out.add(m("has_pin_code", false, "content_rating", str(pr, "rating"), "avatar_filename", str(pr, "avatar"),
                        "avatar_alias", str(pr, "avatar"), "uid", uid(login, str(pr, "nickname")), "nickname", str(pr, "nickname"),
                        "time_online", 0, "parental_control_activated", false, "remaining_playtime", -1));
            return json(200, out);
        }
        if (p.equals("front/game/eula/approveEula")) {
            if (game(f.get("alias")) == null) return gsError(404, 404, "Unknown game");
            approved.computeIfAbsent(login, k -> new HashSet<>()).add(f.get("alias"));
            return empty(204);
        }
        if (p.startsWith("front/game/eula/")) {
            Map<String, Object> g = game(p.substring(16));
            return g == null ? gsError(404, 404, "Unknown game") : json(200, m("eula", str(g, "eula")));
        }
        String profile = f.getOrDefault("profile", f.getOrDefault("profileUid", r.q("profileUid")));
        boolean own = false;
        for (Map<String, Object> pr : profiles) own |= uid(login, str(pr, "nickname")).equals(profile);
        if (p.equals("front/session_start")) {
            Map<String, Object> g = game(f.get("alias"));
            if (g == null) return gsError(404, 404, "Unknown game");
            if (!own) return gsError(404, 404, "Unknown profile");
            if (!str(g, "eula").isEmpty() && !approved.getOrDefault(login, Set.of()).contains(f.get("alias")))
                return gsError(403, 630, "The game's EULA is not approved");
            if (sessions.containsKey(profile)) return gsError(409, 640, "This profile is already playing");
            String sid = UUID.randomUUID().toString().replace("-", "");
            sessions.put(profile, new String[]{sid, f.get("alias")});
            return json(200, m("ipTracker", "127.0.0.1", "useSsl", false, "sessionId", sid,
                    "uri", base + "cgx/sgx_files/json/" + sid + ".sgx?language=" + f.get("language") + "#" + sid));
        }
        if (p.equals("front/session_stop")) {
            return own && sessions.remove(profile) != null ? empty(204) : gsError(404, 404, "No session");
        }
        if (p.equals("front/session")) {
            String[] s = own ? sessions.get(profile) : null;
            return s == null ? gsError(404, 404, "No session") : json(200, m("ipTracker", "127.0.0.1", "uri", base + "cgx/sgx_files/json/" + s[0] + ".sgx#" + s[0], "sessionId", s[0]));
        }
        if (p.startsWith("cgx/sgx_files/json/") && p.endsWith(".sgx")) {
            String sid = p.substring(19, p.length() - 4);
            for (String[] s : sessions.values())
                if (s[0].equals(sid)) return json(200, m("sessionId", sid, "alias", s[1], "title", str(game(s[1]), "title"),
                        "server", "127.0.0.1", "controls", l("gamepad", "touch")));
            return gsError(404, 404, "No session " + sid);
        }
        return gsError(404, 404, "No such path " + p);
    }

    private Res avatar(String name) throws Exception {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillOval(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Res res = new Res();
        res.type = "image/png";
        res.body = out.toByteArray();
        return res;
    }

    /** The companion app's API: GET the capabilities of the TV whose code is [code], POST the game to start to a TV by its device id. */
    private Res tv(BackendStub.Req r, String code) {
        for (Map<String, Object> t : list(data, "tvs")) {
            if (r.method.equals("POST") && str(t, "deviceid").equals(code)) {
                tvData.put(code, r.body);
                return empty(204);
            }
            if (!str(t, "code").equals(code) || r.method.equals("POST")) continue;
            return json(200, m("requestData", m("deviceName", str(t, "name"), "deviceid", str(t, "deviceid"),
                    "sessionPayload", m("client", "companion", "screen-width", 1920, "screen-height", 1080, "gamepad", true, "touchscreen", false))));
        }
        return gsError(404, 404, "Unknown TV code " + code);
    }

    /** The companion page: the app injects initialize(params); the page shows the game and its pad. */
    private Res companionPage() {
        Res res = html(200, "Game pad", "<p id=\"game\">Waiting for the game</p><button id=\"pad-a\">A</button><button id=\"pad-b\">B</button>"
                + "<script>function initialize(p){document.getElementById('game').textContent='Playing '+p.gsGameAlias+"
                + "(p.gsShowVirtualGamepad?' with the virtual pad':' with the remote pad');}</script>");
        return res;
    }
}
