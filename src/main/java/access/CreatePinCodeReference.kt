package access

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pn.ParentalControlViewModel

/** Bound reference to the PIN creation of a [ParentalControlViewModel], launched on its scope. */
class CreatePinCodeReference(
    private val receiver: Any?,
) : Function2<String, String, Unit> {

    override fun invoke(oldPin: String, newPin: String) {
        // The bound receiver must be a ParentalControlViewModel, or this cast throws
        // ClassCastException.
        val viewModel = receiver as ParentalControlViewModel
        // oldPin is the one-time code the service sent and newPin the PIN it is to set.
        viewModel.viewModelScope.launch { viewModel.createNewPinCode(oldPin, newPin) }
    }
}
