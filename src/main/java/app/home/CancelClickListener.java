/*
 * Dialog button handler that cancels the JavaScript result it was built with, skipping that step
 * when the result is null, and then cancels the dialog itself.
 */
package app.home;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public CancelClickListener(JsResult jsResult) {
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        JsResult jsResult = this.result;
        if (jsResult != null) {
            jsResult.cancel();
        }
        dialogInterface.cancel();
    }
}
