/*
 * ViewSpec subtype that overrides only the title, returning the fully qualified background trace
 * event count key; the subtitle comes from ViewSpec.
 */
package app.perf.config;

import app.factory.ViewSpec;

public final class TraceEventCountBackgroundFlag extends ViewSpec {

    public static TraceEventCountBackgroundFlag instance;

    public TraceEventCountBackgroundFlag(int kind) {
        super(kind);
    }

    @Override
    public final String getTitle() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
