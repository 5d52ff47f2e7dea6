/*
 * The outcome of a request: success with or without data, or an error wrapping a NetworkException.
 */
package com.alrelio.raltetro.ui.composecomponents.beltator.model

import app.core.MainApplication
import com.alrelio.raltetro.R.string as StringIds

/**
 * out T lets NoContent and Error, typed with Nothing, stand in for any RequestResult<T>.
 */
sealed class RequestResult<out T> {

    sealed class Success<T> : RequestResult<T>() {
        data class WithContent<T>(val data: T) : Success<T>()
        data object NoContent : Success<Nothing>()
    }

    data class Error(val exception: NetworkException) : RequestResult<Nothing>() {
        /**
         * Prefixes the code: NotFound gives "00404: " plus its string, and UnknownError("timeout")
         * gives "01000: timeout"; a null message falls back to the generic text.
         */
        fun getDisplayMessage(): String = when (exception) {
            is NetworkException.Unauthorized -> "00401: " + MainApplication.getInstance().getString(StringIds.s_network_request_error_unauthorized)
            is NetworkException.NotFound -> "00404: " + MainApplication.getInstance().getString(StringIds.s_network_request_error_not_found)
            is NetworkException.BadRequest -> "00400: " + MainApplication.getInstance().getString(StringIds.s_network_request_error_bad_request)
            is NetworkException.ServerError -> "00500: " + MainApplication.getInstance().getString(StringIds.s_network_request_error_server)
            is NetworkException.UnknownError -> "${exception.code}: " + (exception.message ?: MainApplication.getInstance().getString(StringIds.s_network_request_error_unknown))
        }
    }


}
