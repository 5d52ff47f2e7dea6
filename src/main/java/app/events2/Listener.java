/*
 * Receives each event through one callback taking a single Event.
 */
package app.events2;

import com.google.firebase.events.Event;

public interface Listener {
    void onEvent(Event event);
}
