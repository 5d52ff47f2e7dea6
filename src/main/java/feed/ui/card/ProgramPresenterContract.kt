package feed.ui.card

import card.FeedItemDetailsView
import com.alrelio.raltetro.base.data.model.SeriesData

/**
 * The details presenter of a card header: shows the programme details of the series it is given
 * and the locations handed to it.
 */
interface ProgramPresenterContract : FeedItemDetailsView {
    fun setSource(source: SeriesData?)

    fun updateView()

    /** The header view the details are shown in. */
    interface ProgramView : FeedItemDetailsView.FeedItemDetailsViewActions
}
