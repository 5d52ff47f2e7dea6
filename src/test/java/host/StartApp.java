package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.backend.BackendStub;

/**
 * The host that runs the app under Robolectric: the Application comes from the manifest (so the
 * androidx.startup initializers run), the back-end stand-in serves it, and the launcher activity
 * starts as a phone, or as a TV with -Dapp.tv=true. It then plays the actions of the file named by
 * -Dapp.script, one a line: "tap ID-OR-TEXT", "type TEXT" (into the focused field), "back",
 * "key NAME" (KEYCODE_NAME), "open URL" (an incoming VIEW intent), "submit NAME=VALUE ..." (sends the form
 * of the web page shown; the host loads web views' pages over HTTP as the device's engine would), "wait". After each action it
 * prints the screen's visible text and saves target/screens/NN.png; the transcript goes to
 * target/screens/transcript.txt. Activities that the app starts are launched as the system would.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** A TV's screen: 1920 x 1080 pixels, landscape (TV test classes name it in their @Config). */
    public static final String TV = "w960dp-h540dp-land-television-xhdpi";

    /** The device's secure settings, with the Android id that a real device always has (robolectric.properties). */
    @Implements(android.provider.Settings.Secure.class)
    public static class DeviceSecureSettings extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static String getString(android.content.ContentResolver resolver, String name) {
            String value = ShadowSettings.ShadowSecure.getString(resolver, name);
            return value == null && "android_id".equals(name) ? "0123456789abcdef" : value;
        }
    }

    /**
     * A device binds only the services that an installed manifest declares, and starts them to bind them; an app that
     * starts anew after its process ended finds the data it stored (robolectric.properties).
     */
    @Implements(className = "android.app.ContextImpl")
    public static class DeviceServices extends ShadowContextImpl {
        @org.robolectric.annotation.RealObject
        private Object context;

        @org.robolectric.util.reflector.ForType(className = "android.app.ContextImpl")
        interface ContextData {
            @org.robolectric.util.reflector.Direct
            File getDataDir();
        }

        /** The app's data directory: after its process ended, the data its last process stored (StartApp.run). */
        @Implementation
        protected File getDataDir() {
            String kept = System.getProperty(DATA);
            return kept != null ? new File(kept) : org.robolectric.util.reflector.Reflector.reflector(ContextData.class, context).getDataDir();
        }

        @Implementation
        @Override
        @SuppressWarnings("unchecked")
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) return false;
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
                Service service = Robolectric.buildService(type, intent).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                        new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), service.onBind(intent));
            } catch (ClassNotFoundException e) {
                return false;
            }
            return super.bindService(intent, connection, flags);
        }
    }

    /**
     * A TV has the app's TV build installed: its manifest's meta-data name a TV, not a phone (robolectric.properties).
     * The one manifest here is the phone build's, so the host gives a TV device the TV build's values.
     */
    @Implements(className = "android.app.ApplicationPackageManager")
    public static class DeviceBuild extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        protected ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
            ApplicationInfo info = super.getApplicationInfo(packageName, flags);
            int type = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
            if (info.metaData == null || type != Configuration.UI_MODE_TYPE_TELEVISION || !info.metaData.containsKey("com.alrelio.common.tv")) return info;
            info = new ApplicationInfo(info);
            info.metaData = new Bundle(info.metaData);
            info.metaData.putBoolean("com.alrelio.common.tv", true);
            info.metaData.putBoolean("com.alrelio.common.mobile", false);
            return info;
        }
    }

    /** The host's runner, for the start and for the tests that start the app. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        /** How many times the app's process ended in this run (each process gets a sandbox of its own: its classes anew). */
        private int processes;

        /** The back-end stand-in lives beside the device: one for all the app's processes of a run. */
        @Override
        protected org.robolectric.internal.bytecode.InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            var config = new org.robolectric.internal.bytecode.InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubs.backend");
            return (processes > 0 ? config.doNotAcquireClass("host.Process" + processes) : config).build();
        }

        /** Once the app's process ended (a restart), the run goes on in a new process, on the device's stored data. */
        @Override
        protected org.junit.runners.model.Statement methodBlock(FrameworkMethod method) {
            return new org.junit.runners.model.Statement() {
                @Override
                public void evaluate() throws Throwable {
                    do Runner.super.methodBlock(method).evaluate();
                    while (System.getProperties().containsKey(RESTART) && ++processes > 0);
                }
            };
        }

        /** As on a device, the manifest's content providers (androidx.startup's) start before Application.onCreate. */
        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            if (java.security.Security.getProvider("AndroidKeyStore") == null) java.security.Security.addProvider(new DeviceKeyStore());
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /**
     * A TV with -Dapp.tv=true, for every test class: Robolectric finds this configuration through
     * META-INF/services (it never asks a runner's buildGlobalConfig).
     */
    public static class DeviceConfig implements GlobalConfigProvider {

        @Override
        public Config get() {
            return Boolean.getBoolean("app.tv") ? new Config.Builder().setQualifiers(TV).build() : new Config.Builder().build();
        }
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final StringBuilder transcript = new StringBuilder();
    private final File screens = new File("target/screens");
    private int step;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        String script = System.getProperty("app.script");
        Object[] carried = (Object[]) System.getProperties().remove(RESTART); // after the app's process ended: the rest of the script
        // read a line at a time as the run goes: a user may write the script as they go (a named pipe), after reading the screen
        Iterator<String> lines = carried != null ? (Iterator<String>) carried[1] : script == null ? List.of("wait").iterator() : Files.newBufferedReader(new File(script).toPath()).lines().iterator();
        if (carried != null) {
            step = (Integer) carried[2];
            transcript.append((String) carried[3]);
        }
        System.setSecurityManager(new ProcessEnd()); // the app's process may end (a restart): the run goes on
        BackendStub backend = start(carried != null ? (BackendStub) carried[0] : null);
        try {
            while (lines.hasNext()) {
                String line = lines.next();
                if (!line.isBlank() && !line.startsWith("#")) act(line.trim());
            }
        } catch (ProcessEnded ended) { // the device keeps the app's data; the rest of the script goes on with the app started anew
            Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null); // the preferences' pending writes reach their files
            File data = RuntimeEnvironment.getApplication().getDataDir(), kept = Files.createTempDirectory("device-data").toFile();
            try (var files = Files.walk(data.toPath())) { // its preferences, databases and files
                for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                    java.nio.file.Path copy = kept.toPath().resolve(data.toPath().relativize(file).toString());
                    if (Files.isDirectory(file)) Files.createDirectories(copy);
                    else Files.copy(file, copy);
                }
            }
            System.setProperty(DATA, kept.getPath());
            System.getProperties().put(RESTART, new Object[] {backend, lines, step, transcript.toString()});
        } finally {
            System.setSecurityManager(null);
            if (!System.getProperties().containsKey(RESTART)) backend.stop();
        }
    }

    /** The system property under which a run carries on after the app's process ended: the stand-in, the rest of the script, the step, the transcript. */
    private static final String RESTART = "host.restart";
    /** The system property naming the device's stored data of the app, kept from its last process (DeviceServices.getDataDir). */
    private static final String DATA = "host.dataDir";

    /** The app's process ends (Runtime.exit): the device will start it anew; here the host ends the action. */
    static final class ProcessEnded extends SecurityException {
        ProcessEnded(int status) {
            super("The app's process ended (" + status + ")");
        }
    }

    /** Whether the app ended its process during the action (on any thread). */
    private static volatile boolean ended;

    /** Watches the app's process end (a SecurityManager that permits all else: JDK 17 lets the host set one). */
    private static final class ProcessEnd extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission permission) {
        }

        @Override
        public void checkPermission(java.security.Permission permission, Object context) {
        }

        @Override
        public void checkExit(int status) {
            ended = true;
            throw new ProcessEnded(status);
        }
    }

    /** Starts the stand-in, points the app at it and launches the launcher activity. */
    public BackendStub start() throws Exception {
        return start(null);
    }

    /** As start(), with the stand-in that runs already (RUNNING) when the app starts anew after its process ended. */
    private BackendStub start(BackendStub running) throws Exception {
        screens.mkdirs();
        unstarted.clear();
        BackendStub backend = running != null ? running : BackendStub.start(0);
        standIn = backend;
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName(); // the app runs in the process named after its package (WorkManager schedules only there)
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_VALIDATED}) {
            shadowOf(wifi).addCapability(capability);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true); // the device offers picture-in-picture
        // the device's decoders: H.264 video and AAC audio
        ShadowMediaCodecList.addCodec(decoder("c2.android.avc.decoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080),
                CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileConstrainedBaseline, CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh));
        ShadowMediaCodecList.addCodec(decoder("c2.android.aac.decoder", MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2),
                CodecProfileLevel.AACObjectLC, CodecProfileLevel.AACObjectHE));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("current_appconfiguration_url", backend.configUrl()).commit();
        if (tv()) TvDevice.install(); // a TV's own provider and speech recognizer
        PlayServices.register(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // a device has been up a while
        if (tv()) { // a TV starts out of touch mode: its remote's keys move a focus from the start
            Method touchMode = org.robolectric.shadows.ShadowWindowManagerGlobal.class.getDeclaredMethod("setInTouchMode", boolean.class);
            touchMode.setAccessible(true);
            touchMode.invoke(null, false);
        }
        Intent launch = Boolean.getBoolean("app.tv")
                ? app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName())
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        act("wait");
        return backend;
    }

    /** A decoder of the device for the format's type, with the given profiles up to level 5.1 (AVC) or any level (AAC). */
    private static MediaCodecInfo decoder(String name, MediaFormat format, int... profiles) {
        boolean video = format.getString(MediaFormat.KEY_MIME).startsWith("video/");
        CodecProfileLevel[] levels = new CodecProfileLevel[profiles.length];
        for (int i = 0; i < profiles.length; i++) {
            levels[i] = new CodecProfileLevel();
            levels[i].profile = profiles[i];
            levels[i].level = video ? CodecProfileLevel.AVCLevel51 : 0;
        }
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(format).setIsEncoder(false).setProfileLevels(levels);
        if (video) capabilities.setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible});
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setIsHardwareAccelerated(true)
                .setCapabilities(capabilities.build()).build();
    }

    /** Plays one action, waits for the app to settle, then reports the screen; the app's process may end meanwhile (a restart). */
    public String act(String line) throws Exception {
        String screen = null;
        try {
            screen = perform(line);
        } catch (RuntimeException e) {
            if (!ended) throw e;
        }
        if (!ended) return screen;
        ended = false; // as on a device, the app starts anew on the device's data (StartApp.run)
        told.append("  [process ended: the app starts anew]\n");
        if (screen == null) report(line);
        throw new ProcessEnded(0);
    }

    private String perform(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        Activity activity = current();
        int sent = OtherApps.sent.size(), notStarted = unstarted.size();
        if (activity.isDestroyed() && List.of("tap", "longtap", "swipe", "type", "back", "key", "longkey", "submit", "script").contains(parts[0]))
            throw new IllegalStateException("The app is closed: the device shows its home screen, no view of the app"); // until it opens again (open, a notification)
        switch (parts[0]) {
            case "tap":
            case "longtap": {
                View view = Gestures.reach(activity, arg);
                if (view == null && parts[0].equals("tap") && ComposeNodes.tap(activity, arg)) break;
                if (view == null) throw new IllegalArgumentException("No view " + arg);
                Gestures.press(activity, view, parts[0].equals("longtap"));
                break;
            }
            case "swipe": { // swipe [VIEW] DIRECTION
                int last = arg.lastIndexOf(' ');
                View view = last < 0 ? null : Gestures.reach(activity, arg.substring(0, last));
                if (last >= 0 && view == null) throw new IllegalArgumentException("No view " + arg.substring(0, last));
                Gestures.swipe(activity, view, arg.substring(last + 1));
                break;
            }
            case "type": {
                View focus = Gestures.focusedWindow(activity).findFocus(); // the focused window's focus (Robolectric's Activity keeps its own)
                if (!(focus instanceof EditText) && ComposeNodes.type(activity, arg)) break; // a focused Compose text field takes the keyboard's text too
                if (!(focus instanceof EditText)) throw new IllegalStateException("No focused field");
                ((EditText) focus).setText(arg);
                ((EditText) focus).setSelection(((EditText) focus).length()); // the keyboard leaves the cursor after the text (the app may have changed it: a wrong PIN's last digit clears its field)
                break;
            }
            case "back": // the device's back goes to the window on top: a dialog over the activity takes it first
                if (Gestures.focusedWindow(activity) != activity.getWindow().getDecorView()) Gestures.key(activity, KeyEvent.KEYCODE_BACK, false);
                else activity.onBackPressed();
                break;
            case "key":
                Gestures.key(activity, KeyEvent.keyCodeFromString("KEYCODE_" + arg), false);
                break;
            case "longkey": // held past the long-press timeout, repeating as a remote does, then released
                Gestures.key(activity, KeyEvent.keyCodeFromString("KEYCODE_" + arg), true);
                break;
            case "open": // {website} stands for the website's host, the stand-in
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg.replace("{website}", standIn.baseUrl()))).setPackage(activity.getPackageName()));
                break;
            case "confirm": { // confirm USER PASSWORD: the other device's step for the short code on screen
                String[] account = arg.split("\\s+");
                int status = standIn.confirmShortCode(shownCode(screenText()), account[0], account[1]);
                if (status != 200) throw new IllegalStateException("The code page refused the code (" + status + ")");
                break;
            }
            case "submit": // fills the web page's form with NAME=VALUE pairs and sends it
                browser().submit(arg);
                break;
            case "script": // NAME.METHOD("ARG", ...): the page's script calls the JavaScript interface the app registered under NAME
                browser().call(arg);
                break;
            case "say": // the user speaks to the listening speech recognizer
                TvDevice.say(arg);
                break;
            case "push": // a push message reaches the app (PlayServices.deliver); {website} as for open
                PlayServices.deliver(arg.replace("{website}", standIn.baseUrl()));
                break;
            case "mail": // mail [USER]: the user reads the mail the operator's services sent to the account (all of it without USER)
                for (String[] m : standIn.mail) if (arg.isEmpty() || m[0].equals(arg)) told.append("  [mail] to ").append(m[0]).append(": ").append(m[1]).append(": ").append(m[2]).append('\n');
                if (told.length() == 0) told.append("  [mail] none\n");
                break;
            case "notification": // taps the notification with that title
                PlayServices.tap(arg);
                break;
            case "wait": // wait [DURATION]: the user waits (60m, 1h30m, 10s: time passes on the device, DeviceSettings.later)
                if (!arg.isEmpty()) DeviceSettings.later(Duration.parse("PT" + arg.toUpperCase()));
                break;
            case "home": // the user leaves the app; the system's picture-in-picture may take the activity
                DevicePip.leave(stack.peek());
                break;
            case "pip": // taps a button of the picture-in-picture window
                DevicePip.tap(pinned != null ? pinned.get() : activity, arg);
                break;
            case "cast": // a cast device, or a cast sender's request to a TV (CastHost)
                CastHost.act(arg, standIn);
                break;
            case "clock": // the user sets the device's clock (DeviceSettings)
                DeviceSettings.clock();
                break;
            case "wifi": // wifi on|off: the user turns Wi-Fi on or off (DeviceSettings)
                DeviceSettings.wifi(arg);
                break;
            case "pad": // pad NAME: a game pad connects (InputDevices)
                InputDevices.connectGamepad(arg);
                break;
            default:
                throw new IllegalArgumentException("Unknown action " + line);
        }
        settle();
        if (parts[0].equals("home") && tv()) told.append(TvProvider.launcher()); // the launcher's rows of the app
        if (current().isFinishing()) told.append("  [the app closed: the device shows its home screen]\n"); // its last screen closed (followActivities keeps it)
        // the other programs that opened (as the user sees them open), and the app's screens that could not start here
        for (Intent intent : OtherApps.sent.subList(Math.min(sent, OtherApps.sent.size()), OtherApps.sent.size()))
            told.append("  [other app] ").append(OtherApps.describe(intent)).append('\n');
        for (Intent intent : unstarted.subList(Math.min(notStarted, unstarted.size()), unstarted.size()))
            told.append("  [not started] ").append(OtherApps.describe(intent)).append('\n');
        return report(line);
    }

    /**
     * Runs the main looper until it, the activities and the screen stay still for a second and a half (eight seconds at
     * most), as a user waits before the next action: a timer's tick (the player's position timer, once a second) is no
     * work he waits for, so he taps the player's controls before they hide again.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis(), end = quietSince + 8_000;
        String screen = "";
        Map<String, Long> ticks = new HashMap<>();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) { // work in progress, unless a timer's tick: a task back after a second
                Long last = ticks.put(nextTask(), System.currentTimeMillis());
                if (last == null || Math.abs(System.currentTimeMillis() - last - 1000) > 250) quietSince = System.currentTimeMillis();
            }
            CastHost.answerSent(); // a cast TV that answers does so as the app's messages reach it
            Gestures.idle(20); // the device's clock runs as time passes
            if (followActivities()) quietSince = System.currentTimeMillis();
            Browser browser = browser();
            if (browser != null && browser.follow()) quietSince = System.currentTimeMillis();
            // background work shows on the screen; a clock's tick on it (the player's position) does not, nor a toast's going (the system's)
            String now = current().getClass().getName() + screenText().replaceAll("\\d+(:\\d\\d)+", "#").replaceAll("  \\[toast\\] .*\n", "") + roots().stream().mapToInt(StartApp::faded).sum();
            if (!now.equals(screen)) quietSince = System.currentTimeMillis();
            screen = now;
            Thread.sleep(20);
        }
    }

    /** The kind of the main looper's next task (its callback's class and handler, or its handler's class). */
    private static String nextTask() {
        try {
            java.lang.reflect.Field head = android.os.MessageQueue.class.getDeclaredField("mMessages");
            head.setAccessible(true);
            android.os.Message next = (android.os.Message) head.get(Looper.getMainLooper().getQueue());
            return next == null || next.getTarget() == null ? "" // a barrier: the next frame
                    : next.getCallback() != null ? next.getCallback().getClass().getName() + "@" + System.identityHashCode(next.getTarget()) // each player's timer ticks on its own handler
                    : next.getTarget().getClass().getName() + next.what;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Does what the system would: starts the activities the app asked for, drops finished ones and hands their result back. */
    private boolean followActivities() {
        boolean changed = false;
        if (pinned != null && pinned.get().isFinishing()) { // as on a device, an activity in picture-in-picture that finishes goes with its window
            close(pinned);
            pinned = null;
            changed = true;
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            launch(next);
            changed = true;
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop().pause();
            // as on a device, the caller resumes only once the system hears that this one paused: the tasks its pause posted run first
            Gestures.idle(0);
            done.stop().destroy();
            Activity caller = stack.peek().get();
            try {
                shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            } catch (RuntimeException notStartedForResult) {
                // started without a request code: no result to hand back
            }
            stack.peek().restart().start().resume();
            changed = true;
        }
        if (stack.size() == 1 && current().isFinishing() && !current().isDestroyed()) { // the app's last screen closed: the device ends it (the host keeps it)
            stack.peek().pause().stop().destroy();
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        if (OtherApps.takes(intent)) return; // another program's activity: recorded, not run
        if (!stack.isEmpty() && current().isDestroyed()) stack.pop(); // the app closed: it opens anew
        // as on a device, an activity in picture-in-picture is in a task of its own: it stays in its window as the app's task comes forward
        if (!stack.isEmpty() && current().isInPictureInPictureMode()) pinned = stack.pop();
        var resolved = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(resolved.getClassName());
            // as the system does, a running single-task activity (or a single-top one on top) gets the intent
            int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(resolved, 0).launchMode;
            if (pinned != null && pinned.get().getClass() == type && mode >= android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                // the single-task activity in picture-in-picture leaves its window and comes forward with the intent, over the app's task
                if (!stack.isEmpty()) stack.peek().pause().stop();
                org.robolectric.util.ReflectionHelpers.setField(shadowOf(pinned.get()), "isInPictureInPictureMode", false);
                pinned.get().onPictureInPictureModeChanged(false, pinned.get().getResources().getConfiguration());
                stack.push(pinned.newIntent(intent).resume());
                pinned = null;
                return;
            }
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == type && (intent.getAction() != null || mode >= android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
                        || mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP && c == stack.peek())) {
                    // as on a device, a single-task activity brought to the front finishes the activities above it in its task
                    if (mode >= android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) while (stack.peek() != c) close(stack.pop());
                    // as on a device, a resumed activity is paused for its new intent and resumed after it; a stopped one on top comes forward
                    boolean resumed = state(c) == androidx.lifecycle.Lifecycle.State.RESUMED, stopped = !state(c).isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
                    if (resumed) c.pause();
                    c.newIntent(intent);
                    if (c == stack.peek()) {
                        if (stopped) c.restart().start();
                        c.resume();
                    }
                    return;
                }
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            // as setup(), but its window shows without Robolectric's wait for an idle main looper, which a task that posts itself anew holds for good (settle() waits)
            ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
            started.get().getWindow().getAttributes().type = android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            org.robolectric.util.ReflectionHelpers.setField(started.get(), "mDecor", started.get().getWindow().getDecorView());
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(started.get(), "makeVisible");
            stack.push(started.topActivityResumed(true));
        } catch (ClassNotFoundException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        } catch (LinkageError nativeLibraryMissing) { // the activity loads a native library this program lacks (the game stream's engine)
            unstarted.add(intent);
        }
    }

    /** The activity's lifecycle state (an activity that is no LifecycleOwner reads as created). */
    private static androidx.lifecycle.Lifecycle.State state(ActivityController<? extends Activity> c) {
        return c.get() instanceof androidx.lifecycle.LifecycleOwner o ? o.getLifecycle().getCurrentState() : androidx.lifecycle.Lifecycle.State.CREATED;
    }

    /** Finishes the activity as the system does for one cleared from its task: paused if resumed, stopped if started, destroyed. */
    private static void close(ActivityController<? extends Activity> c) {
        c.get().finish();
        if (state(c) == androidx.lifecycle.Lifecycle.State.RESUMED) c.pause();
        if (state(c).isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) c.stop();
        if (!c.get().isDestroyed()) c.destroy();
    }

    /** The activity in picture-in-picture that left the app's task as the app came forward (its own task), or null. */
    private ActivityController<? extends Activity> pinned;

    /** The intents of activities that could not start here, their native library not being part of this program. */
    public static final List<Intent> unstarted = new ArrayList<>();

    private BackendStub standIn;

    /** What the device shows beside the app after an action (the user's mail, other programs opened), for the screen output. */
    private final StringBuilder told = new StringBuilder();

    /** Signs in as a user does on the phone: Start, then the web login form; returns the screen after it. */
    public String login(String user, String password) throws Exception {
        if (tv()) return loginWithCode(user, password);
        act("tap Start");
        return act("submit login=" + user + " password=" + password);
    }

    /**
     * Signs a TV in as a user does: Start shows a short code, the user confirms it for the account on another
     * device (the operator's code page), and the TV, which asks every five seconds, finds itself registered.
     */
    public String loginWithCode(String user, String password) throws Exception {
        act("tap Start");
        String screen = act("confirm " + user + " " + password);
        for (int i = 0; i < 6 && current().getClass().getSimpleName().equals("LoginActivity"); i++) screen = act("wait");
        return screen;
    }

    /** The short code that a screen shows, one digit a cell. */
    public static String shownCode(String screen) {
        StringBuilder code = new StringBuilder();
        java.util.regex.Matcher digit = java.util.regex.Pattern.compile("(?m)^\\s*(\\d)\\s*$").matcher(screen);
        while (digit.find()) code.append(digit.group(1));
        return code.toString();
    }

    /** Whether the device is a TV (its configuration's UI mode). */
    public boolean tv() {
        return (RuntimeEnvironment.getApplication().getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public Activity current() {
        return stack.peek().get();
    }

    /** The windows on screen, bottom first: the activity's, then its dialogs and pop-ups. */
    private List<View> roots() {
        return Gestures.windows(current());
    }

    private final Map<WebView, Browser> browsers = new HashMap<>();

    /** The browser of the visible web view, or null. */
    private Browser browser() {
        for (View root : roots()) {
            WebView web = findWebView(root);
            if (web != null) return browsers.computeIfAbsent(web, Browser::new);
        }
        return null;
    }

    private WebView findWebView(View view) {
        if (!view.isShown()) return null;
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the device's web engine does for a web view: loads its pages over HTTP, sends its form, follows links. */
    static final class Browser {
        final WebView view;
        String loaded, text = "", scriptBefore, called;

        /** The engine's bridge thread (one with a looper, as the engine's), on which a page's calls reach the app's interfaces. */
        private static android.os.HandlerThread bridge;

        Browser(WebView view) {
            this.view = view;
        }

        /** Loads the page the app asked for; true when there was one. */
        boolean follow() throws Exception {
            String url = shadowOf(view).getLastLoadedUrl();
            if (url == null || url.equals(loaded) || !url.startsWith("http")) return false;
            loaded = url;
            fetch(url, null);
            return true;
        }

        void submit(String fields) throws Exception {
            StringBuilder body = new StringBuilder();
            for (String field : fields.split("\\s+")) {
                String[] pair = field.split("=", 2);
                body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.length > 1 ? pair[1] : "", "UTF-8"));
            }
            fetch(loaded, body.toString());
        }

        /**
         * The page's script calls NAME.METHOD("ARG", ...) of the interface the app registered under NAME: as the engine
         * does, only a method annotated @JavascriptInterface, on the engine's bridge thread, the page waiting for its result.
         */
        void call(String script) throws Exception {
            java.util.regex.Matcher call = java.util.regex.Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)").matcher(script.trim());
            if (!call.matches()) throw new IllegalArgumentException("Not a call: " + script);
            Object bridged = shadowOf(view).getJavascriptInterface(call.group(1));
            if (bridged == null) throw new IllegalStateException(call.group(1) + " is not defined");
            List<String> args = new ArrayList<>();
            java.util.regex.Matcher arg = java.util.regex.Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(call.group(3));
            while (arg.find()) args.add(arg.group(1).replaceAll("\\\\(.)", "$1"));
            Method method = null;
            for (Method m : bridged.getClass().getMethods())
                if (m.getName().equals(call.group(2)) && m.getParameterCount() == args.size() && m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) method = m;
            if (method == null) throw new IllegalArgumentException(call.group(2) + " is not a function of " + call.group(1));
            if (bridge == null || !bridge.isAlive()) {
                bridge = new android.os.HandlerThread("JavaBridge");
                bridge.start();
            }
            Method invoked = method;
            java.util.concurrent.FutureTask<Object> task = new java.util.concurrent.FutureTask<>(() -> invoked.invoke(bridged, args.toArray()));
            new android.os.Handler(bridge.getLooper()).post(task);
            try {
                Object result = task.get(10, java.util.concurrent.TimeUnit.SECONDS);
                called = script.trim() + (invoked.getReturnType() == void.class ? "" : " = " + result);
            } catch (java.util.concurrent.ExecutionException e) { // the engine turns the method's exception into the page's error, and goes on
                called = script.trim() + " threw Error: Java exception was raised during method invocation (" + e.getCause().getCause() + ")";
            }
        }

        private void fetch(String url, String form) throws Exception {
            WebViewClient client = shadowOf(view).getWebViewClient();
            scriptBefore = shadowOf(view).getLastEvaluatedJavascript();
            called = null;
            client.onPageStarted(view, url, null);
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setInstanceFollowRedirects(false);
            if (form != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = http.getResponseCode();
            java.io.InputStream in = status >= 400 ? http.getErrorStream() : http.getInputStream();
            String page = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            text = page.replaceAll("(?s)<(script|style).*?</\\1>", " ").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim();
            client.onPageFinished(view, url);
            String next = http.getHeaderField("Location");
            String refresh = http.getHeaderField("Refresh");
            if (next == null && refresh != null && refresh.contains("url=")) next = refresh.substring(refresh.indexOf("url=") + 4);
            if (next != null && !open(next)) view.loadUrl(next);
        }

        /** The script the app ran on the page shown (the host has no script engine: the call is shown as the app made it), or null. */
        String script() {
            String last = shadowOf(view).getLastEvaluatedJavascript();
            return last == scriptBefore ? null : last;
        }

        /** Offers a link to the app's web client, as the engine does; true when the app took it. */
        private boolean open(String url) {
            Uri uri = Uri.parse(url);
            return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new WebResourceRequest() {
                public Uri getUrl() { return uri; }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return true; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return Map.of(); }
            });
        }
    }

    /** The visible text of the screen, one line per view. */
    public String screenText() {
        StringBuilder text = new StringBuilder();
        for (View root : roots()) collect(root, text);
        text.append(ComposeNodes.text(current())); // and what Compose content shows
        for (android.widget.Toast toast : toasts()) text.append("  [toast] ").append(toastText(toast)).append('\n');
        return text.toString();
    }

    /** When the device first showed each toast (its own clock). */
    private final Map<android.widget.Toast, Long> toastsShown = new HashMap<>();

    /** The toasts on screen now: as the device shows them, each for its duration (2 s, or 3.5 s for a long one), unless cancelled. */
    private List<android.widget.Toast> toasts() {
        List<android.widget.Toast> shown = new ArrayList<>();
        long now = android.os.SystemClock.uptimeMillis();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().toArray(new android.widget.Toast[0])) {
            if (toast == null) continue; // shown from another thread (the web page's bridge) as the list was read
            long since = toastsShown.computeIfAbsent(toast, t -> now);
            if (!shadowOf(toast).isCancelled() && now - since < (toast.getDuration() == android.widget.Toast.LENGTH_LONG ? 3500 : 2000)) shown.add(toast);
        }
        return shown;
    }

    private String toastText(android.widget.Toast toast) {
        Object text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
        return text != null ? text.toString() : toast.getView() != null ? textOf(toast.getView()).trim() : "";
    }

    /** The visible text of VIEW and the views in it (a focused tile: its title), one line per view. */
    public String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view != null) collect(view, text);
        return text.toString();
    }

    /** How many views on screen are faded to alpha 0 (rows added that fade in, controls that faded out): no text of theirs shows, yet the screen changes. */
    private static int faded(View view) {
        int faded = view.isShown() && view.getAlpha() == 0 ? 1 : 0;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) faded += faded(((ViewGroup) view).getChildAt(i));
        return faded;
    }

    private void collect(View view, StringBuilder text) {
        if (!view.isShown() || view.getAlpha() == 0) return; // faded out (the TV player's controls once they hide): not seen
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        Browser browser = browsers.get(view);
        if (browser != null && !browser.text.isEmpty()) text.append("  [web] ").append(browser.text).append('\n');
        if (browser != null && browser.script() != null) text.append("  [web script] ").append(browser.script()).append('\n');
        if (browser != null && browser.called != null) text.append("  [web call] ").append(browser.called).append('\n');
        if (!(view instanceof ViewGroup || view instanceof TextView) && view.getParent() == view.getRootView()) {
            String drawn = drawnText(view); // an overlay laid over the window draws its own text
            if (!drawn.isEmpty()) text.append("  ").append(drawn).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** The text that VIEW draws, as a reader of its screen sees it. */
    private static String drawnText(View view) {
        StringBuilder drawn = new StringBuilder();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            private void add(CharSequence text) {
                if (text.toString().isBlank()) return;
                drawn.append(drawn.length() > 0 ? " " : "").append(text.toString().trim());
            }

            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                add(text);
            }

            @Override
            public void drawText(String text, int start, int end, float x, float y, android.graphics.Paint paint) {
                add(text.substring(start, end));
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, android.graphics.Paint paint) {
                add(text.subSequence(start, end));
            }

            @Override
            public void drawText(char[] text, int index, int count, float x, float y, android.graphics.Paint paint) {
                add(new String(text, index, count));
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y,
                    boolean isRtl, android.graphics.Paint paint) {
                add(new String(text, index, count));
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y,
                    boolean isRtl, android.graphics.Paint paint) {
                add(text.subSequence(start, end));
            }
        };
        view.draw(canvas);
        return drawn.toString();
    }

    private String report(String action) throws Exception {
        String text = screenText() + told;
        told.setLength(0);
        String entry = String.format("[%02d] %s -> %s%n%s", step, action, current().getClass().getSimpleName(), text);
        View root = current().getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) { // the screen as the user sees it: every window in its order, at its place
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int[] screen = new int[2], at = new int[2];
            root.getLocationOnScreen(screen);
            for (View window : roots()) {
                if (window.getWidth() == 0 || window.getHeight() == 0) continue; // not laid out yet: nothing on screen
                if (window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams && window != root) {
                    android.view.WindowManager.LayoutParams attributes = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
                    if ((attributes.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) // a dialog dims what lies behind it
                        canvas.drawColor(android.graphics.Color.argb(Math.round(attributes.dimAmount * 255), 0, 0, 0));
                }
                // the device places a window smaller than its frame (a dialog, wrapping its content) by its gravity (centred by default)
                android.graphics.Rect frame = org.robolectric.util.ReflectionHelpers.getField(window.getViewRootImpl(), "mWinFrame"), placed = new android.graphics.Rect();
                android.view.Gravity.apply(window.getViewRootImpl().mWindowAttributes.gravity, window.getWidth(), window.getHeight(), frame, placed);
                window.getLocationOnScreen(at);
                int saved = canvas.save();
                canvas.translate(at[0] - screen[0] + placed.left - frame.left, at[1] - screen[1] + placed.top - frame.top);
                try {
                    window.draw(canvas);
                } catch (RuntimeException notDrawnHere) { // the host's software canvas cannot draw everything a device's renderer can
                    if (window == root) throw notDrawnHere; // (a Compose dialog's vector icon cache, the game start's device list): the rest of that window stays out
                }
                canvas.restoreToCount(saved);
            }
            for (android.widget.Toast toast : toasts()) { // a toast: the system's window at the bottom, in the middle
                float dp = root.getResources().getDisplayMetrics().density;
                android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(14 * dp);
                String words = toastText(toast);
                float width = paint.measureText(words) + 32 * dp, bottom = root.getHeight() - 48 * dp, top = bottom - 36 * dp;
                paint.setColor(android.graphics.Color.rgb(0x32, 0x32, 0x32));
                canvas.drawRoundRect((root.getWidth() - width) / 2, top, (root.getWidth() + width) / 2, bottom, 18 * dp, 18 * dp, paint);
                paint.setColor(android.graphics.Color.WHITE);
                canvas.drawText(words, (root.getWidth() - width) / 2 + 16 * dp, bottom - 13 * dp, paint);
            }
            try (FileOutputStream out = new FileOutputStream(new File(screens, String.format("%02d.png", step)))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        step++;
        System.out.print(entry);
        transcript.append(entry);
        Files.writeString(new File(screens, "transcript.txt").toPath(), transcript);
        return text;
    }
}
