package app.vellaro

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.LoadResult
import com.alrelio.raltetro.npvr.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The recordings and scheduled recordings of one series ([item]), shown by NpvrFragmentDetails.
 * DataAsyncJob loads them into [detailsState]; a reload first refreshes the recordings data.
 */
class NpvrViewModelDetails(application: Application, val item: Item) : RecordingListViewModel(application) {

    val detailsState: MutableLiveData<LoadResult<List<Item>>> get() = itemsState

    override fun createDataSource(selectMode: Boolean): Job =
        viewModelScope.launch(Dispatchers.Main) { DataAsyncJob(this@NpvrViewModelDetails, selectMode).run() }
}
