package cast.internal;

import android.util.Log;

import java.util.Locale;

/**
 * The cast receiver's logger: a tag, an optional prefix put before every message, and warnings
 * formatted as String.format does when arguments are given.
 */
public final class Logger {
    private final String tag;
    private final String prefix;

    public Logger(String tag, String prefix) {
        this.tag = tag;
        this.prefix = prefix;
    }

    public void warn(String message, Object... args) {
        String text = args.length == 0 ? message : String.format(Locale.ROOT, message, args);
        Log.w(tag, prefix == null || prefix.isEmpty() ? text : prefix + text);
    }
}
