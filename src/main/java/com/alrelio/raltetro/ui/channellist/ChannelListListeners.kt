package com.alrelio.raltetro.ui.channellist

/** The channel list's favourites filter button was pressed. */
interface ChannelListFilterListener {
    fun onFilterClicked()

    /** The name ChannelListView calls it by. */
    fun onFilterOnClick() = onFilterClicked()
}

/** The channel list's close button was pressed. */
interface ChannelListCloseListener {
    fun onCloseClicked()

    /** The name ChannelListView calls it by. */
    fun onCloseOnClick() = onCloseClicked()
}
