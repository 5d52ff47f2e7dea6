package avenues

import android.content.Context
import app.feed7.SectionFeedLoader
import app.feed7.SectionResultCallback
import app.home.WidgetData
import app.service.ServiceLocator
import com.alrelio.raltetro.base.data.model.Avenue
import com.alrelio.raltetro.base.data.model.BundleMap
import com.alrelio.raltetro.base.data.model.Search
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.base.data.model.Widget
import com.alrelio.raltetro.base.data.model.createItemContext
import events.TellaVanChangedEvent
import events.TellaVanEvent
import events.WishListChangedEvent
import events.WishListSyncEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter
import java.util.Locale

/**
 * Loads the widgets of one avenue for a hub screen and keeps the status of each. Every time a
 * widget finishes, the listener gets the widgets that are ready, in the avenue's order, as
 * WidgetData, with complete set once no widget is still loading.
 */
class WidgetStatusTracker(val context: Context, private val name: String = "") :
    BasePresenter<ListListener<WidgetData<*>>>(), SectionResultCallback {

    /** Declaration order matters: a status at or after STARTED means the widget was asked for. */
    enum class WidgetStatus {
        WIDGET_STATUS_IDLE,
        WIDGET_STATUS_STARTED,
        WIDGET_STATUS_LOADED,
        WIDGET_STATUS_FAILED
    }

    val statuses: MutableMap<String?, WidgetStatus> = HashMap()

    private var widgets: List<Widget> = emptyList()
    private val sectionData = HashMap<String?, WidgetData.SectionData>()
    private val loaders = ArrayList<SectionFeedLoader>()
    private var keepPrevious = false
    private var options: BundleMap? = null

    fun attach(listener: ListListener<WidgetData<*>>) {
        view = listener
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * While set, a section that is loading again keeps showing its previous tiles until its new
     * ones arrive, so a refresh does not blank the screen.
     */
    fun setLoading(loading: Boolean) {
        keepPrevious = loading
    }

    @Synchronized
    fun startTracking(avenue: Avenue?, options: BundleMap?) {
        disposeLoaders()
        statuses.clear()
        if (!keepPrevious) sectionData.clear()
        widgets = avenue?.widgets.orEmpty()
        this.options = options
        for (widget in widgets) {
            if (widget is Section) {
                statuses[widget.id] = WidgetStatus.WIDGET_STATUS_STARTED
                val loader = SectionFeedLoader(context, widget, this, options, false)
                loaders.add(loader)
                addDisposable(loader)
            } else {
                statuses[widget.id] = WidgetStatus.WIDGET_STATUS_LOADED
            }
        }
        // Started only once every status is set, so an early result never looks like the end.
        loaders.toList().forEach { it.execute() }
        publish()
    }

    /** The sections of the app's own local feed [feedId] load again (as the cards' AvenueWidgetsPresenter reloads them). */
    @Synchronized
    private fun reloadWidgetsOfType(feedId: String) {
        if (view == null) return
        for (widget in widgets) {
            if (widget is Section && Section.FeedMatcher.matchesLocalHost(widget.feedModel, feedId)) {
                statuses[widget.id] = WidgetStatus.WIDGET_STATUS_STARTED
                val loader = SectionFeedLoader(context, widget, this, options, false)
                loaders.add(loader)
                addDisposable(loader)
                loader.execute()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWishListChangedEvent(event: WishListChangedEvent) = reloadWidgetsOfType("wishlist")

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWishListSyncEvent(event: WishListSyncEvent) = reloadWidgetsOfType("wishlist")

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTellaVanEvent(event: TellaVanEvent) = reloadWidgetsOfType("tellavan")

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTellaVanSyncEvent(event: TellaVanChangedEvent) = reloadWidgetsOfType("tellavan")

    @Synchronized
    override fun onSuccess(section: Section) {
        val locale = ServiceLocator.getInstance(context).getLocale()
        val data = WidgetData.SectionData.SectionDataFactory.fromSection(section, locale, null)
        if (data != null) {
            // Tiles whose location is already shown are kept, so their loaded state survives.
            val previous = sectionData[section.id]?.items?.associateBy { it.originalLocationContext.locationRef }
            data.items = section.cachedFeedItems?.map { feedItem ->
                previous?.get(feedItem.findPrimaryLocation()?.locationRef) ?: feedItem.createItemContext(null)
            }
            sectionData[section.id] = data
        }
        statuses[section.id] = WidgetStatus.WIDGET_STATUS_LOADED
        publish()
    }

    @Synchronized
    override fun onFailure(section: Section, throwable: Throwable) {
        timber.log.Timber.w(throwable, "%s: section %s failed to load", name, section.id)
        sectionData.remove(section.id)
        statuses[section.id] = WidgetStatus.WIDGET_STATUS_FAILED
        publish()
    }

    /** Stops loading and detaches the listener; what was loaded stays for the next attach. */
    fun stop() {
        disposeLoaders()
        view = null
        EventBus.getDefault().unregister(this)
    }

    /** Forgets the listener and everything loaded, for a screen whose view is gone. */
    @Synchronized
    fun reset() {
        stop()
        widgets = emptyList()
        statuses.clear()
        sectionData.clear()
    }

    private fun disposeLoaders() {
        loaders.forEach { if (!it.isDisposed) it.dispose() }
        loaders.clear()
    }

    private fun publish() {
        val listener = view ?: return
        val locale: Locale = ServiceLocator.getInstance(context).getLocale()
        val ready = ArrayList<WidgetData<*>>()
        var complete = true
        for (widget in widgets) {
            when (statuses[widget.id]) {
                WidgetStatus.WIDGET_STATUS_STARTED -> {
                    complete = false
                    if (keepPrevious) sectionData[widget.id]?.let { ready.add(it) }
                }
                WidgetStatus.WIDGET_STATUS_LOADED -> when (widget) {
                    // A section without tiles is left out rather than shown empty.
                    is Section -> sectionData[widget.id]?.takeIf { !it.items.isNullOrEmpty() }?.let { ready.add(it) }
                    is Search -> ready.add(WidgetData.SearchData(titleOf(widget.titles, locale), widget))
                    else -> Unit
                }
                else -> Unit
            }
        }
        if (complete) keepPrevious = false
        listener.onItems(ready, complete)
    }

    private fun titleOf(titles: List<com.alrelio.raltetro.base.data.model.Translation>?, locale: Locale): String? =
        titles?.firstOrNull { locale.language == Locale(it.lang.orEmpty()).language }?.value ?: titles?.firstOrNull()?.value
}
