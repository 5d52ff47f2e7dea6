package androidx.lifecycle;


import androidx.fragment.app.FragmentActivity;

import app.content2.HubsView;




// Runs one of several deferred actions; a selects which one.
public final class ShowErrorRunnable implements Runnable {
    /**
     * a selects the branch that run() takes. Any value above 7 falls to the default branch, which
     * casts b to FragmentActivity and then to HubsView.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public ShowErrorRunnable(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            default:
                HubsView hubsView = (HubsView) ((FragmentActivity) this.b);
                hubsView.hideProgress();
                hubsView.showMessage((String) this.c, null, true);
                return;
        }
    }
}
