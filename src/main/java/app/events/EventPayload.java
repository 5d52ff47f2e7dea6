package app.events;

/**
 * The data an {@link Event} carries to its receivers.
 */
public interface EventPayload {
}
