package app.crash.ndk;

import app.events2.Listener;
import app.inject.Promise;

public final class DeferredSettingsHolder {
    public final Promise<Listener> settingsProvider;

    public DeferredSettingsHolder(Promise<Listener> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

}
