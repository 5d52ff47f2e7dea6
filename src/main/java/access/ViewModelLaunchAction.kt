package access

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pn.ParentalControlViewModel

/** The view model's request for a verification code, launched on its scope. */
class ViewModelLaunchAction(
    private val receiver: Any?,
) : Function0<Unit> {

    override fun invoke() {
        // The receiver must be a ParentalControlViewModel, or this cast throws ClassCastException.
        val receiverObj = receiver as ParentalControlViewModel
        // Launched in viewModelScope, so the work is cancelled once the view model is cleared.
        receiverObj.viewModelScope.launch { receiverObj.getVerificationCode() }
    }
}
