package app.epg

import app.core.MainApplication
import app.feed7.SectionResultCallback
import app.events.Logger2
import app.metadata2.MetadataView
import app.service.ServiceLocator
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.ui.more.MoreActivity2
import presenter.BaseCardPresenter
import presenter.BasePresenter
import java.util.Locale

open class SectionPresenter<T : FeedView> : BasePresenter<T>(), BaseCardPresenter, SectionResultCallback {

    @JvmField
    var section: Section? = null

    val items = ArrayList<MetadataView>()

    /**
     * The section is stored even without a view; view updates run only while attached.
     */
    fun setSection(section: Section) {
        this.section = section
        if (isViewAttached) {
            view!!.showEmpty()
            view!!.showProgress()
        }
        bindSection(section)
        if (isViewAttached) view!!.hideProgress()
    }

    private fun bindSection(section: Section) {
        if (!isViewAttached) {
            return
        }
        val feedItems = section.cachedFeedItems
        // Three cached items give "(3)"; an empty or missing list gives an empty label.
        val countLabel = if (feedItems != null && feedItems.isNotEmpty()) "(${feedItems.size})" else ""
        val titles = section.titles
        var title: String? = null
        if (titles != null) {
            // Prefer the translation in the current language, else the first one
            val locale = ServiceLocator.getInstance(MainApplication.getInstance()).locale
            // A null key compares as an empty language code.
            val translation = titles.firstOrNull { locale.language == Locale(it.key ?: "").language }
            // With no titles at all, the title stays null.
            title = translation?.value ?: titles.firstOrNull()?.value
        }
        view!!.showMessage(title, countLabel)
        view!!.showItems(title, feedItems)
    }

    /**
     * A failure still rebinds, so any cached items are shown.
     */
    override fun onFailure(section: Section, t: Throwable) {
        Logger2.error(t, "onSectionFeedItemsError() called with: section = [$section]")
        if (isViewAttached) {
            view!!.hideProgress()
            bindSection(section)
        }
    }

    override fun onSuccess(section: Section) {
        if (isViewAttached) {
            view!!.hideProgress()
            bindSection(section)
        }
    }

    /** The tile presenters bound in the section's list; the adapter adds and removes them. */
    val presenters: ArrayList<MetadataView> get() = items

    /** The same tiles, as the section view refreshes them. */
    val metadataViews: List<MetadataView> get() = items

    /** The periodic refresh runs while a view is attached. */
    fun shouldRefresh(): Boolean = isViewAttached

    /** Stops the loads still running for this section. */
    fun release() = clearDisposables()

    /** Shows the whole [section] on its own screen, as a click on the section's row does. */
    fun openSection(section: Section) {
        (view as? android.view.View)?.let { MoreActivity2.Launcher.start(it.context, section) }
    }
}
