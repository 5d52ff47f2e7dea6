/*
 * Carries an error response's code and message; two checks compare the code to fixed strings, and
 * technicalError returns the message.
 */
package com.alrelio.raltetro.base.data.repository

import androidx.annotation.Keep
import app.network.ErrorBody2

@Keep
data class ErrorBody(
    val error: String?,
    val message: String?
) : ErrorBody2 {
    fun isCredentialError() = error == INVALID_CREDENTIAL
    fun isMissingParamsError() = error == MISSING_PARAMETERS
    /**
     * A null message yields the text "null" through the string template.
     */
    override fun technicalError(): String = "$message"

    companion object {
        const val INVALID_CREDENTIAL = "invalidCredentials"
        const val MISSING_PARAMETERS = "missingParameters"
    }
}
