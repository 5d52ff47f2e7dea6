/*
 * Key listener for a text scroll view placed above a grid. It keeps DPAD down and up with the
 * scroll view while the text can still move that way. Once the text is at its bottom, DPAD down
 * hands focus to the grid. Any key the scroll view does not keep is offered to the handler's
 * KeyInterceptListener.
 */
package moreinfo;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.VerticalGridView;

public final class ScrollKeyListener implements View.OnKeyListener {
    public final VerticalGridView $gridView;
    public final NestedScrollView $scrollView;
    public final MoreInfoViewHandler this$0;

    public ScrollKeyListener(NestedScrollView nestedScrollView, VerticalGridView verticalGridView, MoreInfoViewHandler moreInfoViewHandler) {
        this.$scrollView = nestedScrollView;
        this.$gridView = verticalGridView;
        this.this$0 = moreInfoViewHandler;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // DPAD down: move focus to the grid once the text can't scroll further
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Direction 1 means downward. Returning false lets the scroll view scroll the text
                // itself.
                if (this.$scrollView.canScrollVertically(1)) {
                    return false;
                }
                // If the grid refuses focus, the event falls through to the interceptor below.
                if (this.$gridView.requestFocus()) {
                    return true;
                }
            }
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && this.$scrollView.canScrollVertically(-1)) {
                return false;
            }
        }
        // Reached by key-up events, other keys, a DPAD down the grid refused, and a DPAD up with
        // the text at its top. The event is consumed only if a listener exists and dispatchKey
        // reports it handled.
        MoreInfoViewHandler.KeyInterceptListener keyInterceptListener = this.this$0.getKeyListener();
        if (keyInterceptListener == null || !keyInterceptListener.dispatchKey(keyEvent)) {
            return false;
        }
        return true;
    }
}
