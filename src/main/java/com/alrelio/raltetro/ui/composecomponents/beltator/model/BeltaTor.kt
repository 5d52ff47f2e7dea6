/*
 * Turns a PIN code result into a localized message through the application instance, and wraps a
 * suspending Retrofit call into a RequestResult instead of letting HTTP failures or errors escape.
 */
package com.alrelio.raltetro.ui.composecomponents.beltator.model

import app.core.MainApplication
import com.alrelio.raltetro.R.string as StringIds

import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

import timber.log.Timber
import java.net.HttpURLConnection

/**
 * The when has no else branch, so each new PinCodeResult value needs its own string here.
 */
fun PinCodeStatus.PinCodeResult.toMessage(): String = when (this) {
    PinCodeStatus.PinCodeResult.Success -> MainApplication.getInstance().getString(StringIds.s_settings_parental_control_pin_code_success)
    PinCodeStatus.PinCodeResult.WrongCode -> MainApplication.getInstance().getString(StringIds.s_settings_parental_control_error_wrong_code)
    PinCodeStatus.PinCodeResult.WrongOtp -> MainApplication.getInstance().getString(StringIds.s_settings_parental_control_error_wrong_otp)
    PinCodeStatus.PinCodeResult.OtpNotSet -> MainApplication.getInstance().getString(StringIds.s_settings_parental_control_error_otp_not_set)
    PinCodeStatus.PinCodeResult.OtpExpired -> MainApplication.getInstance().getString(StringIds.s_settings_parental_control_error_otp_not_expired)
    PinCodeStatus.PinCodeResult.CodeNotSet -> MainApplication.getInstance().getString(StringIds.s_settings_parental_control_error_code_not_set)
}
/**
 * Lets only CancellationException escape: anything else thrown by request becomes Error(UnknownError)
 * carrying its message.
 */
suspend fun makeRequest(request: suspend () -> Response<*>): RequestResult<Any> {
    return try {
        val response = request()
        if (response.isSuccessful) {
            // A successful response without a body, such as a 204, becomes NoContent.
            response.body()?.let { RequestResult.Success.WithContent(it) } ?: RequestResult.Success.NoContent
        } else {
            // Only 400, 401, 404 and 500 get their own exception; a 403, for example, becomes
            // UnknownError with no message, shown as the 01000 code with the generic unknown text.
            when (response.code()) {
                HttpURLConnection.HTTP_BAD_REQUEST -> RequestResult.Error(NetworkException.BadRequest)
                HttpURLConnection.HTTP_UNAUTHORIZED -> RequestResult.Error(NetworkException.Unauthorized)
                HttpURLConnection.HTTP_NOT_FOUND -> RequestResult.Error(NetworkException.NotFound)
                HttpURLConnection.HTTP_INTERNAL_ERROR -> RequestResult.Error(NetworkException.ServerError)
                else -> RequestResult.Error(NetworkException.UnknownError())
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so a cancelled coroutine stops instead of receiving an Error result.
        throw e
    } catch (e: Exception) {
        Timber.e(e, "makeRequest failed")
        // The exception's message, possibly null, is kept for getDisplayMessage.
        RequestResult.Error(NetworkException.UnknownError(e.message))
    }
}
