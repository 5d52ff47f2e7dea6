/*
 * Stand-in for the operator's back end (not the real service): the content side. It reads the
 * data files beside it (users, channels, films and series, hubs), lays out a programme schedule
 * around the current time, and builds the JSON shapes that the app's Moshi models read.
 */
package stubs.backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    static final long DAY = 86_400_000L;
    static final String CH = "channel://alrelio/";

    /** One showing of a programme on a channel. */
    static final class Airing {
        final Map<String, Object> channel, programme;
        final long start, end;

        Airing(Map<String, Object> channel, Map<String, Object> programme, long start, long end) {
            this.channel = channel;
            this.programme = programme;
            this.start = start;
            this.end = end;
        }

        String key() { return str(channel, "key"); }
        String programId() { return "program://" + key() + "." + str(programme, "id"); }
        String eventId() { return "scheduledevent://" + key() + "/" + start / 1000; }
        String catchupId() { return "catchup://" + key() + "/" + start / 1000; }
    }

    final String base;
    final Map<String, Object> users, hubs;
    final List<Map<String, Object>> channels, films, series, apps;
    volatile List<Airing> airings;
    final long from;

    Catalog(Path dir, String base) throws IOException {
        this.base = base;
        users = read(dir, "users.json");
        hubs = read(dir, "hubs.json");
        channels = list(read(dir, "channels.json"), "channels");
        Map<String, Object> vod = read(dir, "vod.json");
        films = list(vod, "films");
        series = list(vod, "series");
        apps = list(vod, "apps");
        // Three days back and four ahead of today's start, each channel cycling its programmes.
        from = System.currentTimeMillis() / DAY * DAY - 3 * DAY;
        airings = new ArrayList<>();
        for (Map<String, Object> ch : channels) airings.addAll(layOut(ch, from));
    }

    /** The channel's programmes, one after another from {@code start}, over a week. */
    private static List<Airing> layOut(Map<String, Object> ch, long start) {
        List<Airing> out = new ArrayList<>();
        List<Map<String, Object>> progs = list(ch, "programmes");
        long t = start;
        for (int i = 0; t < start + 7 * DAY; i++) {
            Map<String, Object> p = progs.get(i % progs.size());
            long end = t + num(p, "minutes") * 60_000L;
            out.add(new Airing(ch, p, t, end));
            t = end;
        }
        return out;
    }

    /** Moves the channel's schedule so that the programme on now ends at {@code end} (a later time); the other channels stay. */
    void onAirUntil(String key, long end) {
        Map<String, Object> ch = channel(key);
        List<Airing> out = new ArrayList<>();
        for (Map<String, Object> c : channels) {
            if (c != ch) {
                for (Airing a : airings) if (a.channel == c) out.add(a);
            } else {
                Airing first = null;
                for (Airing a : airings) if (a.channel == c && first == null) first = a;
                out.addAll(layOut(c, first.start + end - onNow(c, System.currentTimeMillis()).end));
            }
        }
        airings = out;
    }

    // ---- small helpers ----

    /** Parses JSON into maps, lists, strings, doubles and booleans; bad JSON is an IllegalArgumentException. */
    static Object parse(String json) {
        try {
            return whole(JSON.fromJson(json));
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("Bad JSON: " + e.getMessage(), e);
        }
    }

    /** Whole numbers become Longs, so they are written back without a fraction. */
    @SuppressWarnings("unchecked")
    static Object whole(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) return ((Double) o).longValue();
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> whole(v));
        if (o instanceof List) ((List<Object>) o).replaceAll(Catalog::whole);
        return o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> read(Path dir, String name) throws IOException {
        return (Map<String, Object>) parse(Files.readString(dir.resolve(name)));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? new ArrayList<>() : (List<String>) v;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? null : v.toString();
    }

    static long num(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    /** A map of the given pairs, in order; null values are left out. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static List<Object> l(Object... items) { return new ArrayList<>(List.of(items)); }

    static List<Object> tr(String text) { return text == null ? null : l(m("lang", "en", "type", "Principal", "value", text)); }

    static String date(long ms) { return Instant.ofEpochMilli(ms / 1000 * 1000).toString(); }

    static String dur(long ms) { return Duration.ofMillis(ms).toString(); }

    /** The part of an id after its scheme, e.g. "program://one.news" gives "one.news". */
    static String bare(String id) {
        int i = id == null ? -1 : id.indexOf("://");
        return i < 0 ? id : id.substring(i + 3);
    }

    static String chKey(String id) {
        if (id == null) return null;
        return id.startsWith(CH) ? id.substring(CH.length()) : id;
    }

    static boolean matches(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    // ---- lookups ----

    Map<String, Object> user(String login) {
        for (Map<String, Object> u : list(users, "users")) if (str(u, "login").equals(login)) return u;
        return null;
    }

    Map<String, Object> channel(String idOrKey) {
        String key = chKey(idOrKey);
        for (Map<String, Object> c : channels) if (str(c, "key").equals(key)) return c;
        return null;
    }

    Map<String, Object> film(String id) {
        for (Map<String, Object> f : films) if (str(f, "id").equals(id)) return f;
        return null;
    }

    Map<String, Object> seriesById(String id) {
        for (Map<String, Object> s : series) if (str(s, "id").equals(id)) return s;
        return null;
    }

    /** The airing with the given scheduledevent:// or catchup:// id, or null. */
    Airing airing(String id) {
        String b = bare(id);
        int slash = b == null ? -1 : b.indexOf('/');
        if (slash < 0) return null;
        String key = b.substring(0, slash);
        long start;
        try {
            start = Long.parseLong(b.substring(slash + 1)) * 1000;
        } catch (NumberFormatException e) {
            return null;
        }
        for (Airing a : airings) if (a.start == start && a.key().equals(key)) return a;
        return null;
    }

    /** Airings on the given channels that overlap [from, to), in time order per channel. */
    List<Airing> airingsIn(List<Map<String, Object>> chs, long from, long to) {
        List<Airing> out = new ArrayList<>();
        for (Airing a : airings) if (chs.contains(a.channel) && a.end > from && a.start < to) out.add(a);
        return out;
    }

    Airing onNow(Map<String, Object> ch, long t) {
        for (Airing a : airings) if (a.channel == ch && a.start <= t && t < a.end) return a;
        return null;
    }

    /** Episode as [series, season, episode] for "<series>.s<n>e<m>", or null. */
    Object[] episode(String bareId) {
        int dot = bareId == null ? -1 : bareId.lastIndexOf(".s");
        if (dot < 0) return null;
        Map<String, Object> s = seriesById(bareId.substring(0, dot));
        String[] se = bareId.substring(dot + 2).split("e");
        if (s == null || se.length != 2) return null;
        try {
            for (Map<String, Object> season : list(s, "seasons")) {
                if (num(season, "number") != Long.parseLong(se[0])) continue;
                List<Map<String, Object>> eps = list(season, "episodes");
                int n = Integer.parseInt(se[1]);
                if (n >= 1 && n <= eps.size()) return new Object[]{s, season, eps.get(n - 1)};
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    /** The rights one of which a user must hold to play the asset; null for an unknown asset. */
    List<String> requiredRights(String assetId) {
        if (assetId == null) return null;
        if (assetId.startsWith("channel://")) {
            Map<String, Object> c = channel(assetId);
            return c == null ? null : strings(c, "rights");
        }
        if (assetId.startsWith("scheduledevent://") || assetId.startsWith("catchup://")) {
            Airing a = airing(assetId);
            return a == null ? null : strings(a.channel, "rights");
        }
        String b = bare(assetId);
        Map<String, Object> f = film(b);
        if (f != null) return strings(f, "rights");
        Object[] ep = episode(b);
        if (ep != null) return strings(cast(ep[0]), "rights");
        Map<String, Object> s = seriesById(b);
        return s == null ? null : strings(s, "rights");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }

    // ---- JSON shapes ----

    String streamPath(String assetId) { return base + "/stream.mpd?id=" + BackendStub.enc(assetId); }

    /** PlaybackUrl: a start endpoint whose "videostreams" operator picks the DASH stream, entitled. */
    List<Object> playbackUrls(String assetId, String service) {
        String path = streamPath(assetId);
        Map<String, Object> stream = m("type", "dash", "path", path, "drms", l(m("type", "",
                "ntgEntitlement", m("customData", assetId, "service", service, "url", path))));
        Map<String, Object> start = m("uri", "{path}", "params",
                l(m("name", "path", "value", m("op", "videostreams", "args", l(stream)))));
        return l(m("player", "Alrelio", "start", start));
    }

    static Map<String, Object> rights(List<String> required) {
        return required == null || required.isEmpty() ? null : m("playback", required);
    }

    List<Object> images(String id, String tag) { return l(m("id", id, "tags", l(tag))); }

    Map<String, Object> guidance(Map<String, Object> src) {
        long age = num(src, "age");
        return age > 0 ? m("minimumAge", age, "adult", age >= 18) : null;
    }

    Map<String, Object> airingLocation(Airing a, boolean catchup) {
        return m("id", catchup ? a.catchupId() : a.eventId(), "channelId", CH + a.key(),
                "startDate", date(a.start), "duration", dur(a.end - a.start),
                "availabilityStartDate", catchup ? date(a.start) : null,
                "availabilityEndDate", catchup ? date(a.start + 7 * DAY) : null,
                // a catch-up's showing is its scheduled event's, which the app reads under these names
                "scheduledEventStartDate", catchup ? date(a.start) : null,
                "scheduledEventDuration", catchup ? dur(a.end - a.start) : null,
                "rights", rights(strings(a.channel, "rights")));
    }

    Map<String, Object> airingItem(Airing a, String only) {
        List<Object> locs = new ArrayList<>();
        boolean past = a.end <= System.currentTimeMillis();
        if (!"catchup".equals(only)) locs.add(airingLocation(a, false));
        if ((past || "catchup".equals(only)) && Boolean.TRUE.equals(a.channel.get("catchup")) && !"scheduledevent".equals(only))
            locs.add(airingLocation(a, true));
        return m("id", a.programId(), "title", tr(str(a.programme, "title")),
                "images", images(bare(a.programId()), "landscape"), "locations", locs,
                "parentalGuidance", guidance(a.programme));
    }

    Map<String, Object> vodLocation(String id, String offer, List<String> rights, long minutes) {
        return m("id", offer + "://" + id, "duration", dur(minutes * 60_000L),
                "availabilityStartDate", date(from), "availabilityEndDate", date(from + 365 * DAY),
                "rights", rights(rights));
    }

    Map<String, Object> filmItem(Map<String, Object> f) {
        String id = str(f, "id");
        return m("id", "program://" + id, "title", tr(str(f, "title")), "images", images(id, "poster"),
                "purchasable", "tvod".equals(str(f, "offer")),
                "locations", l(vodLocation(id, str(f, "offer"), strings(f, "rights"), num(f, "minutes"))),
                "parentalGuidance", guidance(f));
    }

    /** A series with its seasons and their episodes, whose locations' scores rank the first episode first (the tile's). */
    Map<String, Object> seriesItem(Map<String, Object> s) {
        List<Object> seasons = new ArrayList<>();
        for (Map<String, Object> season : list(s, "seasons"))
            seasons.add(m("id", "season://" + str(s, "id") + "." + num(season, "number"), "title", tr("Season " + num(season, "number")),
                    "elements", episodes(s, num(season, "number"))));
        return m("id", "series://" + str(s, "id"), "title", tr(str(s, "title")),
                "images", images(str(s, "id"), "poster"), "parentalGuidance", guidance(s), "elements", seasons);
    }

    Map<String, Object> episodeItem(Map<String, Object> s, Map<String, Object> season, int n) {
        String id = str(s, "id") + ".s" + num(season, "number") + "e" + n;
        Map<String, Object> ep = list(season, "episodes").get(n - 1);
        Map<String, Object> loc = vodLocation(id, "svod", strings(s, "rights"), num(ep, "minutes"));
        loc.put("score", l(num(season, "number"), (long) n));
        return m("id", "program://" + id, "title", tr(str(ep, "title")), "images", images(id, "landscape"),
                "locations", l(loc), "parentalGuidance", guidance(s));
    }

    List<Object> episodes(Map<String, Object> s, long seasonNumber) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> season : list(s, "seasons")) {
            if (seasonNumber > 0 && num(season, "number") != seasonNumber) continue;
            for (int n = 1; n <= list(season, "episodes").size(); n++) items.add(episodeItem(s, season, n));
        }
        return items;
    }

    Map<String, Object> channelItem(Map<String, Object> c) {
        String id = CH + str(c, "key");
        return m("id", id, "title", tr(str(c, "name")), "images", images("channel-" + str(c, "key"), "logo"),
                "locations", l(m("id", id, "channelId", id, "rights", rights(strings(c, "rights")))));
    }

    Map<String, Object> channelMetadata(Map<String, Object> c) {
        List<String> r = strings(c, "rights");
        return m("channelId", CH + str(c, "key"), "name", str(c, "name"), "baseLine", str(c, "baseLine"),
                "languages", strings(c, "languages"), "tags", strings(c, "tags"), "owner", "alrelio",
                "isRecordable", c.get("record"), "hasCatchup", c.get("catchup"), "hasKeepFromReplay", false,
                "images", images("channel-" + str(c, "key"), "logo"),
                "rights", m("playback", m("default", r), "record", l("npvr")));
    }

    /** MetadataProgram for a program:// or series:// id, or null. */
    Map<String, Object> metadata(String id) {
        String b = bare(id);
        if (id.startsWith("series://")) {
            Map<String, Object> s = seriesById(b);
            return s == null ? null : m("id", id, "authority", "alrelio", "titles", tr(str(s, "title")),
                    "synopses", tr(str(s, "synopsis")), "genres", m("lang", "en", "values", l(str(s, "genre"))),
                    "images", images(b, "poster"), "parentalGuidance", guidance(s));
        }
        for (Map<String, Object> a : apps)
            if (("app." + str(a, "id")).equals(b))
                return m("id", id, "authority", "alrelio", "titles", tr(str(a, "title")), "images", images("app-" + str(a, "id"), "poster"));
        Map<String, Object> f = film(b);
        if (f != null) {
            List<Object> credits = new ArrayList<>();
            for (String a : strings(f, "cast")) credits.add(m("name", a, "role", "actor"));
            if (f.get("director") != null) credits.add(m("name", str(f, "director"), "role", "director"));
            return m("id", id, "authority", "alrelio", "titles", tr(str(f, "title")),
                    "synopses", tr(str(f, "synopsis")), "genres", m("lang", "en", "values", l(str(f, "genre"))),
                    "releaseDate", String.valueOf(num(f, "year")), "credits", credits,
                    "images", images(b, "poster"), "parentalGuidance", guidance(f));
        }
        Object[] ep = episode(b);
        if (ep != null) {
            Map<String, Object> s = cast(ep[0]), season = cast(ep[1]), e = cast(ep[2]);
            int n = list(season, "episodes").indexOf(e) + 1;
            return m("id", id, "authority", "alrelio", "titles", tr(str(e, "title")),
                    "synopses", tr(str(e, "synopsis")), "genres", m("lang", "en", "values", l(str(s, "genre"))),
                    "images", images(b, "landscape"), "parentalGuidance", guidance(s),
                    "episodeOf", m("episodeNumber", String.valueOf(n), "count", String.valueOf(list(season, "episodes").size()),
                            "seasonNumber", String.valueOf(num(season, "number")), "id", "series://" + str(s, "id")));
        }
        for (Airing a : airings) {
            if (!a.programId().equals(id)) continue;
            return m("id", id, "authority", "alrelio", "titles", tr(str(a.programme, "title")),
                    "synopses", tr(str(a.programme, "synopsis")),
                    "genres", m("lang", "en", "values", l(str(a.programme, "genre"))),
                    "category", m("lang", "en", "value", str(a.programme, "genre")),
                    "images", images(b, "landscape"), "parentalGuidance", guidance(a.programme));
        }
        return null;
    }

    /** A title offered in another app (its service names the provider) or on a web page, as a feed item. */
    Map<String, Object> appItem(Map<String, Object> a) {
        return m("id", "program://app." + str(a, "id"), "title", tr(str(a, "title")), "images", images("app-" + str(a, "id"), "poster"),
                "locations", l(m("id", "app://" + str(a, "id"), "channelId", str(a, "service"))));
    }

    /** Location (with playback URLs) for an airing, a catch-up, a VOD offer, a channel or another app's title; or null. */
    Map<String, Object> location(String id) {
        if (id.startsWith("app://")) {
            // the provider app's link (a deep link), else the operator's web page of the title (opened in a web view)
            for (Map<String, Object> a : apps)
                if (str(a, "id").equals(bare(id)))
                    return m("id", id, "authority", "alrelio", "channelId", str(a, "service"), "playbackUrls",
                            l(m("player", a.get("link") != null ? "deeplink" : "webview",
                                    "start", m("uri", a.get("link") != null ? str(a, "link") : base + "/web/" + str(a, "id")))));
            return null;
        }
        if (id.startsWith("channel://")) {
            Map<String, Object> c = channel(id);
            return c == null ? null : m("id", id, "authority", "alrelio", "channelId", id,
                    "playbackUrls", playbackUrls(id, "live"), "isLivePlaybackEnabled", true);
        }
        if (id.startsWith("scheduledevent://") || id.startsWith("catchup://")) {
            Airing a = airing(id);
            if (a == null) return null;
            boolean catchup = id.startsWith("catchup://");
            if (catchup && !(Boolean.TRUE.equals(a.channel.get("catchup")) && a.start <= System.currentTimeMillis()))
                return null;
            Map<String, Object> loc = airingLocation(a, catchup);
            loc.put("authority", "alrelio");
            loc.put("playbackUrls", playbackUrls(catchup ? id : CH + a.key(), catchup ? "catchup" : "live"));
            loc.put("isLivePlaybackEnabled", !catchup);
            return loc;
        }
        String b = bare(id), offer = id.substring(0, Math.max(0, id.indexOf("://")));
        Map<String, Object> f = film(b);
        Object[] ep = f == null ? episode(b) : null;
        if (f == null && ep == null) return null;
        long minutes = f != null ? num(f, "minutes") : num(cast(ep[2]), "minutes");
        String want = f != null ? str(f, "offer") : "svod";
        if (!want.equals(offer)) return null;
        Map<String, Object> loc = vodLocation(b, offer, f != null ? strings(f, "rights") : strings(cast(ep[0]), "rights"), minutes);
        loc.put("authority", "alrelio");
        loc.put("playbackUrls", playbackUrls(id, "vod"));
        if (f != null && "tvod".equals(offer))
            loc.put("purchaseInfo", m("definition", "HD", "licenseDuration", "PT48H", "priceOptions", priceOptions(f)));
        return loc;
    }

    List<Object> priceOptions(Map<String, Object> f) {
        double price = f.get("price") instanceof Number ? ((Number) f.get("price")).doubleValue() : 0;
        return l(m("amount", price, "currency", "EUR", "display", String.format(Locale.ROOT, "%.2f EUR", price)));
    }

    /** Section (kind sectionList) whose feed model is an NtgVideo endpoint on this server. */
    Map<String, Object> section(String id, String title, String query, List<Object> params) {
        Map<String, Object> model = m("provider", "NtgVideo", "uri", base + "/api/feed?" + query,
                "authent", true, "params", params);
        return m("kind", "sectionList", "id", id, "version", 2, "title", tr(title), "model", model,
                "widgetConfig", m("layout", "list", "orientation", "horizontal",
                        "onItemClick", m("action", "card", "params", m("key", "default"))));
    }

    static Map<String, Object> param(String name, String op, Object... args) {
        return m("name", name, "value", m("op", op, "args", l(args)));
    }

    Map<String, Object> hubSection(Map<String, Object> s) {
        if ("search".equals(s.get("kind"))) return m("kind", "search", "id", str(s, "id"), "version", 2, "title", tr(str(s, "title")));
        String feed = str(s, "feed");
        StringBuilder q = new StringBuilder("kind=" + feed);
        List<Object> params = new ArrayList<>();
        if (s.get("genre") != null) q.append("&genre=").append(BackendStub.enc(str(s, "genre")));
        if ("live".equals(feed) || "tonight".equals(feed) || "channels".equals(feed) || "catchup".equals(feed)) {
            q.append("&channels={channelList}");
            params.add(param("channelList", "channelList"));
        }
        if ("search".equals(feed)) {
            q.append("&scope=").append(str(s, "scope")).append("&q={searchString}");
            params.add(param("searchString", "searchString"));
        }
        Map<String, Object> section = section(str(s, "id"), str(s, "title"), q.toString(), params);
        // the operator's applications of the DMS app list that the section names (a local feed of the app)
        if (s.get("apps") != null) section.put("model", m("provider", "Local", "uri", "local://application?category=values=dms;categories&ids=values=dms;ids",
                "params", l(param("categories", "valueList", "dms"), param("ids", "valueList", ((List<?>) s.get("apps")).toArray()))));
        // the wish list is the app's own list (a local feed of its programmes, which it reloads as the list changes)
        if ("wishlist".equals(feed)) section.put("model", m("provider", "Local", "uri", "local://wishlist?q=vod"));
        // a section may name its own click action among the hubs' configs ("click": "player")
        if (s.get("click") != null) cast(section.get("widgetConfig")).put("onItemClick", cast(hubs.get("configs")).get(str(s, "click")));
        return section;
    }

    /** The avenues of a hub, or null for an unknown key. */
    List<Object> avenues(String key) {
        List<Map<String, Object>> defs = list(cast(hubs.get("hubs")), key);
        if (defs.isEmpty()) return null;
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : defs) {
            List<Object> sections = new ArrayList<>();
            for (Map<String, Object> s : list(a, "sections")) sections.add(hubSection(s));
            out.add(m("id", str(a, "id"), "kind", "avenue", "version", 2, "isMain", Boolean.TRUE.equals(a.get("main")),
                    "title", tr(str(a, "title")), "sections", sections));
        }
        return out;
    }

    /** ProgramCard or SeriesCard for the asset, built from its sections; null if unknown. */
    Map<String, Object> card(String id, String key) {
        Map<String, Object> meta = metadata(id);
        if (meta == null) return null;
        List<Object> sections = new ArrayList<>();
        String b = bare(id);
        Map<String, Object> card = m("id", id, "kind", id.startsWith("series://") ? "seriesCard" : "programCard",
                "version", 2, "title", meta.get("titles"), "sections", sections,
                "widgetConfig", m("layout", key));
        if (id.startsWith("series://")) {
            for (Map<String, Object> season : list(seriesById(b), "seasons")) {
                long n = num(season, "number");
                sections.add(section("season-" + n, "Season " + n, "kind=episodes&id=" + BackendStub.enc(id) + "&season=" + n, l()));
            }
            card.put("hasSeason", m("provider", "NtgVideo", "uri", base + "/api/feed?kind=seasons&id=" + BackendStub.enc(id), "authent", true));
        } else {
            Object[] ep = episode(b);
            if (ep != null) {
                String sid = "series://" + str(cast(ep[0]), "id");
                Map<String, Object> episodes = section("episodes", "More episodes", "kind=episodes&id=" + BackendStub.enc(sid), l());
                // an episode's card lists the series' episodes one under another (the episode tiles of its vertical section)
                cast(episodes.get("widgetConfig")).put("orientation", "vertical");
                sections.add(episodes);
            } else {
                sections.add(section("airings", "On TV", "kind=airings&id=" + BackendStub.enc(id), l()));
                sections.add(section("similar", "Similar", "kind=similar&id=" + BackendStub.enc(id), l()));
            }
        }
        return card;
    }

    /** Genre of a film, series, episode or programme id; used for "similar". */
    String genre(String id) {
        Map<String, Object> meta = metadata(id);
        if (meta == null) return null;
        List<String> g = strings(cast(meta.get("genres")), "values");
        return g.isEmpty() ? null : g.get(0);
    }
}
