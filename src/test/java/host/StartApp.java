package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.backend.BackendStub;

/**
 * The host that runs the app under Robolectric: the Application comes from the manifest (so the
 * androidx.startup initializers run), the back-end stand-in serves it, and the launcher activity
 * starts as a phone, or as a TV with -Dapp.tv=true. It then plays the actions of the file named by
 * -Dapp.script, one a line: "tap ID-OR-TEXT", "type TEXT" (into the focused field), "back",
 * "key NAME" (KEYCODE_NAME), "open URL" (an incoming VIEW intent), "wait". After each action it
 * prints the screen's visible text and saves target/screens/NN.png; the transcript goes to
 * target/screens/transcript.txt. Activities that the app starts are launched as the system would.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** The device's secure settings, with the Android id that a real device always has. */
    @Implements(android.provider.Settings.Secure.class)
    public static class DeviceSecureSettings extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static String getString(android.content.ContentResolver resolver, String name) {
            String value = ShadowSettings.ShadowSecure.getString(resolver, name);
            return value == null && "android_id".equals(name) ? "0123456789abcdef" : value;
        }
    }

    /** The host's runner, for the start and for the tests that start the app. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            // As on a device, binding to one of the manifest's services creates it and hands on its binder.
            System.setProperty("robolectric.bindRealServices", "true");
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
     * The device's configuration for every test class (Robolectric finds it through
     * META-INF/services): the device's settings, and TV with -Dapp.tv=true.
     */
    public static class DeviceConfig implements GlobalConfigProvider {
        @Override
        public Config get() {
            Config.Builder config = new Config.Builder().setShadows(DeviceSecureSettings.class);
            return (Boolean.getBoolean("app.tv") ? config.setQualifiers("television") : config).build();
        }
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final StringBuilder transcript = new StringBuilder();
    private final File screens = new File("target/screens");
    private int step;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("app.script");
        List<String> lines = script == null ? List.of("wait") : Files.readAllLines(new File(script).toPath());
        BackendStub backend = start();
        try {
            for (String line : lines) if (!line.isBlank() && !line.startsWith("#")) act(line.trim());
        } finally {
            backend.stop();
        }
    }

    /** Starts the stand-in, points the app at it and launches the launcher activity. */
    public BackendStub start() throws Exception {
        screens.mkdirs();
        BackendStub backend = BackendStub.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_VALIDATED}) {
            shadowOf(wifi).addCapability(capability);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("current_appconfiguration_url", backend.configUrl()).commit();
        Intent launch = Boolean.getBoolean("app.tv")
                ? app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName())
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        act("wait");
        return backend;
    }

    /** Plays one action, waits for the app to settle, then reports the screen. */
    public String act(String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        Activity activity = current();
        switch (parts[0]) {
            case "tap": {
                View view = find(arg);
                if (view == null) throw new IllegalArgumentException("No view " + arg);
                if (view instanceof EditText) view.requestFocus();
                else {
                    while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                    view.performClick();
                }
                break;
            }
            case "type": {
                View focus = activity.getCurrentFocus();
                if (!(focus instanceof EditText)) throw new IllegalStateException("No focused field");
                ((EditText) focus).setText(arg);
                break;
            }
            case "back":
                activity.onBackPressed();
                break;
            case "key": {
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "open":
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(activity.getPackageName()));
                break;
            case "wait":
                break;
            default:
                throw new IllegalArgumentException("Unknown action " + line);
        }
        settle();
        return report(line);
    }

    /** Runs the main looper until it and the background work stay idle for half a second. */
    private void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis(), end = quietSince + 30_000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            if (followActivities()) quietSince = System.currentTimeMillis();
            Thread.sleep(20);
        }
    }

    /** Does what the system would: starts the activities the app asked for, drops finished ones. */
    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            launch(next);
            changed = true;
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().start().resume();
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        var resolved = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(resolved.getClassName());
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass() == type && intent.getAction() != null) {
                    c.newIntent(intent);
                    return;
                }
            }
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return stack.peek().get();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        return roots;
    }

    private View find(String key) {
        int id = current().getResources().getIdentifier(key, "id", current().getPackageName());
        for (View root : roots()) {
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) view = findText(root, key);
            if (view != null) return view;
        }
        return null;
    }

    private View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible text of the screen, one line per view. */
    public String screenText() {
        StringBuilder text = new StringBuilder();
        for (View root : roots()) collect(root, text);
        return text.toString();
    }

    private void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private String report(String action) throws Exception {
        String text = screenText();
        String entry = String.format("[%02d] %s -> %s%n%s", step, action, current().getClass().getSimpleName(), text);
        View root = current().getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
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
