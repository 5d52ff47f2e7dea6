/*
 * Records and checks acceptance of an agreement text by storing a true flag in shared preferences
 * under a key derived from a 128-bit murmur3 hash of that exact text, so any changed text reads as
 * not yet accepted. Every other member implements the player view model interface by forwarding to
 * the injected repository: most calls and flows go to its delegate, while profile selection, item
 * selection, state restore and clearing go to the repository itself. The view model holds no state
 * of its own beyond that repository.
 */
package app.eula

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.common.PrefsStore
import app.companion.PelriTecInstance
import app.device2.GamepadStatus as DeviceChoice
import app.device2.DeviceSection
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.MetadataProgram
import kotlinx.coroutines.flow.SharedFlow
import com.google.common.hash.Hashing

class EulaViewModel(val repository: PelriTecInstance) : ViewModel() , PlayerViewModel {
    fun isEulaApproved(context: Context, eula: String): Boolean {
        // hashUnencodedChars hashes the raw UTF-16 chars without a charset step, and toString
        // yields hex, so changing even one character of the text produces a different preference
        // key.
        val eulaHash = Hashing.murmur3_128().hashUnencodedChars(eula).toString()
        val preferences = PrefsStore.getInstance(context)
        // The false default means a text that was never stored counts as not approved.
        return preferences.sharedPreferences.getBoolean(String.format("pelritec_approved_eula_%s", eulaHash), false)
    }

    fun isEulaAccepted(context: Context, eula: String): Boolean = isEulaApproved(context, eula)

    /** The game service of this start, as the profile screens reach it. */
    val session: PelriTecInstance get() = repository

    suspend fun selectProfile(profile: app.device2.Profile) = repository.selectProfile(profile)

    /**
     * Both overloads would share the same JVM signature taking a String, so this one needs a
     * distinct JVM name to compile.
     */
    @JvmName("setEulaApprovedIfAny")
    fun setEulaApproved(context: Context, eula: String?) {
        // A null text is silently ignored; a non-null one is smart-cast and resolves to the more
        // specific String overload below, not back to this method.
        if (eula != null) setEulaApproved(context, eula)
    }

    fun setEulaApproved(context: Context, eula: String) {
        val eulaHash = Hashing.murmur3_128().hashUnencodedChars(eula).toString()
        val preferences = PrefsStore.getInstance(context)
        val editor = preferences.sharedPreferences.edit()
        editor.putBoolean(String.format("pelritec_approved_eula_%s", eulaHash), true)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later isEulaApproved on the same preferences instance sees the flag immediately.
        editor.apply()
    }

    override val currentItem: DeviceSection?
        get() = repository.delegate.currentItem
    override val itemsFlow: SharedFlow<List<DeviceSection>>
        get() = repository.delegate.itemsFlow
    override val isPlaybackActive: Boolean
        get() = repository.delegate.isPlaybackActive

    override suspend fun loadFeedItem(item: FeedItem?) {
        repository.delegate.loadFeedItem(item)
    }

    override suspend fun loadWatchAction(choice: DeviceChoice) {
        repository.delegate.loadWatchAction(choice)
    }

    override val metadataProgram: MetadataProgram?
        get() = repository.delegate.metadataProgram

    override suspend fun loadFragmentData(fragment: FragmentActivity) {
        repository.delegate.loadFragmentData(fragment)
    }

    override suspend fun restoreState(fragment: FragmentActivity) {
        // Unlike the read-only members, restore goes to the repository rather than its delegate.
        repository.restoreState(fragment)
    }

    override val events: SharedFlow<DeviceChoice>
        get() = repository.delegate.events
    override val selection: SharedFlow<DeviceSection?>
        get() = repository.delegate.selection

    override suspend fun selectItem(item: DeviceSection) {
        repository.selectItem(item)
    }

    override suspend fun loadById(id: String) {
        repository.delegate.loadById(id)
    }

    /**
     * Widening from protected to public lets other code trigger clearing, and the repository is
     * then cleared along with this view model.
     */
    public override fun onCleared() {
        super.onCleared()
        repository.onCleared()
    }

    override suspend fun playItem(item: DeviceSection) {
        repository.delegate.playItem(item)
    }
}
