package app.eula

import androidx.fragment.app.FragmentActivity
import app.device2.DeviceSection
import app.device2.GamepadStatus
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.MetadataProgram
import kotlinx.coroutines.flow.SharedFlow

/**
 * The device choice of a game start: the devices to play on, the selected one, and whether it needs
 * a gamepad.
 */
interface PlayerViewModel {

    suspend fun loadById(feedItemId: String)

    suspend fun loadFeedItem(item: FeedItem?)

    suspend fun loadFragmentData(activity: FragmentActivity)

    suspend fun loadWatchAction(choice: GamepadStatus)

    suspend fun restoreState(activity: FragmentActivity)

    suspend fun selectItem(item: DeviceSection)

    suspend fun playItem(item: DeviceSection)

    val currentItem: DeviceSection?

    val events: SharedFlow<GamepadStatus>

    val metadataProgram: MetadataProgram?

    val itemsFlow: SharedFlow<List<DeviceSection>>

    val selection: SharedFlow<DeviceSection?>

    val isPlaybackActive: Boolean

    fun onCleared()
}
