/*
 * Handles key events for one program cell in the guide. A DPAD press toward the row's edge goes to
 * the callbacks' state update and is consumed. Otherwise, media keys, the info key and any key
 * whose code equals the callbacks' selected position set the view's pressed state and each fire
 * one callback.
 */
package app.resources8;

import android.view.KeyEvent;
import android.view.View;
import epg3.ProgramGuideSchedule;
import com.egeniq.androidtvprogramguide.item.ProgramGuideItemView;

public final class ProgramItemKeyListener implements View.OnKeyListener {

    public final boolean isLeftEdge;
    public final ProgramGuideCallbacks navigator;
    public final ProgramGuideSchedule item;
    public final boolean isRightEdge;
    public final ProgramGuideItemView focusView;

    public ProgramItemKeyListener(boolean isLeftEdge, ProgramGuideCallbacks navigator, ProgramGuideSchedule item, boolean isRightEdge, ProgramGuideItemView focusView) {
        this.isLeftEdge = isLeftEdge;
        this.navigator = navigator;
        this.item = item;
        this.isRightEdge = isRightEdge;
        this.focusView = focusView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Stays false unless a callback fires, so unmatched keys fall through to other handlers.
        boolean result = false;
        // A DPAD press toward the edge of the row is handled by the callbacks
        if (isLeftEdge) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                navigator.updateProgramState(item, isLeftEdge, isRightEdge);
                return true;
            }
        } else if (isRightEdge) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                navigator.updateProgramState(item, isLeftEdge, isRightEdge);
                return true;
            }
        }


        // The last test compares the key code directly with whatever
        // navigator.getSelectedPosition() returns.
        boolean isPress = (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_RECORD
                || keyCode == KeyEvent.KEYCODE_INFO
                || keyCode == navigator.getSelectedPosition());

        // Mirror the key's down/up state on the view
        if (isPress) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                focusView.setPressed(true);
            else if (event.getAction() == KeyEvent.ACTION_UP)
                focusView.setPressed(false);
        }

        // Play acts on key up, the other keys on the first key down; a repeat count above zero
        // never fires a callback.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
            result = true;
            navigator.onProgramPlayed(item);

        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_MEDIA_RECORD) {
            result = true;
            navigator.onProgramClick(item);

        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_INFO) {
            result = true;
            navigator.onProgramRemoved(item);

        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 && keyCode == navigator.getSelectedPosition()) {
            result = true;
            navigator.onProgramFocused(item);
        }


        // True consumes the event so the view does no further handling.
        return result;
    }

}
