package app.dialog

import android.os.Bundle

/**
 * The sign-in button of one auth provider. Its [Builder] names the provider (the key under which
 * the provider is entered in the consent registry, "email" unless given) and the parameters its
 * view is built with; the login screen turns both into an [auth.AuthProvider].
 */
class Dialog2 {
    class Builder @JvmOverloads constructor(val providerId: String = "email") {
        val params: Bundle = Bundle()
    }
}
