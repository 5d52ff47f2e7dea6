/*
 * Stand-in for the vendor playback engine's controller (com.telvanex.voplayer, the "VOPlayer" SDK),
 * which no registry serves. A playback engine is a device-like part, so this one decodes and shows
 * nothing: it keeps what it is told (source, volume, tracks and subtitles wanted, DRM settings),
 * reads the source's DASH manifest once a source and a view are set (its length, audio and subtitle
 * tracks), then tells its track listeners that the source opened, and runs the device's clock while
 * playing, up to the source's length. The app's Kotlin code calls it by the SDK's shortened member names, so those
 * are its names here. Only the members the app calls.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerController {
    /** Volume kinds (I1). */
    public enum d0_2 { VOVolumeTypePlayer }

    /** Where the PlayReady agent lives (r). */
    public enum h_2 { Embedded }

    /** Audio codec preferences (x1). */
    public enum t_2 { VOPREFERRED_AUDIO_CODEC_TYPE_AAC }

    /** Debug options (u). */
    public enum g_2 { DBG_OPT_SHOW_PLAYER_INFO }

    /** Hears that the source opened and its tracks are known. */
    public interface p_2 {
        void k(PlayerController controller);
    }

    /** Hears the engine's information events (what 3: the first frame rendered). */
    public interface InfoListener {
        void onInfo(int what, int extra);
    }

    /** DRM settings of a source: asset path, licence URL, custom data and licence request headers. */
    public static final class DrmAgent extends com.telvanex.drm.impl.g_2 {
        public String assetPath;
        public String customData;

        public void i(String path) { assetPath = path; }
        public void h(String data) { customData = data; }
    }

    /** A subtitle track of the source: name, language, frame-rate kind and level. */
    public static final class SubtitleInfo {
        public String a;
        public String b;
        public int c;
        public int d;
    }

    /** Listeners of state changes, of opened sources and of buffering. */
    public final List<Object> c1 = new CopyOnWriteArrayList<>();
    public final List<p_2> b1 = new CopyOnWriteArrayList<>();
    public final List<Object> Y0 = new CopyOnWriteArrayList<>();
    /** Start playing as soon as the source opens. */
    public boolean K = false;
    /** Set once i0 has run. */
    public boolean h = false;

    private final Context context;
    private Object infoListener, errorListener, completionListener, preparedListener;
    private final DrmAgent playReady = new DrmAgent();
    private final DrmAgent widevine = new DrmAgent();
    private final Map<String, Integer> reports = new HashMap<>();
    private final List<SubtitleInfo> subtitles = new ArrayList<>();
    private View view;
    private String url;
    private String externalSubtitleUrl;
    private String audioTrack;
    private String subtitleLanguage;
    private Object playbackOption;
    private float volume = 1f;
    private int displayMode, subtitleType, maxBandwidth;
    private boolean looping, subtitlesShown, playing, opened, initialized;
    private long position, startedAt, duration;
    private String loading;
    private final List<ia_2> audioTracks = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public PlayerController(Context context) {
        this.context = context;
    }

    /** The engine's version. */
    public static String E0(Context context) {
        return "stand-in";
    }

    /** Initializes the engine. */
    public void i0() { initialized = true; }

    public void A1(Object listener) { infoListener = listener; }
    public void z1(Object listener) { errorListener = listener; }
    public void B1(Object listener) { completionListener = listener; }
    public void y1(Object listener) { preparedListener = listener; }

    public void I1(float value, d0_2 type) { volume = value; }
    public void U(int mode) { displayMode = mode; }
    public void p1(String trackName) { audioTrack = trackName; }
    public void w1(int bandwidth) { maxBandwidth = bandwidth; }
    public void E1(int type, String language) { subtitleType = type; subtitleLanguage = language; }
    public void q1(Object option) { playbackOption = option; }
    public void v1(boolean loop) { looping = loop; }
    public void x1(t_2 codec) { }
    public void u(g_2 option, boolean enabled) { }
    public void F1(boolean shown) { subtitlesShown = shown; }
    public void h1(String subtitleUrl) { externalSubtitleUrl = subtitleUrl; }
    public void V() { externalSubtitleUrl = null; }
    public void r1(Map<String, Integer> values) { reports.putAll(values); }
    public void k1() { reports.clear(); }

    public DrmAgent r(h_2 where) { return playReady; }
    public DrmAgent o0() { return widevine; }

    /** The engine's Widevine and PlayReady DRM objects, once they are made and handed in (else null). */
    public Object widevineDrm;
    public Object playReadyDrm;

    public Object getWidevineDrm() { return widevineDrm; }

    public Object getPlayReadyDrm() { return playReadyDrm; }

    /** Where a DRM agent runs. */
    public enum PlaybackEngine { MediaDrm }

    /** The engine's DRM agents by where they run, once handed in. */
    public final Map<PlaybackEngine, Object> drmAgents = new HashMap<>();

    public Object getDrmAgent(PlaybackEngine engine) { return drmAgents.get(engine); }

    /** Sets the source (G1 takes the URI, s1 the URL), opened when a view is attached. */
    public void G1(String uri) { url = uri; }
    public void s1(String sourceUrl) { url = sourceUrl; open(); }

    /** Clears the source settings before a new one. */
    public void C1() {
        url = null;
        externalSubtitleUrl = null;
        opened = false;
        loading = null;
        position = 0;
        duration = 0;
        audioTracks.clear();
        subtitles.clear();
    }

    /** Attaches the render view (null detaches it). */
    public void H1(View renderView) {
        view = renderView;
        open();
    }

    /** Reads the source's manifest on a thread of its own, then opens it on the main thread. */
    private void open() {
        if (opened || loading != null || url == null || view == null) return;
        String source = loading = url;
        new Thread(() -> {
            Element mpd = null;
            try (InputStream in = new URL(source).openStream()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                mpd = factory.newDocumentBuilder().parse(in).getDocumentElement();
            } catch (Exception e) {
                android.util.Log.w("VOPlayer", "manifest of " + source + " unreadable", e);
            }
            Element read = mpd;
            main.post(() -> opened(source, read));
        }, "voplayer-source").start();
    }

    private void opened(String source, Element mpd) {
        if (!source.equals(loading)) return; // closed or replaced meanwhile
        loading = null;
        if (mpd == null) return;
        String length = mpd.getAttribute("mediaPresentationDuration");
        duration = length.isEmpty() ? 0 : java.time.Duration.parse(length).toMillis();
        NodeList sets = mpd.getElementsByTagNameNS("*", "AdaptationSet");
        for (int i = 0; i < sets.getLength(); i++) {
            Element set = (Element) sets.item(i);
            String type = set.getAttribute("contentType") + set.getAttribute("mimeType");
            NodeList labels = set.getElementsByTagNameNS("*", "Label");
            String label = labels.getLength() > 0 ? labels.item(0).getTextContent() : null;
            String language = set.getAttribute("lang").isEmpty() ? null : set.getAttribute("lang");
            if (type.contains("audio")) {
                ia_2 track = new ia_2();
                track.a = label != null ? label : language;
                track.b = language;
                track.c = label;
                track.d = audioTracks.size();
                track.e = ia_2.b_2.MAIN;
                track.f = ia_2.a_2.MAIN;
                NodeList roles = set.getElementsByTagNameNS("*", "Role");
                for (int r = 0; r < roles.getLength(); r++) {
                    if ("description".equals(((Element) roles.item(r)).getAttribute("value"))) {
                        track.e = ia_2.b_2.DESCRIPTION;
                        track.f = ia_2.a_2.DESCRIPTION;
                    }
                }
                audioTracks.add(track);
            } else if (type.contains("text")) {
                SubtitleInfo subtitle = new SubtitleInfo();
                subtitle.a = label != null ? label : language;
                subtitle.b = language;
                subtitles.add(subtitle);
            }
        }
        opened = true;
        for (p_2 listener : b1) listener.k(this);
        if (K) J1();
    }

    public void J1() {
        if (playing || !opened) return;
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        if (infoListener instanceof InfoListener) ((InfoListener) infoListener).onInfo(3, 0);
    }

    public void j1() {
        position = t0();
        playing = false;
    }

    /** Stops and closes the source. */
    public void S(boolean close) {
        j1();
        if (close) {
            opened = false;
            loading = null;
        }
    }

    public boolean T0() { return playing; }

    /** Position in ms: the device's clock runs it while playing, up to the source's length where it has one. */
    public int t0() {
        long now = playing ? position + SystemClock.elapsedRealtime() - startedAt : position;
        return (int) (duration > 0 ? Math.min(now, duration) : now);
    }

    public int u0() { return t0(); }

    /** Duration in ms, the manifest's (0 where it gives none). */
    public long w0() { return duration; }

    /** Seekable range: start and end in ms (the whole source, else what has played). */
    public int[] z0() { return new int[] { 0, duration > 0 ? (int) duration : t0() }; }

    public void n1(int ms) { K1(ms); }

    public void K1(long ms) {
        position = ms;
        if (playing) startedAt = SystemClock.elapsedRealtime();
    }

    /** Audio tracks of the opened source, in the manifest's order. */
    public ia_2[] q0() { return audioTracks.toArray(new ia_2[0]); }

    /** Subtitle tracks of the opened source. */
    public List<SubtitleInfo> H0() { return subtitles; }

    // What the SDK's own Java classes (crash reporter, log-config fetch, surface view, audio
    // monitor, banner layout, DRM receiver) ask of the controller.

    /** How much the crash reporter sends. */
    public enum ReportLevel { REPORT_NONE, REPORT_ERRORS, REPORT_CRASHES, REPORT_ALL }

    /** Proxy kinds of the remote log config. */
    public enum ProxyType { PROXY_TYPE_NONE, PROXY_TYPE_HTTP, PROXY_TYPE_HTTPS, PROXY_TYPE_SOCKS_V4, PROXY_TYPE_SOCKS_V5 }

    /** The engine API generation this controller speaks. */
    public enum ApiVersion { VERSION_2 }

    /** The native core's handle on its controller. */
    public static final class CoreHandle {
        public PlayerController owner;
    }

    /** A query handed to the native DRM layer. */
    public static final class DrmQuery {
    }

    /** An ad banner to show over the video: its id, texts, place, flags, duration and extra script arguments. */
    public static final class BannerParams {
        public int id;
        public String name;
        public String url;
        public int left, top, width, height, flags, duration;
        public String extra;
    }

    /** The config state that notifyConfigLoaded reports once the remote log config applied. */
    public static final int CONFIG_LOADED = 1;
    public static boolean configLoaded;
    public static boolean proxyConfigured;
    /** Host, port, protocol, user and password of the configured proxy. */
    public static String[] proxyValues;
    private static String customer = "";

    /** The customer whose remote log config is fetched; an instance may override it. */
    public String customerOverride = "";
    public boolean stopped;
    public boolean running;
    private int configState;
    private org.json.JSONArray logConfig;
    private String proxyHost, proxyUser, proxyPassword;
    private int proxyPort;
    private ProxyType proxyType = ProxyType.PROXY_TYPE_NONE;
    private boolean audioDeviceConnected;

    public static String getCustomer() { return customer; }

    public static Context getContext(PlayerController controller) { return controller.context; }

    /** No remote log config could be fetched: the controller runs without one. */
    public static void handleMissingConfig(PlayerController controller) {
        controller.logConfig = null;
        configLoaded = false;
    }

    public static void applyConfig(PlayerController controller, org.json.JSONArray config) {
        controller.logConfig = config;
    }

    public void notifyConfigLoaded(int state) { configState = state; }

    public void setProxy(String host, int port, ProxyType type, String user, String password) {
        proxyHost = host;
        proxyPort = port;
        proxyType = type;
        proxyUser = user;
        proxyPassword = password;
    }

    public void setAudioDeviceConnected(boolean connected) { audioDeviceConnected = connected; }

    /** Stops playback and closes the source for good. */
    public static void shutdown(PlayerController controller) {
        controller.S(true);
        controller.stopped = true;
        controller.running = false;
    }

    public static ApiVersion getApiVersion() { return ApiVersion.VERSION_2; }

    public static String getDeviceId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /** The player's id in statistics: the device's. */
    public static String getPlayerId(Context context) { return getDeviceId(context); }

    public static String getDeviceProfile(Context context) { return android.os.Build.MODEL; }

    @SuppressWarnings("deprecation")
    public static String getDeviceSerial(Context context) { return android.os.Build.SERIAL; }

    public static String getBuildTags(Context context) { return android.os.Build.TAGS; }

    public static String getBuildFingerprint(Context context) { return android.os.Build.FINGERPRINT; }

    /** Stream descriptions of the opened source; the stand-in decodes none. */
    public StreamInfo getPrimaryStreamInfo() { return null; }

    public StreamInfo getSecondaryStreamInfo() { return null; }
}
