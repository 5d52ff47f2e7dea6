package app.ui.home2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Row
import androidx.lifecycle.lifecycleScope
import app.analytics.LazyValueProvider
import app.login2.LoginStateManager
import app.player3.PlayerRunnable
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.custom.HeaderPreview
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.home.HubsActivity
import kotlinx.coroutines.launch
import tv.viewmodel.HubsActivityViewModel

/**
 * The TV home's rows under the activity's header preview, with the picture-in-graphic preview of
 * the selected tile. Written from its callers: the login state observer, the item selection and
 * click listeners, the alignment runnable and HomeGridPresenter.
 */
open class BrowseFragment : HomeAvenuesBaseFragment() {

    val hubsViewModel: Lazy<HubsActivityViewModel> = createViewModelLazy(
        HubsActivityViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        FragmentActivityFactoryGetter(this)
    )

    /** The avenue shown; its related lists are synced on reload. */
    var item: FeedItem? = null
    val avenueId: String get() = item?.id ?: ""

    val rows = ArrayList<Row>()
    var pendingRows: List<Row> = emptyList()
    var pendingReload = false
    var pendingSetup = false

    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
    private val previewEnabled by lazy(LazyValueProvider(20, this))
    private val stateObserver = StateObserver(this)

    val headerView: HeaderPreview get() = requireActivity().findViewById(R.id.header)

    fun hubsActivity(): HubsActivity? = activity as? HubsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = rowsAdapter
        onItemViewSelectedListener = ItemSelectedListener(this)
        onItemViewClickedListener = PreviewClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoginStateManager.stateLiveData.observe(viewLifecycleOwner) { it?.let(stateObserver::onChanged) }
    }

    override fun onResume() {
        super.onResume()
        view?.post(PlayerRunnable(2, this))
    }

    fun currentRow(): Int = selectedPosition

    /** Keeps the given rows; a reload shows them at once, otherwise at the next setup. */
    fun updateRows(newRows: List<Row>, reload: Boolean) {
        pendingRows = newRows
        rows.clear()
        rows.addAll(newRows)
        if (reload) setupRows() else pendingSetup = true
    }

    fun setupRows() {
        rowsAdapter.setItems(rows, null)
    }

    fun refreshAdapter() {
        rowsAdapter.notifyArrayItemRangeChanged(0, rowsAdapter.size())
    }

    fun reloadRows() {
        pendingReload = false
        lifecycleScope.launch { updateAvenueCoroutine() }
    }

    fun showContent() {
        view?.visibility = View.VISIBLE
    }

    fun canShowPreview(): Boolean =
        previewEnabled as Boolean && hubsActivity()?.getPictureInGraphic() != null

    /** Aligns the rows for an expanded or collapsed preview once the grid has laid out. */
    fun updatePreview(show: Boolean) {
        val pigHost: PictureInGraphic = hubsActivity()?.getPictureInGraphic() ?: return
        val rowsView = verticalGridView ?: return
        rowsView.post(AlignmentRunnable(this, rowsView, show, pigHost))
    }
}
