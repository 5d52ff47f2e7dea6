package gaming.ui.profile

import androidx.compose.runtime.MutableState
import app.device2.Profile
import kotlinx.coroutines.flow.FlowCollector

/** Stores every emitted profile list in the given state. */
class ProfilesCollector<T>(private val items: MutableState<List<Profile>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a List<Profile>. Each one replaces the stored list.
        val profiles = value as List<Profile>
        items.value = profiles
    }
}
