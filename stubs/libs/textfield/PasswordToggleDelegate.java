/*
 * Stand-in for the Material library's password toggle of a text field
 * (com.google.android.material.textfield.PasswordToggleEndIconDelegate), which the library keeps
 * package-private. app.card.MultiActionClickListener (kind 2) toggles the masking of its text field
 * and asks it to refresh its end icon. Only the members that listener uses.
 */
package textfield;

import android.widget.EditText;

public class PasswordToggleDelegate {
    /** The text field whose text is masked or shown. */
    public EditText editText;

    /** Called after the masking changed; the stand-in has no end icon to redraw. */
    public void refresh() {
    }
}
