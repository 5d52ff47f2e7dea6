/*
 * Loads the widgets of an avenue and sends them to a ChannelsListener as they become ready.
 * loadAvenue resets the per-widget load states and starts a SectionFeedLoader for each Section.
 * Each loader's onSuccess or onFailure callback marks its widget done and calls publishWidgets,
 * while other widgets are marked done at once. publishWidgets sends widgets in order up to the
 * first one still loading. EventBus events received between attachView and detachView reload the
 * Sections whose feeds match the event.
 */
package avenues

import android.content.Context
import app.feed7.SectionFeedLoader
import app.feed7.SectionResultCallback
import app.vellaro.tasks.NpvrRecordingsChangedEvent
import app.onboarding.MixedLookupSupplier
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.UnknownWidget
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.base.data.model.WidgetBase
import events.ChannelsUpdateEvent
import events.QuavaRexEvent
import events.QuavaRexSyncEvent
import events.TellaVanChangedEvent
import events.TellaVanEvent
import events.VodFavoriteListChangedEvent
import events.VodPurchaseListChangedEvent
import events.WishListChangedEvent
import events.WishListSyncEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BaseCardPresenter
import presenter.BasePresenter

class AvenueWidgetsPresenter(val context: Context) :
  BasePresenter<ChannelsListener>(),
  BaseCardPresenter,
  SectionResultCallback {

  /**
   * Set by loadAvenue when the new widget list equals the current one. While it is set,
   * publishWidgets sends nothing until no widget is loading, so an unchanged avenue gets one
   * complete update instead of partial ones.
   */
  var avenueUnchanged = false

  private var widgets: List<Widget>? = null
  // 0 while a widget is still loading, 1 once it is done
  private val loadStates: MutableMap<String, Int> = HashMap()
  /**
   * Holds the loaders started for the current avenue so the next loadAvenue can dispose them;
   * destroy only clears this list and leaves disposal to clearDisposables.
   */
  private val sectionLoads: MutableList<SectionFeedLoader> = ArrayList()

  private val sectionLoaderFlag: Lazy<Boolean> = lazy(MixedLookupSupplier(18, this)) as Lazy<Boolean>

  /**
   * Registering only when not yet registered lets attachView run repeatedly without EventBus
   * rejecting a second registration.
   */
  fun attachView(view: ChannelsListener) {
    this.view = view
    val eventBus = EventBus.getDefault()
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this)
    }
  }

  fun destroy() {
    loadStates.clear()
    sectionLoads.clear()
    clearDisposables()
  }

  fun detachView() {
    val eventBus = EventBus.getDefault()
    if (eventBus.isRegistered(this)) {
      eventBus.unregister(this)
    }
    this.view = null
  }

  fun loadAvenue(avenue: WidgetBase) {
    // States are cleared before loading so entries from the previous avenue cannot hold
    // publishWidgets back.
    loadStates.clear()
    avenueUnchanged = this.widgets == avenue.widgets
    this.widgets = avenue.widgets

    if (!this.widgets.isNullOrEmpty()) {
      // Loaders from the previous avenue are disposed unless they already are, so they are dropped
      // before the new widgets load.
      for (sectionLoader in sectionLoads) {
        if (!sectionLoader.isDisposed) {
          sectionLoader.dispose()
        }
      }
      sectionLoads.clear()
      for (widget in widgets!!) {
        loadWidget(widget)
      }
    } else {
      // With a null list nothing is sent; with an empty list the view gets an empty update marked
      // complete.
      publishWidgets()
    }
  }

  private fun loadWidget(widget: Widget) {
    // This is cleared before the id check, so a widget without an id is reset but never loaded or
    // tracked.
    widget.transientState = null
    val widgetId = widget.id ?: return
    if (widget is Section) {
      loadStates[widgetId] = 0
      // State 0 set above makes publishWidgets stop at this widget until the loader calls back.
      val sectionLoader = SectionFeedLoader(context, widget, this, null, sectionLoaderFlag.value)
      sectionLoader.execute()
      addDisposable(sectionLoader)
      sectionLoads.add(sectionLoader)
    } else if (widget is UnknownWidget) {
      val unsupportedWidget: UnknownWidget = widget
      timber.log.Timber.w("getWidgetData: unsupported widget kind '" + unsupportedWidget.kind + "'")
      // Marked done without publishing; the widget appears in the next publish triggered by
      // another widget.
      loadStates[widgetId] = 1
    } else {
      loadStates[widgetId] = 1
      publishWidgets()
    }
  }

  private fun reloadWidgetsOfType(feedId: String) {
    if (isViewAttached() && widgets != null) {
      for (widget in widgets!!) {
        // Only Sections whose feed model matches feedId through matchesLocalHost are reloaded, and
        // each reload sets that widget's state back to 0.
        if (widget is Section && Section.FeedMatcher.matchesLocalHost(widget.feedModel, feedId)) {
          loadWidget(widget)
        }
      }
    }
  }

  private fun publishWidgets() {
    if (isViewAttached() && widgets != null) {
      val readyWidgets: MutableList<Widget> = ArrayList(widgets!!.size)
      var isLoading = false
      for (widget in widgets!!) {
        // Widgets without an id are skipped, and a widget with no state entry counts as loading.
        val widgetId = widget.id ?: continue
        val state = loadStates[widgetId] ?: 0
        // Example: for [A done with items, B loading, C done], only A is sent, with complete set
        // to false; C waits until B finishes.
        if (state == 0) {
          isLoading = true
          break
        }
        // A finished Section is shown only if it has cached feed items, so failed or empty
        // sections are left out.
        if (widget is Section) {
          val items = widget.cachedFeedItems
          if (items != null && !items.isEmpty()) {
            readyWidgets.add(widget)
          }
        } else {
          readyWidgets.add(widget)
        }
      }
      if (avenueUnchanged && !isLoading) avenueUnchanged = false
      // && binds before ||, so this returns when nothing is ready while loading, or whenever
      // avenueUnchanged is still set.
      if (readyWidgets.isEmpty() && isLoading || avenueUnchanged) {
        return
      }
      val sectionsListener: ChannelsListener? = this.view
      if (sectionsListener != null) {
        sectionsListener.onItemsUpdated(ArrayList(readyWidgets), !isLoading)
      }
    }
  }

  /**
   * Both loader callbacks synchronize on the presenter, so each state update and the publish that
   * follows it run as one step relative to the other callback.
   */
  @Synchronized
  override fun onFailure(section: Section, t: Throwable) {
    timber.log.Timber.e(
        t,
        "onSectionFeedItemsError() called with: section = [" + section.id + "]"
    )
    val id = section.id
    if (id != null) {
      // A failure still marks the section done, so later widgets are no longer held back; the
      // section itself stays hidden unless it has cached items.
      loadStates[id] = 1
      publishWidgets()
    }
  }

  /**
   * MAIN_ORDERED delivers on the main thread through a queue, so the handler never runs inside the
   * post call itself.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onChannelsUpdateEvent(event: ChannelsUpdateEvent) {
    // Every Section is reloaded, whatever its feed.
    if (isViewAttached() && widgets != null) {
      for (widget in widgets!!) {
        if (widget is Section) {
          loadWidget(widget)
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onNpvrRecordingsChanged(event: NpvrRecordingsChangedEvent) {
    // Tellavan sections are reloaded by host match first, then sections whose feed model contains
    // a recording feed id, so a section matching both is loaded twice.
    reloadWidgetsOfType("tellavan")
    val recordingFeeds: List<String> = listOf("recording", "scheduledrecording")
    if (isViewAttached() && widgets != null) {
      for (widget in widgets!!) {
        if (widget is Section && !recordingFeeds.isEmpty()) {
          for (feedId in recordingFeeds) {
            if (Section.FeedMatcher.containsFeedWithId(widget.feedModel, feedId)) {
              loadWidget(widget)
              // Stopping at the first matching id loads a section only once in this pass.
              break
            }
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onQuavaRexEvent(event: QuavaRexEvent) {
    reloadWidgetsOfType("quavarex")
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onQuavaRexSyncEvent(event: QuavaRexSyncEvent) {
    reloadWidgetsOfType("quavarex")
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onTellaVanEvent(event: TellaVanEvent) {
    reloadWidgetsOfType("tellavan")
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onTellaVanSyncEvent(event: TellaVanChangedEvent) {
    reloadWidgetsOfType("tellavan")
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onVodFavoriteListChangedEvent(event: VodFavoriteListChangedEvent) {
    throw null!!
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onVodPurchaseListChangedEvent(event: VodPurchaseListChangedEvent) {
    throw null!!
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onWishListChangedEvent(event: WishListChangedEvent) {
    reloadWidgetsOfType("wishlist")
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onWishListSyncEvent(event: WishListSyncEvent) {
    reloadWidgetsOfType("wishlist")
  }

  @Synchronized
  override fun onSuccess(section: Section) {
    val id = section.id
    if (id != null) {
      loadStates[id] = 1
      publishWidgets()
    }
  }

}
