/*
 * Key listener picked by kind: kind 0 passes each event to the details overview view's onKeyDown
 * and returns false so the event keeps moving on; other kinds defer to Q7.S0 and return its
 * answer.
 */
package app.rows;

import android.view.KeyEvent;
import android.view.View;

import io.didomi.sdk.Q7;

public final class KeyListenerAdapter implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0: {
                DetailsRowViewHolder target = (DetailsRowViewHolder) this.target;
                // There is no action check, so key-up events reach onKeyDown as well as key-down
                // ones.
                target.overviewViewHolder.view.onKeyDown(event.getKeyCode(), event);
                return false;
            }
            default: {
                return Q7.S0((Q7) target, view, keyCode, event);
            }
        }
    }
}
