/*
 * Keeps the configuration given to setIdpConfig. On selectProvider it sets Empty, then either
 * Failure when no configuration was set or Success(0). The activity, provider id and flow
 * parameters are not read.
 */
package auth.viewmodel

import android.app.Application
import authflow.AuthState
import app.auth.model.FlowParameters
import com.alrelio.auth.AuthMethodPickerActivity
import auth.AuthProvider as IdpConfig

class IdpViewModelImpl(application: Application) : IdpViewModel(application) {
  @JvmField
  var idpConfig: IdpConfig? = null

  override fun setIdpConfig(idpConfig: IdpConfig) {
    this.idpConfig = idpConfig
  }

  override fun selectProvider(
    activity: AuthMethodPickerActivity?,
    providerId: String,
    flowParameters: FlowParameters?
  ) {
    state.value = AuthState.Empty
    if (idpConfig == null) {
      val e = Exception("idpConfig is null")
      state.value =
        AuthState.Failure(
          e
        )
      return
    }
    // Expose the success state
    state.value = AuthState.Success(0)
  }
}
