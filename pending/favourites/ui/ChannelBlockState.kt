package favourites.ui

/** Which channel list a filtering screen manages: favourite, blocked or hidden channels. */
enum class ChannelBlockState {
    FAVOURITES,
    BLOCKED,
    HIDDEN,
}
