package com.alrelio.raltetro.ui.composecomponents.beltator.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The PIN service's answer, {"status": "<result>"}; the result is null when the key is absent. */
@JsonClass(generateAdapter = true)
data class PinCodeStatus(@Json(name = "status") val result: PinCodeResult?) {
    /** Read by name from the service's status. */
    enum class PinCodeResult { Success, WrongCode, WrongOtp, OtpNotSet, OtpExpired, CodeNotSet }

    /** The message the user is shown for this answer. */
    val text: String get() = result?.toMessage() ?: ""
}
