/*
 * When invoked, it calls unregister on the owning CapabilitiesCallback and ignores the throwable
 * passed in.
 */
package app.companion;

import kotlin.Unit;

public final class CastSessionCloseHandler implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public final CapabilitiesCallback owner;

    public CastSessionCloseHandler(CapabilitiesCallback capabilitiesCallback) {
        this.owner = capabilitiesCallback;
    }

    @Override
    public final Unit invoke(Throwable obj) {
        CapabilitiesCallback capabilitiesCallback = this.owner;
        capabilitiesCallback.unregister();
        return Unit.INSTANCE;
    }
}
