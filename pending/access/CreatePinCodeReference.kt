package access

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import pn.CreateNewPinCodeAction
import pn.ParentalControlViewModel

/** Bound reference to the PIN creation of a [ParentalControlViewModel], launched on its scope. */
class CreatePinCodeReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<String, String, Unit> {

    override fun invoke(oldPin: String, newPin: String) {
        // The bound receiver must be a ParentalControlViewModel, or this cast throws
        // ClassCastException.
        val viewModel = receiver as ParentalControlViewModel
        // The action takes newPin before oldPin, the reverse of this function's parameter order.
        sv.f_2.d(viewModel.viewModelScope, null, null, CreateNewPinCodeAction(viewModel, newPin, oldPin, null), 3)
    }
}
