package androidx.media3.exoplayer.analytics;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

/** The consent SDK's own ready callback that the shrinker merged into PersonalDataDeleteMapper (Didomi's internal a(Didomi, String)). */
final class PersonalDataDeleteMapperMergedParts2 implements DidomiCallable {
    final Object b;
    final Object c;

    PersonalDataDeleteMapperMergedParts2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    @Override // io.didomi.sdk.functionalinterfaces.DidomiCallable
    public void call() {
        Didomi.a((Didomi) this.b, (String) this.c);
    }
}
