package access

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.contracts.ContextCheck
import beltator.RemoteParentalControlRepository

/**
 * Takes the entered PIN and passes it, with the dialog and both state holders, to
 * PinCodeSubmitCoroutine.
 */
class PinCreateHandler(
    val scope: kotlinx.coroutines.CoroutineScope,
    val repository: RemoteParentalControlRepository,
    val dialog: AlertDialog,
    val navigator: ContextCheck,
    val context: Context,
    val onSuccess: () -> Unit,
    val isSubmitting: t0.e1_2<Boolean>,
    val isError: t0.e1_2<Boolean>
) : (String) -> Unit {
    /**
     * Nothing here reads isSubmitting, so every call starts its own coroutine.
     */
    override fun invoke(pinCode: String) {
        // Submit the entered PIN on the IO dispatcher
        sv.f_2.d(
            scope,
            zv.b_2.a,
            null,
            PinCodeSubmitCoroutine(repository, pinCode, dialog, navigator, context, onSuccess, isSubmitting, isError, null),
            2
        )
    }
}
