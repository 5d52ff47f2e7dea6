package app.settings

/**
 * What WebViewActivity does with a page's "app:" command: nothing (the page loads it), close the
 * page, close it reporting a logout or a deleted account, note a paired set-top box, or ask for a
 * restart.
 */
enum class UrlHandling {
    URL_NOT_HANDLED,
    URL_HANDLED_CLOSE,
    URL_HANDLED_LOGOUT,
    URL_HANDLED_ACCOUNT_DELETED,
    URL_HANDLED_STB_PAIRED,
    URL_HANDLED_RESTART,
}
