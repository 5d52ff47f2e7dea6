package app.events;

/**
 * An event that hands a payload on to its receivers (TaskRunnable's default kind dispatches one).
 */
public interface Event {
    void dispatch(EventPayload payload);
}
