package auth.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import authflow.AuthState
import app.auth.model.FlowParameters
import com.alrelio.auth.AuthMethodPickerActivity
import auth.AuthProvider as IdpConfig

abstract class IdpViewModel(application: Application) : AndroidViewModel(application) {
  /**
   * stateView refers to this same LiveData, so a value set here reaches observers of either field.
   */
  @JvmField
  val state = MutableLiveData<AuthState>()

  // Observe for the different screen states
  @JvmField
  val stateView: MutableLiveData<AuthState> = state

  abstract fun setIdpConfig(idpConfig: IdpConfig)

  /**
   * The result of an activity that the provider started to sign in; a provider that signs in
   * without one, as the email provider does, has nothing to read here.
   */
  open fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {}

  abstract fun selectProvider(
    activity: AuthMethodPickerActivity?,
    providerId: String,
    flowParameters: FlowParameters?
  )
}
