/*
 * Handles a configuration load error by posting an AppConfiguredEvent on the default EventBus.
 * When reportErrors is true, it posts nothing.
 */
package app.startup;

import org.greenrobot.eventbus.EventBus;

import events.AppConfiguredEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ConfigErrorHandler implements Function1 {
    public final boolean reportErrors;
    public final GuestModeController configStore;

    public ConfigErrorHandler(boolean reportErrors, GuestModeController configStore) {
        this.reportErrors = reportErrors;
        this.configStore = configStore;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        // With reportErrors false, an already stored configuration counts as success and the error
        // is dropped. Without one, the failure is posted with code STA014 and the original
        // throwable.
        if (!this.reportErrors) {
            if (this.configStore.getProvider().hasConfig()) {
                EventBus eventBus = EventBus.getDefault();
                eventBus.post(new AppConfiguredEvent(true, null, null, null));
            } else {
                EventBus eventBus2 = EventBus.getDefault();
                eventBus2.post(new AppConfiguredEvent(false, "Unable to load app configuration", "STA014", error));
            }
        }
        return Unit.INSTANCE;
    }
}
