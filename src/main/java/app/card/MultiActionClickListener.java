/*
 * Picks one action by the int selector and casts target to the class that action needs. The
 * actions resume a series through the bar presenter, toggle password masking on a text field,
 * report a channel-list click from player controls, or hand off to a Didomi helper.
 */
package app.card;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.alrelio.raltetro.ui.card.ButtonsBarView;
import com.alrelio.raltetro.ui.player.PlayerControlsView2;

import io.didomi.sdk.o6_2;
import io.didomi.sdk.view.ctv.DidomiTVSwitch;

import textfield.PasswordToggleDelegate;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public MultiActionClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                ((ButtonsBarView) target).presenter.requestResumeSeries();
                return;
            case 1:
                o6_2.s((DidomiTVSwitch) target, view);
                return;
            case 2:
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) target;
                TextView editText = toggleDelegate.editText;
                if (editText != null) {
                    // The selection end is read before the masking changes so the cursor can be
                    // put back afterwards: a cursor at 5 stays at 5 after toggling. A value of -1,
                    // meaning no selection, is not restored.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView currentText = toggleDelegate.editText;
                    // Masks the text unless it is already masked, so each click flips between
                    // hidden and shown.
                    if (currentText == null || !(currentText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        toggleDelegate.editText.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    toggleDelegate.refresh();
                    return;
                }
                return;
            default:
                // Any selector other than 0, 1 or 2 lands here, and the click is ignored when no
                // callback is set.
                PlayerControlsView2.Callback callback = ((PlayerControlsView2) target).callbackExt;
                if (callback != null) {
                    callback.onChannelListClicked();
                    return;
                }
                return;
        }
    }
}
