/*
 * ViewSpec subtype giving the session sampling rate's fully qualified perf key as title and
 * sessions_sampling_percentage as its short subtitle key.
 */
package app.perf.config;

import app.factory.ViewSpec;

public final class SessionSamplingFlag extends ViewSpec {

    public static SessionSamplingFlag instance;

    public SessionSamplingFlag(int kind) {
        super(kind);
    }

    @Override
    public final String getTitle() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getSubtitle() {
        return "sessions_sampling_percentage";
    }
}
