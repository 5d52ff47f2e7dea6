package androidx.lifecycle;

import android.os.Trace;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.c_2;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import base.VoidResult;
import app.guide.BaseActivity;
import epg2.EpgFragment;
import app.content2.BaseToolbarFragment;
import work.PendingAction;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.raltetro.ui.section.SectionView2;

import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several deferred actions; a selects which one.
public final class l_2 implements Runnable {
    /**
     * a selects the branch. Values above 8 run b as a PendingAction.
     */
    public final int a;
    public final Object b;

    public l_2(int kind, Object target) {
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
            // Sets the shared flag, so every holder of this AtomicBoolean sees true afterwards.
            case 3:
                ((AtomicBoolean) this.b).set(true);
                return;
            case 4:
                AlertDialog.Builder builder = (AlertDialog.Builder) this.b;
                // The flag that is read here does not gate anything, and the dialog is always
                // shown.
                boolean enabled = BaseActivity.enabled;
                builder.show();
                return;
            case 5:
                SectionView2.onPosted((SectionView2) this.b);
                return;
            case 6:
                ((EpgFragment) this.b).getRecyclerView().l0(0);
                return;
            case 7:
                ((TabLayout) this.b).scrollTo(0, 0);
                return;
            case 8:
                ((BaseToolbarFragment) this.b).refreshDefaultLogo();
                return;
            default:
                ((PendingAction) this.b).execute();
                return;
        }
    }
}
