package app.setup;

import app.services.DefaultService;

import kotlin.jvm.functions.Function0;

/**
 * LazyProvider's kind 1, which nothing constructs: a lazy of app.services.DefaultService.instance, a class that
 * exists nowhere in the tree. LazyProvider keeps its other kinds (PlaybackHelper's PrefsStore lazy among them).
 */
public final class LazyProviderMergedParts implements Function0 {
    public final int kind;

    public LazyProviderMergedParts(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return DefaultService.instance;
            default:
                return null;
        }
    }
}
