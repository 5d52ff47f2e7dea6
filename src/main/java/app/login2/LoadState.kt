package app.login2

/**
 * The app's login and loading states, as published by [LoginStateManager] and the login screens.
 */
enum class LoadState {
    STOPPED,
    UNCONFIGURED,
    UNREGISTERED,
    LOGIN_IN_PROGRESS,
    LOGIN_COMPLETE,
    GUEST_COMPLETE,
    LOGIN_ERROR,
    LOGGING,
    VIP_LOGIN_SUCCESS,
    GENERIC_LOGGING,
    GENERIC_SHOW_SCREEN,
    GENERIC_LOGIN_SUCCESS,
    GENERIC_LOGIN_FAILED,
    ACCOUNT_EXPIRED,
    EMPTY_USERDATA,
    EMPTY_PACKAGES,
    COMPLETE,
    PARTIAL,
}
