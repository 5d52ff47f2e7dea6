/*
 * Performs one deferred UI or state action on b, picked by a when run() executes. Each branch
 * casts b to the type that action needs, so a and b must be paired correctly at construction or
 * run() throws ClassCastException. Every a other than 3 to 8, including 0 to 2 and negative
 * values, takes the default branch.
 */
package androidx.lifecycle;


import androidx.appcompat.app.AlertDialog;

import app.guide.BaseActivity;
import epg2.EpgFragment;
import app.content2.BaseToolbarFragment;
import com.alrelio.raltetro.ui.section.SectionView;

import com.google.android.material.tabs.TabLayout;
import com.alrelio.raltetro.ui.section.SectionView2;

import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several deferred actions; a selects which one.
public final class l_2 implements Runnable {
    /**
     * a selects the branch. Values above 8 scroll b, a SectionView, back to its first item.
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
            // Raises a shared flag so other code holding the same AtomicBoolean sees that this
            // runnable has run.
            case 3:
                ((AtomicBoolean) this.b).set(true);
                return;
            case 4:
                AlertDialog.Builder builder = (AlertDialog.Builder) this.b;
                boolean enabled = BaseActivity.enabled;
                // show() on the builder creates the dialog and displays it; the flag read just
                // above does not affect this.
                builder.show();
                return;
            case 5:
                SectionView2.resetScroll((SectionView2) this.b);
                return;
            case 6:
                ((EpgFragment) this.b).getChannelList().scrollToPosition(0);
                return;
            case 7:
                ((TabLayout) this.b).scrollTo(0, 0);
                return;
            case 8:
                ((BaseToolbarFragment) this.b).refreshDefaultLogo();
                return;
            // This branch also catches every unlisted value of a, so b must then be a SectionView.
            default:
                SectionView.Companion.scrollToTop((SectionView) this.b);
                return;
        }
    }
}
