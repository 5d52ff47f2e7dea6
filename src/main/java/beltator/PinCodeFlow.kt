/*
 * Checks a PIN against the remote repository and sends the outcome to one of four UI actions, each
 * run on the main dispatcher. onStatus(true) is called before the request and onStatus(false)
 * after the chosen action returns. A status whose result is Success dismisses through the success
 * action. Any other status shows a status message. An empty response runs the failure action, and
 * a request error shows an error message through onError.
 */
package beltator

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.contracts.ContextCheck
import app.service.ParentalControlManager
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult
import com.alrelio.raltetro.ui.composecomponents.beltator.model.makeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkPinCodeStatus(repository: RemoteParentalControlRepositoryImpl,pinCode: String, dialog: AlertDialog,check: ContextCheck?, context: Context?, onSuccess : (()->Unit)?,onStatus : (Boolean)-> Unit,onError : (String?)-> Unit){
    // The context must be set, since the manager is reached through it.
    val manager = ParentalControlManager.getInstance(context!!)
    onStatus(true)
    val result = makeRequest {
        repository.validatePinCodeCoroutine(pinCode)
    }
    when (result) {
        is RequestResult.Success.WithContent -> {
            // The cast assumes the content is a PinCodeStatus; any other content type throws
            // ClassCastException before an action runs.
            when ((result.data as PinCodeStatus).result) {
                PinCodeStatus.PinCodeResult.Success -> {
                    // The actions work on the dialog and views, so they switch to the main
                    // dispatcher even when this function is called from a background one.
                    withContext(Dispatchers.Main) {
                        ValidatePinCodeDismissAction(dialog, manager, check, context, onSuccess, null).invokeSuspend(Unit)
                    }
                }
                else -> {
                    withContext(Dispatchers.Main) {
                        ValidatePinCodeStatusMessage(context, result, null, onError).invokeSuspend(Unit)
                    }
                }
            }
        }
        is RequestResult.Success.NoContent -> {
            withContext(Dispatchers.Main) {
                ValidatePinCodeFailureAction(dialog, manager, check, context, onSuccess, null).invokeSuspend(Unit)
            }
        }
        is RequestResult.Error -> {
            withContext(Dispatchers.Main) {
                PinCodeErrorMessageAction(context, result, null, onError).invokeSuspend(Unit)
            }
        }
    }
    onStatus(false)
}
