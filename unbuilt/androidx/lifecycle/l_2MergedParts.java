/*
 * What the shrinker merged into androidx.lifecycle.l_2 from library classes: ProcessLifecycleOwner's
 * delayed pause/stop dispatch, SmoothStreaming's manifest reload and Compose's measure-and-layout
 * pass of its owner view, on those libraries' private and shrunk names, so it stays out of the
 * build while l_2 builds without it.
 */
package androidx.lifecycle;

import android.os.Trace;
import androidx.compose.ui.platform.c_2;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import base.VoidResult;

public final class l_2MergedParts implements Runnable {
    public final int a;
    public final Object b;

    public l_2MergedParts(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.b);
                return;
            case 1:
                SsMediaSource.a((SsMediaSource) this.b);
                return;
            case 2:
                c_2 ownerView = (c_2) this.b;
                // Each step sits in its own try/finally, so its trace section is closed even if
                // the step throws. Layout runs before the semantics check.
                Trace.beginSection("measureAndLayout");
                try {
                    ownerView.g_4.a(true);
                    VoidResult result = VoidResult.INSTANCE;
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    ownerView.e();
                } finally {
                    Trace.endSection();
                }
                // O is cleared only after both steps finish. If either step throws, O stays set.
                ownerView.O = false;
                return;
        }
    }
}
