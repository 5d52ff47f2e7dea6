/*
 * Wraps a value that can be taken once: consume returns the content on the first call and null on
 * every later call, and a null content also yields null.
 */
package app.home;

public final class Event<T> {
    public boolean hasBeenHandled;
    public final T content;

    public Event(T t) {
        this.content = t;
    }

    public final T consume() {
        if (this.hasBeenHandled) {
            return null;
        }
        this.hasBeenHandled = true;
        return this.content;
    }

    @Override
    public final String toString() {
        return "Event{hasBeenHandled=[" + this.hasBeenHandled + "], content=[" + this.content + "]}";
    }
}
