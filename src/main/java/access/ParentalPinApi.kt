package access

import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import retrofit2.http.Query as t_2

interface ParentalPinApi {
    @yx.f_2("admin/exists")
    suspend fun pinExists(): ux.z_2<PinCodeStatus>

    @yx.o_2("otp")
    suspend fun requestOtp(): ux.z_2<Unit>

    /**
     * The request carries both an otp value and the new code, so an OTP must be at hand to change
     * the PIN.
     */
    @yx.p_2("admin")
    suspend fun updatePin(@t_2("otp") otp: String, @t_2("code") code: String): ux.z_2<PinCodeStatus>

    @yx.f_2("admin/check")
    suspend fun verifyPin(@t_2("code") code: String): ux.z_2<PinCodeStatus>
}
