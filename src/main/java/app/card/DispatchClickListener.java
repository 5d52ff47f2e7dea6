/*
 * Routes a click to one of four actions chosen by the selector given at construction, with target
 * holding the object that action works on. The target's class must match the selector, or the cast
 * in onClick throws ClassCastException.
 */
package app.card;

import android.view.View;

import com.alrelio.raltetro.ui.card.ButtonsBarView;
import com.alrelio.raltetro.ui.section.SectionView;

import io.didomi.sdk.view.mobile.DidomiToggle;

public final class DispatchClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public DispatchClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                // Selector 0 forwards the click to the bar's listener and does nothing when no
                // listener is set.
                ButtonsBarView buttonsBarView = (ButtonsBarView) target;
                ButtonsBarView.Listener listener = buttonsBarView.listener;
                if (listener != null) {
                    listener.onButtonClicked();
                    return;
                }
                return;
            case 1:
                io.didomi.sdk.notice.ctv.a_2.X0((io.didomi.sdk.notice.ctv.a_2) target, view);
                return;
            case 2:
                DidomiToggle.a((DidomiToggle) target, view);
                return;
            default:
                // Any selector other than 0, 1 or 2 lands here. Posting defers the scroll until
                // the view's message queue runs it, after the current click has been handled.
                SectionView sectionView = (SectionView) target;
                int defaultIndex = SectionView.DEFAULT_INDEX;
                sectionView.post(() -> SectionView.Companion.scrollToTop((SectionView) target));
                return;
        }
    }
}
