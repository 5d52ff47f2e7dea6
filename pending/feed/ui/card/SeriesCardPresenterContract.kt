package feed.ui.card

import app.metadata2.MetadataView
import card.ButtonsBarPresenterImpl

/**
 * The presenter of a series card: besides loading the series it hands its locations to the
 * details presenter of the header and to the buttons bar of the selected episode.
 */
interface SeriesCardPresenterContract : MetadataView {
    fun setDetailPresenter(presenter: ProgramPresenterContract?)

    fun attachCardView(view: ButtonsBarPresenterImpl?)
}
