package app.content;

import android.view.View;
import android.widget.TextView;

import com.alrelio.raltetro.ui.tile.ProgramTileView;

import java.util.logging.Logger;

import transport.ScheduleCallback;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.TransportContext;
import transport.runtime.TransportEvent;
import transport.scheduling.TransportScheduler;

/**
 * The action code fixes how the four arguments are cast. For 0 they are tile, title, subtitle and
 * description. For any other value they are scheduler, context, callback and event.
 */
public final class UiUpdateTask implements Runnable {
    public final int action;
    public final Object argument;
    public final Object argument2;
    public final Object argument3;
    public final Object argument4;

    public UiUpdateTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.argument = obj;
        this.argument2 = obj2;
        this.argument3 = obj3;
        this.argument4 = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    ProgramTileView tile = (ProgramTileView) this.argument;
                    CharSequence title = (CharSequence) this.argument2;
                    CharSequence subtitle = (CharSequence) this.argument3;
                    StringBuilder description = (StringBuilder) this.argument4;
                    TextView titleView = tile.titleView;
                    // Each view is optional, and a null one is skipped.
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                    TextView subtitleView = tile.subtitleView;
                    if (subtitleView != null) {
                        subtitleView.setText(subtitle);
                    }
                    View mainView = tile.mainView;
                    if (mainView != null) {
                        // The same description is set on both the main view and the details view.
                        mainView.setContentDescription(description);
                    }
                    View detailsView = tile.detailsView;
                    if (detailsView != null) {
                        detailsView.setContentDescription(description);
                    }
                    // This runs only after all text and descriptions are set.
                    tile.onContentUpdated();
                    return;
                }
            default:
                {
                    TransportScheduler scheduler = (TransportScheduler) this.argument;
                    TransportContext transportContext = (TransportContext) this.argument2;
                    // This line sits outside the try, so a null transportContext throws out of run
                    // without reaching the callback.
                    String backendName = transportContext.backendName;
                    ScheduleCallback callback = (ScheduleCallback) this.argument3;
                    TransportEvent event = (TransportEvent) this.argument4;
                    Logger logger = TransportScheduler.LOGGER;
                    try {
                        TransportBackend backend = scheduler.backendRegistry.get(backendName);
                        // An unregistered backend name is reported to the callback as
                        // IllegalArgumentException, and nothing is scheduled.
                        if (backend == null) {
                            String message = "Transport backend '" + backendName + "' is not registered";
                            logger.warning(message);
                            callback.onSchedule(new IllegalArgumentException(message));
                        } else {
                            TransportEvent decoratedEvent = backend.decorate(event);
                            scheduler.guard.runCriticalSection(new androidx.media3.exoplayer.analytics.p0_2(scheduler, transportContext, decoratedEvent));
                            // Success is reported only after the guarded section returns.
                            callback.onSchedule(null);
                        }
                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        // Errors from the lookup, from decorate or from the guarded section reach
                        // the callback as the caught exception.
                        callback.onSchedule(e);
                    }
                    return;
                }
        }
    }
}
