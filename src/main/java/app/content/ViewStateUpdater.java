/*
 * Runnable that applies a boolean to a target, chosen by action code. Code 0 sets a feed card
 * holder's item view as selected or not. Any other code treats the target as a View and shows or
 * removes it.
 */
package app.content;

import android.view.View;

public final class ViewStateUpdater implements Runnable {
    public final int action;
    public final Object target;
    public final boolean value;

    public ViewStateUpdater(int i, Object obj, boolean z) {
        this.action = i;
        this.target = obj;
        this.value = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((FeedCardViewHolder) this.target).getItemView().setSelected(this.value);
                return;
            default:
                ((View) this.target).setVisibility(this.value ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
