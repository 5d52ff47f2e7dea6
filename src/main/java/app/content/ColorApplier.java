/*
 * Runnable that applies an int to a target, chosen by action code. For code 0 the target is an
 * EpgTile, whose view gets a background color. For any other code the target and int are passed to
 * D6.b.b.
 */
package app.content;

import android.view.View;

import androidx.core.content.ContextCompat;

import io.didomi.sdk.D6;

public final class ColorApplier implements Runnable {
    public final int action;
    public final Object target;
    public final int argument;

    /**
     * The first int becomes argument and the second becomes action, the reverse of their field
     * order.
     */
    public ColorApplier(int i, int i2, Object obj) {
        this.action = i2;
        this.target = obj;
        this.argument = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    View view = ((EpgTile) this.target).view;
                    // argument is a color resource id, resolved against the view's own context by
                    // ContextCompat.getColor.
                    view.setBackgroundColor(ContextCompat.getColor(view.getContext(), this.argument));
                    return;
                }
            default:
                D6.b.b((D6) this.target, this.argument);
                return;
        }
    }
}
