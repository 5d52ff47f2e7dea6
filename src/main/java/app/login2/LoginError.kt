/*
 * Holds a login failure's message and an optional code, compared by value.
 */
package app.login2

data class LoginError(val message: String, val code: String?)
