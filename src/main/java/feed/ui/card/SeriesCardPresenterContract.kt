package feed.ui.card

import app.metadata2.MetadataView
import app.net.Callbacks
import card.ButtonsBarPresenterImpl

/**
 * The presenter of a series card: besides loading the series it hands its locations to the
 * details presenter of the header and to the buttons bar of the selected episode.
 */
interface SeriesCardPresenterContract : MetadataView {
    fun setDetailPresenter(presenter: ProgramPresenterContract?)

    fun attachCardView(view: ButtonsBarPresenterImpl?)

    /** The episode card a series presenter attaches; the episodes it loads arrive as received items. */
    interface EpisodeCardView : Callbacks.Both {
        fun onItemsReceived(items: ArrayList<*>?, itemsReload: Boolean)

        override fun onItemsUpdated(list: ArrayList<*>?, z: Boolean) = onItemsReceived(list, z)
    }
}
