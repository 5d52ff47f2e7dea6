/*
 * Stand-in for androidx.databinding:databinding-adapters' TextViewBindingAdapter (not served by Maven
 * Central): sets a TextView's text only when it differs, so that a rebind does not move the cursor or
 * call text watchers for nothing.
 */
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(old)) {
                return;
            }
        } else if (text != null && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
