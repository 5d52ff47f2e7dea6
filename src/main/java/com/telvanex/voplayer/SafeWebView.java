/*
 * WebView subclass carrying state, ready and active flags; destroy acts only while active and
 * clears that flag first.
 */
package com.telvanex.voplayer;

import android.webkit.WebView;

public final class SafeWebView extends WebView {
    public int state;
    public boolean ready;
    public boolean active;

    @Override
    public final void destroy() {
        if (this.active) {
            this.active = false;
            throw null;
        }
    }

    protected SafeWebView() {
        super(null);
    }
}
