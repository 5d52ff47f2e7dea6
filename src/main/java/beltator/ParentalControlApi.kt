package beltator

import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult

/**
 * The PIN service's calls for setting a PIN with its one-time code. Both results hold the
 * service's answer as Any, so callers cast it themselves.
 */
interface ParentalControlApi {
    suspend fun validatePinCode(otp: String, pinCode: String): RequestResult<Any>

    suspend fun getPinCodeStatus(): RequestResult<Any>
}
