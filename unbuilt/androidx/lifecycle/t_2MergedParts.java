/*
 * What the shrinker merged into androidx.lifecycle.t_2 from library classes: ViewModelLazy's
 * default creation extras and Compose lifecycle's LocalLifecycleOwner default, on their shrunk
 * names, so it stays out of the build while t_2 builds without it.
 */
package androidx.lifecycle;

import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import kotlin.jvm.functions.Function0;

public final class t_2MergedParts implements Function0 {
    public final int a;

    public t_2MergedParts(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ViewModelLazy.a();
            case 1:
                return LocalLifecycleOwnerKt.a();
        }
        return null;
    }
}
