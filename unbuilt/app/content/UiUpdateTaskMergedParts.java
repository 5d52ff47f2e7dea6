/*
 * What the shrinker merged into app.content.UiUpdateTask from a library class: the default branch
 * of its run(), Firebase data-transport's DefaultScheduler.schedule body (backend lookup, event
 * decoration and the guarded persist-and-schedule through p0_2), on the transport classes'
 * renamed copies; UiUpdateTask's program-tile update (action 0) stays in the build.
 */
package app.content;

import java.util.logging.Logger;
import transport.ScheduleCallback;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.TransportContext;
import transport.runtime.TransportEvent;
import transport.scheduling.TransportScheduler;

/**
 * Runs one fixed job: it schedules a transport event on a named backend and reports the outcome
 * through a callback. The constructor takes the action code last, and the four objects in order:
 * scheduler, transport context, callback, event. run() casts each object to that role.
 */
public final class UiUpdateTaskMergedParts implements Runnable {
    public final int action;
    public final Object argument;
    public final Object argument2;
    public final Object argument3;
    public final Object argument4;

    public UiUpdateTaskMergedParts(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.argument = obj;
        this.argument2 = obj2;
        this.argument3 = obj3;
        this.argument4 = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The switch has only a default branch, so every action value reaches the scheduling body.
        switch (this.action) {
            default:
                {
                    TransportScheduler scheduler = (TransportScheduler) this.argument;
                    TransportContext transportContext = (TransportContext) this.argument2;
                    String backendName = transportContext.backendName;
                    ScheduleCallback callback = (ScheduleCallback) this.argument3;
                    TransportEvent event = (TransportEvent) this.argument4;
                    Logger logger = TransportScheduler.LOGGER;
                    try {
                        TransportBackend backend = scheduler.backendRegistry.get(backendName);
                        // An unregistered backend name is logged and reported as an
                        // IllegalArgumentException, and nothing is decorated or handed to the
                        // guard.
                        if (backend == null) {
                            String message = "Transport backend '" + backendName + "' is not registered";
                            logger.warning(message);
                            callback.onSchedule(new IllegalArgumentException(message));
                        } else {
                            // The backend decorates the event first, and only the decorated copy
                            // goes into the critical section.
                            TransportEvent decoratedEvent = backend.decorate(event);
                            scheduler.guard.runCriticalSection(new androidx.media3.exoplayer.analytics.p0_2(scheduler, transportContext, decoratedEvent));
                            // A null argument reports success. It is sent only after
                            // runCriticalSection returns without throwing.
                            callback.onSchedule(null);
                        }
                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        callback.onSchedule(e);
                    }
                    return;
                }
        }
    }
}
