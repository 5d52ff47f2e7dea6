/*
 * Holds the state of a device picker as replaying shared flows: the list of device sections, the
 * chosen device and a gamepad status. loadFragmentData emits the fixed sections, creates the cast
 * discoverer once, then rebuilds the list on every eventFlow emission. selectItem, playItem and
 * restoreState write the chosen device. loadById combines that choice with the metadata from
 * loadFeedItem to emit a status. onCleared empties the replay caches and stops the discoverer on
 * the main thread.
 */
package app.companion

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.common.SingletonHolder
import app.device2.GamepadStatus as DeviceChoice
import app.device2.DeviceSection
import app.device2.DeviceFactory
import app.session.CastState
import androidx.mediarouter.media.MediaRouter
import app.eula.PlayerViewModel
import app.gaming.GamingSingleton
import app.metadata.SingleFetch
import app.pin.ValueMapper
import app.ui3.CommonUtils
import cast.ChromeCastDiscover
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.MetadataProgram
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceRepositoryImpl(
    private val context: Context
) : PlayerViewModel {
    private var chromeCastDiscover: ChromeCastDiscover? = null
    /**
     * The first argument is the replay count, so late collectors get the last two lists; with
     * DROP_OLDEST, emit never suspends.
     */
    private val devicesFlow = MutableSharedFlow<List<DeviceSection>>(
        2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val devices = devicesFlow.asSharedFlow()
    private val selectedFlow = MutableSharedFlow<DeviceSection?>(
        2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val selected = selectedFlow.asSharedFlow()
    private val statusFlow = MutableSharedFlow<DeviceChoice>(
        2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val status = statusFlow.asSharedFlow()
    private var programMetadata: MetadataProgram? = null
    /**
     * Public, so any holder of the repository can push remote device lists; each emission is
     * appended to the fixed sections by the collector in loadFragmentData.
     */
    val eventFlow = MutableSharedFlow<List<DeviceSection>>(
        2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val eventsSource = this.eventFlow.asSharedFlow()
    /**
     * Written only by loadById for a CurrentDevice choice.
     */
    private var playbackActive = false

    companion object {
        /**
         * The cast throws ClassCastException if the mapped result is not a DeviceRepositoryImpl.
         */
        val factory: Factory = Factory { ValueMapper(1)(it) as DeviceRepositoryImpl }
    }

    class Factory(creator: (Context) -> DeviceRepositoryImpl) : SingletonHolder<DeviceRepositoryImpl, Context>(creator)

    /**
     * Reads the replay cache without suspending, so it gives the latest emission and is null again
     * after restoreState emits null.
     */
    override val currentItem: DeviceSection?
        get() {
            // Null until a first emission to selectedFlow.
            return selected.replayCache.lastOrNull()
        }

    override val itemsFlow: SharedFlow<List<DeviceSection>>
        get() {
            return this.devices
        }

    override val isPlaybackActive: Boolean
        get() {
            return this.playbackActive
        }

    override val metadataProgram: MetadataProgram?
        get() {
            return this.programMetadata
        }

    override val events: SharedFlow<DeviceChoice>
        get() {
            return this.status
        }

    override val selection: SharedFlow<DeviceSection?>
        get() {
            return selected
        }

    /**
     * A null item clears the metadata. The fetch runs on IO; loadById reads the result, so this
     * must finish first for the touch and virtual-gamepad flags to apply.
     */
    override suspend fun loadFeedItem(item: FeedItem?) {
        this.programMetadata = if (item != null) {
            withContext(Dispatchers.IO) { SingleFetch(item).fetch() }
        } else null
    }

    override suspend fun loadWatchAction(choice: DeviceChoice) {
        this.statusFlow.emit(choice)
    }

    override suspend fun loadFragmentData(activity: FragmentActivity) {
        // Order is availableDevices, then currentDevice if non-null, then companionApp if
        // initialized; e.g. no current device with an initialized companion gives
        // [availableDevices, companionApp].
        val sections = listOf(
            DeviceSection.availableDevices,
            *listOfNotNull(
                if (DeviceSection.currentDevice != null) DeviceSection.currentDevice else null,
                if (DeviceSection.CompanionApp.initialized) DeviceSection.companionApp else null,

                ).toTypedArray()
        )


        this.devicesFlow.emit(sections)
        // Made once per repository; onCleared nulls it, so a later call builds a new one.
        if (this.chromeCastDiscover == null) {
            this.chromeCastDiscover = ChromeCastDiscover(activity, RouteUpdateHandler(activity, this))
        }


        // Never returns: keeps appending the discovered remote devices to the fixed sections
        this.eventsSource.collect { selections ->
            var finalSelections = selections
            // An empty list becomes the noDevice placeholder, e.g. [] yields the fixed sections
            // plus noDevice, so the list always ends with a remote entry.
            if (selections.isEmpty()) {
                finalSelections = CommonUtils.singletonListOf(DeviceSection.noDevice)
            }
            this.devicesFlow.emit(sections + finalSelections)
        }
    }

    override suspend fun restoreState(activity: FragmentActivity) {
        // Only a route choice needs the unset job, run on Main; every other choice is just
        // replaced by null.
        if (this.currentItem is DeviceSection.RouteDevice<*>) {
            withContext(Dispatchers.Main) { UnsetDeviceJob(activity).run() }
        }
        this.selectedFlow.emit(null)
    }

    suspend fun clearSelection(activity: FragmentActivity) = restoreState(activity)

    /** Drops the chosen device; a selected route stays selected. */
    suspend fun clearSelection() = selectedFlow.emit(null)

    override suspend fun selectItem(item: DeviceSection) {
        this.selectedFlow.emit(item)
    }

    /** A route selected through the media router becomes the chosen device, when it is one. */
    suspend fun selectRoute(route: MediaRouter.RouteInfo) {
        // When createDevice returns null, nothing is emitted.
        DeviceFactory.createDevice(route)?.let { selectItem(it) }
    }

    /** Connected to the route of the chosen device when that is a cast route, else disconnected. */
    fun castState(): CastState =
        (selected.replayCache.lastOrNull() as? DeviceSection.RouteDevice<*>)?.let { CastState.Connected(it.route) }
            ?: CastState.Disconnected

    /** Unselects the cast route and drops the chosen device. */
    suspend fun disconnect(activity: FragmentActivity) = clearSelection(activity)

    override suspend fun loadById(s: String) {
        // Example: a selectable route with two gamepads gives CONNECTED_LOCAL; with zero it gives
        // NOT_CONNECTED.
        val status = when (val item = currentItem) {
            is DeviceSection.RouteDevice<*> -> {
                if (item.isSelectable() && GamingSingleton.countGamepads() > 0) {
                    DeviceChoice.CONNECTED_LOCAL
                } else {
                    DeviceChoice.NOT_CONNECTED
                }
            }

            is DeviceSection.CompanionApp -> {
                if (DeviceSection.CompanionApp.pending && GamingSingleton.countGamepads() > 0) {
                    DeviceChoice.CONNECTED_LOCAL
                } else {
                    DeviceChoice.NOT_CONNECTED
                }
            }

            is DeviceSection.CurrentDevice -> {
                    val game = this.programMetadata?.gameMetadata
                // Missing metadata leaves playback inactive.
                this.playbackActive = game?.isVirtualGamepad == true
                    val isTouchEnabled = game?.isTouchScreen == true
                // Touch is only enough when the device reports a touchscreen and the game supports
                // touch; otherwise gamepads decide.
                if (this.context.packageManager.hasSystemFeature("android.hardware.touchscreen") && isTouchEnabled) {
                    DeviceChoice.NOT_NEEDED
                } else if (GamingSingleton.countGamepads() > 0) {
                    DeviceChoice.CONNECTED_LOCAL
                } else {
                    DeviceChoice.NOT_CONNECTED
                }
            }

            else -> {
                // A null current item also lands here, so nothing is emitted when no device is
                // chosen.
                throw Exception("Invalid chosen device")
            }
        }
        this.statusFlow.emit(status)
    }

    override fun onCleared() {
        // selectedFlow is not reset, so currentItem still returns the last choice after clearing.
        this.devicesFlow.resetReplayCache()
        this.statusFlow.resetReplayCache()
        this.eventFlow.resetReplayCache()
        val discover = this.chromeCastDiscover
        this.chromeCastDiscover = null
        if (discover != null) {
            // onCleared cannot suspend, so the stop action runs in a new Main scope.
            CoroutineScope(Dispatchers.Main).launch { StopRemoteDeviceObserverAction(discover, null).invokeSuspend(Unit) }
        }
    }

    override suspend fun playItem(device: DeviceSection) {
        if (device !is DeviceSection.RouteDevice<*>) {
            return this.selectItem(device)
        }
        // Route state is read and changed on Main, as MediaRouter calls require the main thread.
        val isSelected = withContext(Dispatchers.Main) {
            device.route.isSelected
        }
        if (isSelected) {
            return this.selectItem(device)
        }
        // An unselected route is only selected on the router; this method emits no selection in
        // that case.
        withContext(Dispatchers.Main) {
            device.route.select()
        }
    }
}
