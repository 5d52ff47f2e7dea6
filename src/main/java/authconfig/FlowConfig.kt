package authconfig

import auth.AuthProvider

/**
 * The settings the login screen gathers before it starts the auth flow: the theme of the flow
 * (given at construction, may be set again) and the providers it offers.
 */
class FlowConfig(var themeResId: Int) {
    var providers: List<AuthProvider> = emptyList()
}
