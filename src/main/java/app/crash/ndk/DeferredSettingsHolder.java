/*
 * Holds a deferred Listener provider in a public final field so whoever receives this holder can
 * read it later.
 */
package app.crash.ndk;

import app.events2.Listener;
import com.google.firebase.inject.Deferred;

public final class DeferredSettingsHolder {
    public final Deferred<Listener> settingsProvider;

    public DeferredSettingsHolder(Deferred<Listener> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

}
