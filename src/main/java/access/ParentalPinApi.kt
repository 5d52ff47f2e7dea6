/*
 * Retrofit interface with four suspend calls: check whether a PIN exists, request an OTP, replace
 * the PIN using the OTP and new code as query parameters, and verify a code.
 */
package access

import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import retrofit2.http.Query

interface ParentalPinApi {
    @retrofit2.http.GET("admin/exists")
    suspend fun pinExists(): retrofit2.Response<PinCodeStatus>

    @retrofit2.http.POST("otp")
    suspend fun requestOtp(): retrofit2.Response<Unit>

    @retrofit2.http.PUT("admin")
    suspend fun updatePin(@Query("otp") otp: String, @Query("code") code: String): retrofit2.Response<PinCodeStatus>

    @retrofit2.http.GET("admin/check")
    suspend fun verifyPin(@Query("code") code: String): retrofit2.Response<PinCodeStatus>
}
