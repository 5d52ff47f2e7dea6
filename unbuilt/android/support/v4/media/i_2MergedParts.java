/*
 * What the shrinker merged into android.support.v4.media.i_2 from library classes: media3's
 * preload-manager listener event, Gson's TreeSet constructor and the Firebase Installations and
 * Performance registrar factories, on their shrunk names, so it stays out of the build while
 * i_2's outlined string helpers build without it.
 */
package android.support.v4.media;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.util.TreeSet;

import yf.s_2;

public final class i_2MergedParts implements ListenerSet.IterationFinishedEvent, com.google.gson.internal.ObjectConstructor, yf.d_2 {
    public final int a;

    public i_2MergedParts(int i) {
        a = i;
    }

    @Override
    public Object construct() {
        // Sorted set: elements must be mutually comparable.
        return new TreeSet();
    }

    @Override
    public Object f(s_2 container) {
        // Kind 8 creates the performance component, and every other kind creates the installations
        // component.
        return this.a != 8 ? FirebaseInstallationsRegistrar.a(container) : FirebasePerfRegistrar.a(container);
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        BasePreloadManager.f((PreloadManagerListener) obj, flagSet);
    }
}
