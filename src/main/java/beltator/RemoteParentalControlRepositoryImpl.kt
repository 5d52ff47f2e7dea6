/*
 * Implements both the gate and the parental-control API against a remote service, using a Retrofit
 * client built on first use. Showing the PIN dialog first asks the service whether a PIN exists,
 * then shows either a Compose dialog inside a confirm dialog or the default creation flow. Status,
 * OTP and PIN-update calls each go through makeRequest, which wraps the outcome as a
 * RequestResult. Local PIN state is never consulted: isPinCodeSet always returns false and the
 * feature always reports enabled.
 */
package beltator

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import access.ParentalPinApi
import access.ParentalPinDialogs
import app.common.CommonAppManager
import app.contracts.ContextCheck
import app.diamond.AuthInterceptor
import app.feed10.HttpClientProvider
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import com.alrelio.raltetro.ui.composecomponents.beltator.model.makeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Implementation of [BeltaTorDialogs] that communicates with a remote
 * parental control service.
 */
class RemoteParentalControlRepositoryImpl(baseUrl: String, realm: String) : BeltaTorDialogs, ParentalControlApi {

    /**
     * Lazy so the API client is built on first use rather than when the gate is created. Its
     * calls carry the session's token.
     */
    val api: ParentalPinApi by lazy {
        // Retrofit rejects a base URL whose path does not end in a slash. A bad setting therefore
        // fails on the first access of api, not when the gate is created.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(HttpClientProvider.newClientBuilder(false, false).addInterceptor(AuthInterceptor(false)).build())
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(ParentalPinApi::class.java)
    }


    override fun showPinCodeDialog(activity: FragmentActivity, data: ContextCheck, onPrepared: (() -> Unit)?, onResult : (()-> Unit)?) {
        // The coroutine starts on the main thread and is tied to the activity's lifecycle. Only
        // the pin-exists request moves to IO.
        activity.lifecycleScope.launch {
            // ui thread
            var dialog: AlertDialog? = null
            // onPrepared runs after this network check, so a caller's loading state covers the
            // round trip.
            val isDefined = isParentalControlDefined()
            onPrepared?.invoke()
            if (isDefined) {
                // The television flag is what is passed as createPin to the Compose content.
                val isLocked = CommonAppManager(activity).config.isTelevision
                val composeView = ComposeView(activity)
                composeView.setContent {
                    ParentalPinDialogs.parentalControlDialogContent(
                        context = data,
                        createPin = isLocked,
                        parentalControl = this@RemoteParentalControlRepositoryImpl,
                        dialog = dialog,
                        onDone = onResult,
                        activity = activity
                    )
                }
                // dialog is declared before the content so the lambda can refer to it. It is
                // assigned only when show() returns.
                dialog = ConfirmDialogBuilder(activity).apply {
                    setCustomView(composeView)
                }.show()
            } else {
                // This creation flow runs both when the service reports no PIN and when the
                // existence check fails.
                ParentalPinDialogs.showParentalControlDialog(
                    activity = activity,
                    context = data,
                    createPin = true,
                    onSuccess = { onResult?.invoke() }
                )
            }
        }
    }

    override fun isParentalControlEnabled(context: Context): Boolean = true

    override suspend fun validatePinCode(
        otp: String,
        pinCode: String
    ): RequestResult<Any> =
            makeRequest { api.updatePin(
            otp = otp,
            code = pinCode
            ) }

    override fun isPinCodeSet(context: Context): Boolean = false

    override fun showSettingsDialog(activity: FragmentActivity) {
        ParentalPinDialogs.showParentalControlDialogDefault(activity, null, null, 8)
    }

    override fun openBeltaTor(activity: Activity) {
        // The remote gate has no setup screen to open; calling this always throws.
        throw NotImplementedError()
    }

    override suspend fun getPinCodeStatus(): RequestResult<Any> =
        makeRequest { api.requestOtp() }

    suspend fun isParentalControlDefined(): Boolean {
        val isParentalControlDefined = withContext(Dispatchers.IO) {
            makeRequest { api.pinExists() }
        }
        // Only a content response whose status is Success counts as defined. Errors, empty
        // responses and other statuses all return false.
        return isParentalControlDefined is RequestResult.Success.WithContent && (isParentalControlDefined.data as PinCodeStatus).result == PinCodeStatus.PinCodeResult.Success
    }
}
