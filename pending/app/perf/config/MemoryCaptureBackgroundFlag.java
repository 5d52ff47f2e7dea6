/*
 * ViewSpec subtype with two fixed keys for how often memory is captured in the background, in
 * milliseconds: the fully qualified perf key as title and its snake-case form as subtitle.
 */
package app.perf.config;

import app.factory.ViewSpec;

public final class MemoryCaptureBackgroundFlag extends ViewSpec {

    public static MemoryCaptureBackgroundFlag instance;

    public MemoryCaptureBackgroundFlag(int kind) {
        super(kind);
    }

    @Override
    public final String getTitle() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    @Override
    public final String getSubtitle() {
        return "sessions_memory_capture_frequency_bg_ms";
    }
}
