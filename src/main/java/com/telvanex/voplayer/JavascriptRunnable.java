/*
 * Holds a web view and a script, and when run evaluates the script in that view without a result
 * callback.
 */
package com.telvanex.voplayer;

public final class JavascriptRunnable implements Runnable {
    public final SafeWebView webView;
    public final String script;

    public JavascriptRunnable(SafeWebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        this.webView.evaluateJavascript(this.script, null);
    }
}
