/*
 * Typed network failure reasons, turned into coded messages by RequestResult.Error.
 */
package com.alrelio.raltetro.ui.composecomponents.beltator.model

sealed class NetworkException(message: String?) : Exception(message) {
    data class UnknownError(override val message: String? = null) : NetworkException(message) {
        /**
         * Declared in the class body, so it is the same for every instance and is not part of
         * equals.
         */
        val code: String = "01000"
    }
    data object Unauthorized : NetworkException(null)
    data object BadRequest : NetworkException(null)
    data object NotFound : NetworkException(null)
    data object ServerError : NetworkException(null)
}
