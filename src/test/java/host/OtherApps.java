package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's other apps, for the host: an activity intent that no activity of this app takes goes
 * to another program (an installed app, the store, the system's chooser), which the host does not
 * run; it records the intent instead. A test or script may install an app by its package name, so
 * that the system's package manager gives its launch intent.
 */
public final class OtherApps {
    /** The intents sent to other programs, oldest first. */
    public static final List<Intent> sent = new ArrayList<>();

    private OtherApps() {}

    /** True, and recorded, when the intent starts another program than this app. */
    static boolean takes(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName resolved = intent.resolveActivity(app.getPackageManager());
        if (resolved != null && resolved.getPackageName().equals(app.getPackageName())) return false;
        sent.add(intent);
        return true;
    }

    /**
     * The intent as the user sees its program open: its action, data and type, the program it names (package or
     * component) and its extras (the text shared, the mail's address and subject, a chooser's intent in braces).
     */
    static String describe(Intent intent) {
        StringBuilder out = new StringBuilder(intent.getAction() == null ? "" : intent.getAction());
        if (intent.getDataString() != null) out.append(out.length() > 0 ? " " : "").append(intent.getDataString());
        if (intent.getType() != null) out.append(' ').append(intent.getType());
        if (intent.getPackage() != null || intent.getComponent() != null)
            out.append(" (").append(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getPackage()).append(')');
        android.os.Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new java.util.TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                String text = value instanceof Intent ? "{" + describe((Intent) value) + "}"
                        : value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : String.valueOf(value);
                out.append(' ').append(key.replaceFirst("^android\\.intent\\.extra\\.", "")).append('=').append(text.replaceAll("\\s+", " "));
            }
        }
        return out.toString();
    }

    /** Installs an app with one launcher activity (and, on a TV, a leanback launcher one). */
    public static void install(String packageName) throws PackageManager.NameNotFoundException {
        var packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        for (String category : new String[] {Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_LEANBACK_LAUNCHER}) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(category);
            packages.addIntentFilterForActivity(main, filter);
        }
    }
}
