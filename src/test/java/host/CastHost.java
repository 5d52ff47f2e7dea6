package host;

import android.app.Application;
import android.content.Intent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.tv.CastReceiverContext;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * What the host tells the Cast stand-ins (stubs/libs): a cast device on the network, and on a TV the
 * requests of a cast sender as the Cast TV SDK hands them in. The script's "cast ..." action, one of:
 * "cast device NAME" (before the app looks for devices), "cast load URL TYPE [live] TITLE" (a LOAD: the
 * intent that starts the receiver activity), "cast load TITLE" (the LOAD a phone of the account sends for a
 * stand-in title, a film or a channel, as the app's sender builds it; a load's sender, "phone-1", is connected from it on),
 * "cast disconnect SENDER [requested|error|unknown]" (a connected sender leaves, at its request or not), "cast command TYPE [JSON]" (PLAY, PAUSE, STOP, SEEK
 * {"currentTime": s}, EDIT_TRACKS_INFO {"activeTrackIds": [...]}), "cast message SENDER JSON" (on the
 * app's namespace, as a game LOAD comes); on a phone "cast answer" (the cast TV answers the app's last message)
 * and "cast answers on|off" (from now on it answers, or not, each message as the app sends it).
 */
public final class CastHost {
    private CastHost() {}

    public static void act(String arg, stubs.backend.BackendStub backend) throws Exception {
        String[] words = arg.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "device":
                tellCastDevice(rest);
                break;
            case "load": {
                if (!rest.contains("://")) {
                    loadTitle(backend, rest);
                    break;
                }
                String[] load = rest.split("\\s+", 4);
                boolean live = load.length > 2 && load[2].equals("live");
                String title = load.length > 2 ? rest.split("\\s+", live ? 4 : 3)[live ? 3 : 2] : null;
                load(load[0], load[1], title, live);
                break;
            }
            case "disconnect": {
                String[] disconnect = rest.split("\\s+", 2);
                disconnect(disconnect[0], disconnect.length > 1 ? disconnect[1] : "requested");
                break;
            }
            case "command": {
                String[] command = rest.split("\\s+", 2);
                command(command[0], command.length > 1 ? command[1] : "{}");
                break;
            }
            case "answer":
                answer();
                break;
            case "answers": // on or off: from now on the cast TV answers each message the app sends on its namespace
                answers = rest.equals("on");
                if (!answers && !rest.equals("off")) throw new IllegalArgumentException("cast answers on|off, not " + rest);
                answered = session() == null ? 0 : sent().size(); // what was sent before goes unanswered
                break;
            case "message": {
                String[] message = rest.split("\\s+", 2);
                message(message[0], message[1]);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown cast action " + arg);
        }
    }

    /** One cast device on the network, by name: the Cast stand-in finds it when the app makes its cast context. */
    public static void tellCastDevice(String name) {
        System.setProperty("cast.device", name);
    }

    /** A sender's LOAD of a stream: the system starts the app's receiver activity with it. */
    public static void load(String url, String contentType, String title, boolean live) throws JSONException {
        load(url, contentType, title, live, null);
    }

    /** A LOAD whose media lists its tracks ([tracks]: the receiver protocol's JSON array of them, as the sender gives them). */
    public static void load(String url, String contentType, String title, boolean live, String tracks) throws JSONException {
        JSONObject media = new JSONObject().put("contentId", url).put("contentUrl", url).put("contentType", contentType)
                .put("streamType", live ? "LIVE" : "BUFFERED").put("metadata", new JSONObject().put("metadataType", 1).put("title", title))
                .put("tracks", tracks == null ? null : new org.json.JSONArray(tracks));
        send(new JSONObject().put("media", media));
    }

    /**
     * The LOAD a phone of the account sends for a title of the stand-in, as the app's sender (PlayerCast) builds it: the
     * entitled stream as the content id, DASH, buffered (a film: its metadata, the title and section) or live (a channel:
     * empty metadata, its programme on now in the queue's sections), the DRM custom data and the queue data.
     */
    public static void loadTitle(stubs.backend.BackendStub backend, String name) throws JSONException {
        java.util.Map<String, Object> title = backend.castTitle("phone-1", name);
        if (title == null) throw new IllegalArgumentException("No title " + name + " in the stand-in's catalogue");
        boolean live = (Boolean) title.get("live");
        org.json.JSONArray sections = new org.json.JSONArray();
        for (Object o : (java.util.List<?>) title.get("sections")) {
            java.util.Map<?, ?> section = (java.util.Map<?, ?>) o;
            JSONObject metadata = new JSONObject().put("metadataType", 1).put("title", section.get("title")).put("subtitle", "");
            if ((Long) section.get("start") != 0) metadata.put("sectionStartAbsoluteTime", (Long) section.get("start") / 1000.0);
            if ((Long) section.get("duration") > 0) metadata.put("sectionDuration", (Long) section.get("duration") / 1000.0);
            sections.put(metadata.put("com.alrelio.cast.metadata.LOCATION_PLAYBACK_DISABLED", "false"));
        }
        JSONObject media = new JSONObject().put("contentId", title.get("url")).put("streamType", live ? "LIVE" : "BUFFERED")
                .put("contentType", "application/dash+xml")
                .put("metadata", live || sections.length() == 0 ? new JSONObject().put("metadataType", 0) : sections.get(0))
                .put("tracks", new org.json.JSONArray())
                .put("customData", new JSONObject().put("useDrmCache", false).put("customData", title.get("asset")));
        JSONObject queue = new JSONObject().put("queueType", live ? "LIVE_TV" : "MOVIE")
                .put("containerMetadata", new JSONObject().put("containerType", "GENERIC_CONTAINER").put("sections", sections));
        send(new JSONObject().put("media", media).put("queueData", queue).put("autoplay", true).put("currentTime", 0));
    }

    /** The system starts the app's receiver activity with a sender's LOAD (the receiver protocol's JSON), from the phone "phone-1". */
    private static void send(JSONObject request) {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent("com.google.android.gms.cast.tv.action.LOAD").putExtra("loadRequest", request.toString())
                .putExtra(com.google.android.gms.cast.tv.media.MediaManager.EXTRA_SENDER_ID, "phone-1")
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A sender's media command on the loaded media. */
    public static void command(String type, String json) throws Exception {
        CastReceiverContext.getInstance().getMediaManager().onMediaCommand(type, new JSONObject(json));
    }

    /**
     * A sender leaves the receiver, as Google Play services tells it: at its own request ("requested"), on an "error",
     * or for an "unknown" reason (SenderDisconnectedEventInfo's reasons, in that order 1, 2, 0).
     */
    public static void disconnect(String senderId, String reason) {
        int code = java.util.Arrays.asList("unknown", "requested", "error").indexOf(reason);
        if (code < 0) throw new IllegalArgumentException("cast disconnect SENDER [requested|error|unknown], not " + reason);
        CastReceiverContext.getInstance().onSenderDisconnected(senderId, code);
    }

    /** The phone's current cast session. */
    private static com.google.android.gms.cast.framework.CastSession session() {
        return CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager().getCurrentCastSession();
    }

    /** The messages the app sent to the cast session's receiver on its namespace. */
    public static java.util.List<String> sent() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (kotlin.Pair<String, String> m : session().getSentMessages())
            if (m.getFirst().equals("urn:x-cast:com.alrelio.cast")) out.add(m.getSecond());
        return out;
    }

    /**
     * The cast TV answers the last message the app sent on its namespace as the app's own receiver does: the
     * receiver's message handler is handed it on a receiver activity, and the reply it sends goes back to the
     * phone's cast session.
     */
    public static void answer() {
        java.util.List<String> sent = sent();
        answer(sent.get(sent.size() - 1));
    }

    /** Whether the cast TV answers each message the app sends on its namespace ("cast answers on"), and how many it answered. */
    private static boolean answers;
    private static int answered;

    /** The cast TV, answering ("cast answers on"), answers the messages the app sent since its last answer (the host calls it as time runs). */
    static void answerSent() {
        if (!answers || session() == null) return;
        java.util.List<String> sent = sent();
        if (answered > sent.size()) answered = 0; // another session
        while (answered < sent.size()) answer(sent.get(answered++));
    }

    private static void answer(String message) {
        Application app = RuntimeEnvironment.getApplication();
        CastReceiverContext.initInstance(app);
        com.alrelio.cast.receiver.CastReceiverActivity receiver =
                org.robolectric.Robolectric.buildActivity(com.alrelio.cast.receiver.CastReceiverActivity.class).get();
        int before = CastReceiverContext.getInstance().getSentMessages().size();
        new app.cast3.CastMessageHandler(new java.lang.ref.WeakReference<>(receiver))
                .onMessage("urn:x-cast:com.alrelio.cast", "phone", message);
        Gestures.idle(0); // a reply that the receiver sends from a main-thread task (a game's start)
        java.util.List<kotlin.Triple<String, String, String>> replies = CastReceiverContext.getInstance().getSentMessages();
        if (replies.size() > before) session().onMessageReceived("urn:x-cast:com.alrelio.cast", replies.get(replies.size() - 1).getThird());
    }

    /** A sender's message on the app's namespace. */
    public static void message(String senderId, String json) {
        CastReceiverContext.getInstance().onMessageReceived("urn:x-cast:com.alrelio.cast", senderId, json);
    }
}
