/*
 * Declares how the channel list presenter tracks its guide-tile presenters and what the list
 * screen must show: day tabs with a spoken name, the selected day, the channels, the favourite
 * filter state and the no-favourites message.
 */
package epg

import app.mvp.view.ProgressView
import com.alrelio.raltetro.base.data.model.Channel
import presenter.BaseCardPresenter

interface ChannelListContract : BaseCardPresenter {
    fun removeTilePresenter(presenter: EpgTileScreen)
    fun addTilePresenter(presenter: EpgTileScreen)

    interface ChannelListView2 : ProgressView {
        data class Day(val name: String, val accessibilityName: String)

        fun showNoFavouritesMessage(titleRes: Int, subtitleRes: Int, visible: Boolean)
        fun setFavouriteFilter(filter: Int, enabled: Boolean)

        fun setDays(days: ArrayList<Day>)
        fun setSelectedDay(index: Int)
        fun setChannels(channels: List<Channel>)
    }
}
