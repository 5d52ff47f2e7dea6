/*
 * ViewSpec subtype with two fixed keys for how often memory is captured in the foreground, in
 * milliseconds: the fully qualified perf key as title and its snake-case form as subtitle.
 */
package app.perf.config;

import app.factory.ViewSpec;

public final class MemoryCaptureForegroundFlag extends ViewSpec {

    public static MemoryCaptureForegroundFlag instance;

    public MemoryCaptureForegroundFlag(int kind) {
        super(kind);
    }

    @Override
    public final String getTitle() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getSubtitle() {
        return "sessions_memory_capture_frequency_fg_ms";
    }
}
