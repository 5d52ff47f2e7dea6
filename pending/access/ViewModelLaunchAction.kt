package access

import androidx.lifecycle.viewModelScope
import pn.GetVerificationCodeAction
import pn.ParentalControlViewModel

class ViewModelLaunchAction(
    paramCount: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    functionName: String,
    signature: String,
    actionId: Int
) : kotlin.jvm.internal.j_2(
    paramCount,
    receiver,
    ownerClass,
    functionName,
    signature,
    actionId
), Function0<Unit> {

    override fun invoke() {
        // The receiver must be a ParentalControlViewModel, or this cast throws ClassCastException.
        val receiverObj = receiver as ParentalControlViewModel
        // Launched in viewModelScope, so the work is cancelled once the view model is cleared.
        sv.f_2.d(receiverObj.viewModelScope, null, null, GetVerificationCodeAction(receiverObj, null), 3)
    }
}
