/*
 * Stores long, double, string and boolean values in the SharedPreferences held by the volatile
 * prefs field, which starts out null. getInstance lazily creates one shared store backed by a
 * single-thread executor. While prefs is null, each put method calls initialize with the
 * application context and then checks prefs again. Because initialize only queues work on the
 * executor, that second check can still see null, and the value is then not written.
 */
package app.perf.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.media3.exoplayer.analytics.f1_2;

import app.events.Logger2;
import app.support.AppContextHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PrefsStore {

    public static final Logger2 logger = Logger2.getInstance();
    public static PrefsStore instance;

    /**
     * Synchronized, so concurrent first calls create only one store and one executor thread.
     */
    @SuppressLint("ThreadPoolCreation")
    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore(Executors.newSingleThreadExecutor());
        }
        return instance;
    }

    /**
     * Volatile, so a value set on the executor thread is seen by put methods on other threads
     * without taking the lock.
     */
    public volatile SharedPreferences prefs;
    public final ExecutorService executor;

    /**
     * Returns null when AppContextHolder.getInstance throws IllegalStateException. Otherwise it
     * calls ensureActive on the holder before reading its context.
     */
    public static Context getAppContext() {
        try {
            AppContextHolder.getInstance();
        } catch (IllegalStateException e) {
            // not initialized yet
            return null;
        }
        AppContextHolder holder = AppContextHolder.getInstance();
        holder.ensureActive();
        return holder.context;
    }

    public PrefsStore(ExecutorService executor) {
        this.executor = executor;
    }

    // loads the preferences on the executor thread
    public final synchronized void initialize(Context context) {
        // Does nothing once prefs is set or when the context is null, so a null from getAppContext
        // leaves the store unloaded.
        if (prefs == null && context != null) {
            executor.execute(new f1_2(1, this, context));
        }
    }

    /**
     * Takes the value before the key, unlike the other put methods.
     */
    public final void putLong2(long value, String key) {
        if (prefs == null) {
            var context = getAppContext();
            initialize(context);
            if (prefs == null) {
                return;
            }
        }
       // apply updates the in-memory map at once and writes to disk in the background without
       // reporting success.
       prefs.edit()
               .putLong(key, value)
               .apply();
    }

    public final void putDouble(String key, double value) {
        if (prefs == null) {
            initialize(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        // Stores the double's raw IEEE 754 bits as a long, so a reader needs
        // Double.longBitsToDouble; for example, 1.0 is stored as 0x3FF0000000000000.
        prefs.edit()
                .putLong(key, Double.doubleToRawLongBits(value))
                .apply();
    }

    public final void putString2(String key, String value) {
        if (prefs == null) {
            initialize(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null.
        if (value == null) {
          prefs.edit()
                  .remove(key)
                  .apply();
        }else{
            prefs.edit()
                    .putString(key, value)
                    .apply();
        }
    }

    public final void putBoolean2(String key, boolean value) {
        if (prefs == null) {
            initialize(getAppContext());
            if (prefs == null) {
                return;
            }
        }
        prefs.edit()
                .putBoolean(key, value)
                .apply();
    }
}
