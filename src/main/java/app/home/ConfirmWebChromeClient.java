/*
 * Replaces WebView's JavaScript confirm prompt with an app dialog showing the message, an OK
 * button handled by ActionClickListener and a cancel button that cancels the JsResult. Returning
 * true tells WebView the prompt is handled here and the result will be settled through the
 * JsResult.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ConfirmWebChromeClient extends WebChromeClient {
    @Override // android.webkit.WebChromeClient
    public final boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        if (webView != null) {
            Context context = webView.getContext();
            if (context != null) {
                ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(context);
                confirmDialogBuilder.setMessageText(str2);
                confirmDialogBuilder.setOkButton(new ActionClickListener(0, jsResult));
                confirmDialogBuilder.setCancelButton(new CancelClickListener(jsResult));
                Dialog dialog = confirmDialogBuilder.create();
                // Covers cancellation that does not go through the cancel button, so the JsResult
                // is still settled.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        jsResult.cancel();
                    }
                });
                dialog.show();
                return true;
            }
        }
        // With no view or context the dialog cannot be built, so WebChromeClient's default
        // handling applies.
        return super.onJsConfirm(webView, str, str2, jsResult);
    }
}
