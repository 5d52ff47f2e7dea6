package app.vellaro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.home.Event

/**
 * A list whose rows can be checked in select mode: the recordings lists. The screen starts and
 * ends its action mode from [selectionLiveData]; [selectionTracker] tells it that the checked
 * rows changed.
 */
abstract class SelectableListViewModel(application: Application) : AndroidViewModel(application) {

    /** Raised with true when the list enters select mode, and false when it leaves it. */
    val selectModeEvent = MutableLiveData<Event<Boolean>>()

    val selectionLiveData: LiveData<Boolean> = selectModeEvent.map { it.content }

    val selectionTracker = SelectionTracker()

    fun isSelectMode(): Boolean = selectModeEvent.value?.content == true

    /** The rows show their check boxes only in select mode. */
    fun isSelectionEnabled(): Boolean = isSelectMode()

    class SelectionTracker {
        /** Counts the changes of the checked rows; the screen redraws its title on each. */
        val changes = MutableLiveData(0)

        fun update() {
            changes.postValue((changes.value ?: 0) + 1)
        }
    }
}
