package app.settings;

import app.account.AccountUtils;
import app.analytics.Analytics;

/**
 * Web view result listener that tracks logout and account deletion as consent analytics events.
 * After tracking, it flags an already-displayed notice through AccountUtils, but only when the
 * handler's inner listener is set.
 */
public final class WebViewLogoutCallback implements WebViewLauncher.WebViewResultListener {
    public final PreferenceClickHandler listener;

    public WebViewLogoutCallback(PreferenceClickHandler preferenceClickHandler) {
        this.listener = preferenceClickHandler;
    }

    @Override
    public final void onLogout() {
        Analytics analytics = Analytics.INSTANCE;
        Analytics.ConsentAction action = Analytics.ConsentAction.logOut;
        Analytics.track(action);
        // Tracking happens first and always; the notice is sent only when a listener is attached.
        if (this.listener.listener != null) {
            AccountUtils.notifyAlreadyDisplayed("From webview logout");
        }
    }

    @Override
    public final void onAccountDeleted() {
        Analytics analytics = Analytics.INSTANCE;
        Analytics.track(Analytics.ConsentAction.deleteAccount);
        // Same guard as logout, with its own message naming account deletion as the source.
        if (this.listener.listener != null) {
            AccountUtils.notifyAlreadyDisplayed("From webview account deletion");
        }
    }
}
