package beltator

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import access.ParentalPinApi
import access.ParentalPinDialogs
import access.PinCodeDialogHost
import app.common.CommonAppManager
import app.contracts.ContextCheck
import app.diamond.UriProvider
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import com.alrelio.raltetro.ui.composecomponents.beltator.model.makeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementation of [BeltaTorDialogs] that communicates with a remote
 * parental control service.
 */
class RemoteParentalControlRepositoryImpl(baseUrl: String, realm: String) : BeltaTorDialogs, ParentalControlApi {

    /**
     * Lazy so the API client is built on first use rather than when the gate is created.
     */
    private val api: Lazy<ParentalPinApi> = lazy {
        UriProvider(
            baseUrl = baseUrl,
            realm = realm
        ).create()
    }

    private fun getApi(): ParentalPinApi = api.value


    override fun showPinCodeDialog(activity: FragmentActivity, data: ContextCheck, onPrepared: (() -> Unit)?, onResult : (()-> Unit)?) {
        // Tied to the activity's lifecycle, so the work is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            // ui thread
            var dialog: AlertDialog? = null
            // The remote status is fetched before choosing which dialog to show, so onPrepared
            // only runs after this returns.
            val isDefined = isParentalControlDefined()
            onPrepared?.invoke()
            if (isDefined) {
                val isLocked = CommonAppManager(activity).config.enabled
                val composeView = ComposeView(activity)
                composeView.setContent {
                    PinCodeDialogHost(
                        check = data,
                        isLocked = isLocked,
                        repository = this@RemoteParentalControlRepositoryImpl,
                        dialog = dialog,
                        onResult = onResult,
                        activity = activity
                    )
                }
                dialog = ConfirmDialogBuilder(activity).apply {
                    setCustomView(composeView)
                }.show()
            } else {
                // When the remote service reports no usable PIN, the generic PIN dialog is shown
                // and may be skipped.
                ParentalPinDialogs.showParentalPinDialog(
                    activity = activity,
                    data = data,
                    allowSkip = true,
                    onResult = onResult
                )
            }
        }
    }

    /**
     * Always true for the remote implementation, regardless of context.
     */
    override fun isParentalControlEnabled(context: Context): Boolean = true

    override suspend fun createPinCode(
        pinCode: String,
        confirmPinCode: String
    ): RequestResult =
            makeRequest { getApi().updatePin(
            pinCode = pinCode,
            confirmPinCode = confirmPinCode
            ) }

    /**
     * Always false for the remote implementation.
     */
    override fun isPinCodeSet(context: Context): Boolean = false

    override fun showSettingsDialog(activity: FragmentActivity) {
        ParentalPinDialogs.showParentalPinDialogWithDefaults(activity, null)
    }

    override fun openBeltaTor(activity: Activity) {
        throw NotImplementedError()
    }

    override suspend fun sendOtpEmail(): RequestResult =
        makeRequest { getApi().requestOtp() }

    suspend fun isParentalControlDefined(): Boolean {
        // The request runs on the IO dispatcher so the calling main-thread coroutine is not
        // blocked.
        val isParentalControlDefined = withContext(Dispatchers.IO) {
            makeRequest { getApi().fetchStatus() }
        }
        // Only content whose result is Success counts as defined; no content or an error is
        // treated as not defined.
        return isParentalControlDefined is RequestResult.Success.WithContent && isParentalControlDefined.data.result == PinCodeStatus.PinCodeResult.Success
    }
}
