/*
 * Calls the repository's unregister request through `safeApiCall` and reports the outcome on two
 * channels of the view model. Success sends null to both; failure sends the same error to both,
 * devices channel first.
 */
package app.login

import app.repository.RequestResult
import app.repository.UnregisterDeviceLambda

public suspend fun unregisterDevice(
    viewModel: DeviceRegistrationViewModel,
    deviceId: String,
    deviceName: String,
    deviceToken: String
) {
    val result = viewModel.repository.safeApiCall {
        UnregisterDeviceLambda(viewModel.repository, deviceId, deviceName, deviceToken)()
    }
    when (result) {
        is RequestResult.Success -> {
            viewModel.devicesEventChannel.emit(null)
            viewModel.registerEventChannel.emit(null)
        }
        is RequestResult.Error -> {
            viewModel.devicesEventChannel.emit(result.error)
            viewModel.registerEventChannel.emit(result.error)
        }
    }
}
