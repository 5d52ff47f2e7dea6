/*
 * ViewSpec subtype giving the fully qualified key for the maximum session length in minutes as
 * title and its snake-case form as subtitle.
 */
package app.perf.config;

import app.factory.ViewSpec;

public final class SessionsMaxDurationFlag extends ViewSpec {

    public static SessionsMaxDurationFlag instance;

    public SessionsMaxDurationFlag(int kind) {
        super(kind);
    }

    @Override
    public final String getTitle() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String getSubtitle() {
        return "sessions_max_length_minutes";
    }
}
