package auth

import android.view.View
import app.ui3.CommonUtils
import auth.viewmodel.IdpViewModel
import com.alrelio.auth.AuthMethodPickerActivity

/** A provider's button in the sign-in picker: a click selects that provider for the flow. */
class ProviderClickListener(
    private val activity: AuthMethodPickerActivity,
    private val viewModel: IdpViewModel,
    private val authProvider: AuthProvider,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewModel.selectProvider(activity, authProvider.providerId, CommonUtils.getAuthFlowParams(activity.intent))
    }
}
