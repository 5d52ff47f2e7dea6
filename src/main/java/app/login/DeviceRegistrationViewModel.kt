/*
 * Runs the device list, unregister and register requests on the IO dispatcher and publishes their
 * outcomes as flows for the login screens. Data goes to two state flows seeded from the
 * repository's cached list and last register response, so a new view model starts with whatever an
 * earlier one loaded. Outcomes go to two shared flows without replay, where null means success and
 * a non-null ApiResult is the error. The list request and registration both report on
 * registerEvents, so a collector cannot tell which call produced an event.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrelio.raltetro.auth.RegisterBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.DeviceRegistrationRepository
import app.repository.ApiResult
import app.repository.RequestResult

class DeviceRegistrationViewModel(val repository: DeviceRegistrationRepository) : ViewModel() {

    private val _registerResult = MutableStateFlow(DeviceRegistrationRepository.lastRegisterResponse)
    val registerResult = _registerResult.asStateFlow()

    private val _devices = MutableStateFlow(DeviceRegistrationRepository.cachedDevicesList)
    val devices = _devices.asStateFlow()

    /**
     * A default MutableSharedFlow has no replay and no buffer. When nobody collects, emit returns
     * at once and the value is lost; otherwise emit waits until every collector has taken the
     * value.
     */
    private val _devicesEventChannel = MutableSharedFlow<ApiResult<*>?>()
    val devicesEvents = _devicesEventChannel.asSharedFlow()

    private val _registerEventChannel = MutableSharedFlow<ApiResult<*>?>()
    val registerEvents = _registerEventChannel.asSharedFlow()

    /** The two event channels, for the outcomes reported from outside the view model. */
    val devicesEventChannel: MutableSharedFlow<ApiResult<*>?> get() = _devicesEventChannel
    /**
     * Exposing the mutable flows lets code outside the view model emit on the same streams the
     * fragments collect.
     */
    val registerEventChannel: MutableSharedFlow<ApiResult<*>?> get() = _registerEventChannel

    /**
     * Try to obtain a list of Devices.
     *
     * @param login    Login
     * @param password Password
     */
    fun getDevicesList(login: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.getDevicesList(login, password)) {
                is RequestResult.Success -> {
                    // A null body sets the list to null, which the device screen shows as an empty
                    // row. The state is set before the success event, so collectors of that event
                    // already see the new list.
                    _devices.value = result.response?.body()
                    _registerEventChannel.emit(null)
                }
                is RequestResult.Error -> { _registerEventChannel.emit(result.error) }
            }
        }
    }

    /**
     * Try to Un-Register Device from the server.
     *
     * @param deviceId  Device ID to be un-registered
     * @param login     Login
     * @param password  Password
     */

    fun unregisterDevice(deviceId: String, login: String, password: String)
    {
        viewModelScope.launch(Dispatchers.IO) {
            // Success and failure both go only to devicesEvents; the device list is not reloaded
            // here.
            when (val result = repository.unregisterDevice(deviceId, login, password)) {
                is RequestResult.Success -> { _devicesEventChannel.emit(null) }
                is RequestResult.Error -> { _devicesEventChannel.emit(result.error)  }
            }
        }
    }

    fun registerDevice(login: String, password: String, registerBody: RegisterBody) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.registerDevice(login, password, registerBody)) {
                is RequestResult.Success -> {
                    // Stored before the success event is emitted, so the response is already
                    // readable when registerEvents reports null.
                    _registerResult.value = result.response?.body()
                    _registerEventChannel.emit(null)
                }
                is RequestResult.Error -> { _registerEventChannel.emit(result.error) }
            }
        }
    }
}
