package access

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.contracts.ContextCheck
import beltator.RemoteParentalControlRepositoryImpl
import beltator.checkPinCodeStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes the entered PIN and passes it, with the dialog and both state holders, to
 * the PIN check.
 */
class PinCreateHandler(
    val scope: kotlinx.coroutines.CoroutineScope,
    val repository: RemoteParentalControlRepositoryImpl,
    val dialog: AlertDialog,
    val navigator: ContextCheck,
    val context: Context,
    val onSuccess: () -> Unit,
    val isSubmitting: androidx.compose.runtime.MutableState<Boolean>,
    val isError: androidx.compose.runtime.MutableState<Boolean>
) : (String) -> Unit {
    /**
     * Nothing here reads isSubmitting, so every call starts its own coroutine.
     */
    override fun invoke(pinCode: String) {
        // Submit the entered PIN on the IO dispatcher
        scope.launch(Dispatchers.IO) {
            checkPinCodeStatus(repository, pinCode, dialog, navigator, context, onSuccess, { isSubmitting.value = it }, { isError.value = true })
        }
    }
}
