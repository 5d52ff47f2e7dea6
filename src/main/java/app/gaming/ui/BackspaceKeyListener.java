/*
 * Key listener for one field of the TV code entry dialog, where index is the field's position in
 * dialog.getCodeFields(). Pressing backspace steps back one field.
 */
package app.gaming.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class BackspaceKeyListener
        implements View.OnKeyListener {
    public final int index;
    public final EnterTvCodeDialog dialog;

    public BackspaceKeyListener(int i, EnterTvCodeDialog enterTvCodeDialog) {
        this.index = i;
        this.dialog = enterTvCodeDialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // On backspace press, clear the previous code field and move focus to it
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && this.index > 0) {
            EditText previousField = this.dialog.getCodeFields()[this.index - 1];
            previousField.setText(null);
            previousField.requestFocus();
        }
        // Returning false leaves the key event unconsumed, so the focused field's normal delete
        // handling still runs.
        return false;
    }
}
