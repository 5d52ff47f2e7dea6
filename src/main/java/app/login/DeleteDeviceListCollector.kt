/*
 * Watches the deletion screen's device events while the fragment is started. A null event reloads
 * the device list, shows the content and registers this device using the screen's login and
 * password plus device details read from the session. Any non-null event clears the loading flag
 * and hides the content.
 */
package app.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.diamond.DeviceSession
import com.alrelio.raltetro.auth.RegisterBody
import kotlinx.coroutines.flow.collectLatest

private class DeleteDeviceListCollector(
    private val fragment: DeleteDeviceFragment
) {
    suspend fun collectDevicesList() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.devicesEvents.collectLatest { event ->
                // No error: the device was deleted, and this one registers in its place.
                val loading = event == null
                fragment.loadingFlag = loading
                // Visibility follows the flag: a null event shows the content and anything else
                // hides it.
                fragment.setContentVisible(loading)
                if (loading) {
                    fragment.loadDevices()
                    fragment.setContentVisible(true)

                    val session = DeviceSession.getInstance(fragment.requireContext())
                    val viewModel = fragment.viewModel
                    val login = fragment.login
                    val password = fragment.password
                    val deviceType = session.deviceType
                    val osVersion = session.osVersion
                    val versionString = session.versionString
                    val brandModel = session.brandModel
                    val manufacturerModel = session.manufacturerModel
                    // Values are passed by position, so this order must match RegisterBody's
                    // constructor parameters.
                    val registerBody = RegisterBody(
                        brandModel,
                        manufacturerModel,
                        deviceType,
                        osVersion,
                        versionString
                    )
                    // Nothing is awaited here; the result is handled wherever the view model
                    // publishes it.
                    viewModel.registerDevice(login, password, registerBody)
                }
            }
        }
    }
}

/** Registers this device once one of the listed devices is deleted. */
suspend fun DeleteDeviceFragment.collectDevicesList() = DeleteDeviceListCollector(this).collectDevicesList()
