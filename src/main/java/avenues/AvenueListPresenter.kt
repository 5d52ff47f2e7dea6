/*
 * Filters loaded avenues for display and reports load errors to the attached list view. loadSearch
 * starts an AvenuesLoader, passing this presenter to it, and tracks the loader for disposal.
 * showAvenues and showAvenueError deliver results or errors only while a view is attached.
 */
package avenues

import android.content.Context
import app.avenue.AvenuesLoader
import app.onboarding.ToolbarAndViewSupplier
import app.service.AppSettings
import com.alrelio.raltetro.base.data.model.Avenue
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import presenter.BaseCardPresenter
import presenter.BasePresenter

class AvenueListPresenter(context: Context, presenterName: String) :
  BasePresenter<ListCallback<Avenue>>(),
  BaseCardPresenter {

  private var searchRequest: AvenuesLoader? = null

  /**
   * Read on first use and then kept; it decides whether tvSearch avenues are shown.
   */
  private val tvSearchFlag: Lazy<Boolean> = lazy(ToolbarAndViewSupplier(14, context)) as Lazy<Boolean>
  private val errorMessage: Lazy<String?> = lazy(NotConnectedText(context, 0)) as Lazy<String?>

  fun destroy() {
    clearDisposables()
  }

  fun loadSearch(query: FeedItem?, searchEndpoint: PlatformApiEndpoint?, kind: String?) {
    val request = AvenuesLoader(kind, searchEndpoint, query, this)
    val searchRequestLocal = searchRequest
    // The previous request is disposed unless it already is, before the new one starts;
    // searchRequest always ends up on the latest one.
    if (searchRequestLocal != null && !searchRequestLocal.isDisposed) {
      searchRequestLocal.dispose()
    }
    // The new request starts before it is tracked; destroy then disposes every tracked request
    // together.
    request.execute()
    addDisposable(request)
    searchRequest = request
  }

  fun showAvenueError(throwable: Throwable) {
    if (isViewAttached()) {
      // When the setting asks for a generic error, the lazily built message replaces the
      // throwable's text.
      val errorDescription: String = if (AppSettings.shouldShowGenericError()) {
        errorMessage.value!!
      } else {
        "onAvenueListError : " + throwable.message
      }
      val avenueListView = this.view
      avenueListView?.showError(errorDescription, true)
    }
  }

  fun showAvenues(avenues: List<Avenue>) {
    if (isViewAttached()) {
      val avenueListView = this.view!!
      val result = ArrayList<Avenue>()
      for (avenue in avenues) {
        var show = false
        // Example: an 'avenue' with no widgets and no onEmptyAvenue config is dropped, and
        // 'avenueSearch' is always kept. Any other kind is logged and dropped, and a null or blank
        // kind gets its own warning.
        when (avenue.kind) {
          "avenue" -> {
            val widgets = avenue.widgets
            show = !widgets.isNullOrEmpty() || avenue.widgetConfig?.onEmptyAvenue != null
          }
          "tvSearch" -> show = tvSearchFlag.value
          "avenueSearch" -> {
            show = true
          }
          else -> if (!avenue.kind.isNullOrBlank()) {
            timber.log.Timber.w("Unknown avenue kind " + avenue.kind)
          } else {
            timber.log.Timber.w("Missing avenue kind")
          }
        }
        if (show) {
          result.add(avenue)
        }
      }
      // Input order is kept, and the list is delivered even when nothing passed the filter.
      avenueListView.onItemsLoaded(result)
    }
  }

}
