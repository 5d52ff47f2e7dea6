/*
 * Drives a remote-control screen that turns D-pad directions, button taps and volume slider moves
 * into commands for the selected media route. Once the views are ready, the activity registers a
 * MediaRouter callback and builds a RemoteMediaClient from the selected route's extras, storing it
 * in connectedDevice. Route changes rebuild or clear that client. Key handlers map view ids or key
 * codes to RemoteKey values and send them through the client, while slider values pass through a
 * one-second debounce before setting the volume. Every coroutine runs in the activity's MainScope,
 * which onDestroy cancels after removing the route callback.
 */
package com.alrelio.netbox.mediaroute.ui

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.updatePadding
import androidx.mediarouter.media.MediaRouter
import com.google.android.material.slider.Slider
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient
import app.common.CommonActivity
import app.common.applyInsets
import app.common.setLightSystemBars
import device.Device2 as DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.alrelio.raltetro.R
import com.alrelio.netbox.mediaroute.selector
import app.upnp.UpnpService as ServiceInfo
import app.mediaroute.ui.updateVolume
import app.upnp.UpnpDevice
import kotlin.time.Duration.Companion.seconds

internal class NetboxRemoteControlActivity : CommonActivity(R.layout.remote_control),
    CoroutineScope by MainScope(),
    DpadView.Listener {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    lateinit var rcVolumeSlider: Slider
    lateinit var rcMuteUnmute: CheckedImageView
    lateinit var dpad: DpadView

    /**
     * Null while no matching route is bound; every send goes through ?., so presses and volume
     * changes made then are dropped.
     */
    var connectedDevice: RemoteMediaClient? = null

    // Emits the slider position while it is being moved
    private val volumeFlow = callbackFlow<Int> {
        // Float positions are truncated, so 42.7 is sent as 42; trySend does not suspend inside
        // the listener.
        val listener = Slider.OnChangeListener { _, value, _ -> trySend(value.toInt()) }
        // This block runs only when the flow is collected in onPostCreate, after onCreate has
        // assigned the lateinit slider.
        rcVolumeSlider.addOnChangeListener(listener)
        // Cancelling the collecting coroutine in onDestroy detaches the listener here.
        awaitClose { rcVolumeSlider.removeOnChangeListener(listener) }
    }

    private val routeCallback = object : MediaRouter.Callback() {

        override fun onRouteSelected(
            router: MediaRouter,
            route: MediaRouter.RouteInfo,
            reason: Int
        ) {
            // A route that fails the selector check in bindRoute clears the client instead of
            // keeping the old one.
            bindRoute(route)
        }

        override fun onRouteUnselected(
            router: MediaRouter,
            route: MediaRouter.RouteInfo,
            reason: Int
        ) {
            // Later key and volume events become no-ops until another route is selected.
            connectedDevice = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightSystemBars(this, true)
        super.onCreate(savedInstanceState)

        // Only horizontal insets become padding; top and bottom padding are left unchanged.
        findViewById<View>(R.id.rc_root).applyInsets(
            insetsCallback = { view, insets -> view.updatePadding(left = insets.left, right = insets.right) }
        )
        rcVolumeSlider = findViewById(R.id.rc_volume_slider)
        rcMuteUnmute = findViewById(R.id.rc_mute_unmute)
        dpad = findViewById(R.id.dpad)
    }

    override fun onDestroy() {
        // Removing the callback first stops route events from reassigning connectedDevice while
        // the scope is torn down.
        MediaRouter.getInstance(this).removeCallback(routeCallback)
        // Stops both the volume collection and the updateVolume job launched in onPostCreate.
        cancel()
        super.onDestroy()
    }

    override fun onDirectionSelected(key: Int) {
        // Key codes other than the five D-pad ones return early, so nothing is sent and no haptic
        // feedback fires.
        val keyToSend = when (key) {
            KeyEvent.KEYCODE_DPAD_UP -> RemoteMediaClient.RemoteKey.UP
            KeyEvent.KEYCODE_DPAD_LEFT -> RemoteMediaClient.RemoteKey.LEFT
            KeyEvent.KEYCODE_DPAD_CENTER -> RemoteMediaClient.RemoteKey.OK
            KeyEvent.KEYCODE_DPAD_RIGHT -> RemoteMediaClient.RemoteKey.RIGHT
            KeyEvent.KEYCODE_DPAD_DOWN -> RemoteMediaClient.RemoteKey.DOWN
            else -> return
        }
        connectedDevice?.sendKey(keyToSend.value)
        // Feedback still fires when connectedDevice is null and no key went out.
        dpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    fun onKeyClicked(view: View) {

        // Close is handled before the key lookup, so it never sends a remote key.
        if (view.id == R.id.close) {
            supportFinishAfterTransition()
            return
        }
        // Ids without a mapping return early with no feedback; a tap on rc_ffw sends FFW, one on
        // rc_mute_unmute sends MUTE.
        val key = when (view.id) {
            R.id.rc_power -> RemoteMediaClient.RemoteKey.POWER
            R.id.rc_back -> RemoteMediaClient.RemoteKey.BACK
            R.id.rc_menu -> RemoteMediaClient.RemoteKey.MENU
            R.id.rc_rwd -> RemoteMediaClient.RemoteKey.RWD
            R.id.rc_ffw -> RemoteMediaClient.RemoteKey.FFW
            R.id.rc_play_pause -> RemoteMediaClient.RemoteKey.PLAY_PAUSE
            R.id.rc_mute_unmute -> RemoteMediaClient.RemoteKey.MUTE
            else -> return
        }
        connectedDevice?.sendKey(key.value)
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only the home item is consumed; other items report false without consulting super.
            android.R.id.home -> {
                supportFinishAfterTransition()
                true
            }

            else -> false
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        dpad.apply {
            listener = this@NetboxRemoteControlActivity
        }

        findViewById<ImageView>(R.id.close).apply {
            setOnClickListener(::onKeyClicked)
        }
        findViewById<ImageView>(R.id.rc_power).apply {
            setOnClickListener(::onKeyClicked)
        }
        findViewById<Button>(R.id.rc_back).apply {
            setOnClickListener(::onKeyClicked)
        }
        findViewById<Button>(R.id.rc_menu).apply {
            setOnClickListener(::onKeyClicked)
        }
        // The mute toggle shares the click handler, so a tap sends MUTE through connectedDevice.
        rcMuteUnmute.setOnClickListener(::onKeyClicked)

        val router = MediaRouter.getInstance(this)
        // Adding the callback before binding tracks later selections, and bindRoute then covers a
        // route chosen before this screen opened.
        router.addCallback(selector, routeCallback)
        bindRoute(router.selectedRoute)

        // Only the last value after one quiet second is forwarded: dragging through 10, 20 and 30
        // within that second sends just 30.
        volumeFlow.debounce(1.seconds)
            .onEach { volume ->
                connectedDevice?.setVolume(volume)
                // The toggle is checked exactly when the debounced volume is 0.
                rcMuteUnmute.isChecked = volume == 0
            }
            .launchIn(this)

        // Runs in the activity scope, so onDestroy's cancel() also ends it.
        launch { updateVolume() }
    }

    private fun bindRoute(route: MediaRouter.RouteInfo?) {
        // A null or non-matching route yields a null client; a matching route always yields a
        // client, even if its extras cannot be read.
        connectedDevice = route?.takeIf { it.matchesSelector(selector) }?.let { info ->
            val upnp = info.extras?.run {
                // A missing id or name makes the device null, which also skips the UpnpDevice
                // step.
                val deviceId = getString("device_id_key") ?: return@run null
                val deviceName = getString("device_name_key") ?: return@run null
                val service = getBundle("device_service_key")
                DeviceInfo(deviceId, deviceName, service)
            }?.run {
                // Without the service bundle, udn or root URL, upnp is null.
                val service = this.service ?: return@run null
                val udn = service.getString("upnp_device_udn_key") ?: return@run null
                val rootUrl = service.getString("upnp_device_root_url_key") ?: return@run null
                UpnpDevice(
                    udn = udn,
                    rootUrl = rootUrl,
                    services = service.getParcelableArrayList<Bundle>("upnp_device_services_key")
                        ?.mapNotNull { serviceBundle ->
                            serviceBundle?.run {
                                ServiceInfo(
                                    serviceType = getString("upnp_service_type_key"),
                                    serviceId = getString("upnp_service_id_key"),
                                    serviceUrl = getString("upnp_service_url_key")
                                )
                            }
                        },
                    iconPath = service.getString("upnp_device_icon_path_key"),
                    friendlyName = service.getString("upnp_device_friendly_name_key"),
                    manufacturer = service.getString("upnp_device_manufacturer_key"),
                    modelDescription = service.getString("upnp_device_model_description_key"),
                    modelNumber = service.getString("upnp_device_model_number_key"),
                    id = service.getString("upnp_device_id_key") ?: ""
                )
            }
            // The id joins package name and udn: package x with udn uuid:1 gives x/null:uuid:1;
            // with no upnp the udn part reads null.
            RemoteMediaClient(
                upnp,
                "$packageName/null:${upnp?.udn}"
            )
        }
    }
}
