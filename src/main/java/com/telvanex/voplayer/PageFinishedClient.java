/*
 * WebViewClient that reacts when the subtitle page finishes loading. It marks the SubtitleWebView
 * as loaded and reapplies its stored resolution, custom style and UI-on-top setting. It then loads
 * any pending style URL that was held back until the page was ready.
 */
package com.telvanex.voplayer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageFinishedClient extends WebViewClient {
    public final SubtitleWebView player;

    public PageFinishedClient(SubtitleWebView p) {
        super();
        player = p;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        
        player.pageLoaded = true;
        player.setMaxResolution(player.videoWidth, player.videoHeight);
        player.injectCustomStyle2(player.customStyle);
        player.setUiOnTop(player.uiOnTop);
        // The pending flag is cleared only when a style URL is present; with a null pendingStyle
        // it stays set.
        if( true == player.hasPendingSubtitle && player.pendingStyle != null ) {
            player.loadUrl(player.pendingStyle);
            player.hasPendingSubtitle = false;
        }
    }
}
