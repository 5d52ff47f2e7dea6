package favourites.ui

/**
 * Which channel list the filtering screen edits: the favourite channels, the channels blocked by
 * the parental PIN, or the hidden ones. FilteringChannelsActivityTV passes it on by name.
 */
enum class ChannelBlockState { FAVOURITES, BLOCKED, HIDDEN }
