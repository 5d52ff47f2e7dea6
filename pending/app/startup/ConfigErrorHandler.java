package app.startup;

import app.events.EventDispatcher;
import app.status.ConfigLoadEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Error callback for configuration loading. It posts an event only when reportErrors is false;
 * otherwise the error is dropped.
 */
public final class ConfigErrorHandler implements Function1 {
    public final boolean reportErrors;
    public final ConfigRepository configStore;

    public ConfigErrorHandler(boolean reportErrors, ConfigRepository configStore) {
        this.reportErrors = reportErrors;
        this.configStore = configStore;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        if (!this.reportErrors) {
            // If a config is already loaded, the failure is posted as a success event with no
            // message, code or cause.
            if (this.configStore.getConfig().isLoaded()) {
                EventDispatcher eventBus = EventDispatcher.getDefault();
                eventBus.post(new ConfigLoadEvent(true, null, null, null));
            } else {
                EventDispatcher eventBus2 = EventDispatcher.getDefault();
                eventBus2.post(new ConfigLoadEvent(false, "Unable to load app configuration", "STA014", error));
            }
        }
        return Unit.INSTANCE;
    }
}
