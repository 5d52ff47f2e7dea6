/*
 * ViewSpec subtype whose only override returns the fully qualified trace sampling rate key as its
 * title.
 */
package app.perf.config;

import app.factory.ViewSpec;

public final class TraceSamplingFlag extends ViewSpec {

    public static TraceSamplingFlag instance;

    public TraceSamplingFlag(int kind) {
        super(kind);
    }

    @Override
    public final String getTitle() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }
}
