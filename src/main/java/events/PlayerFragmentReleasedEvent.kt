package events

/**
 * Bus event: the player fragment released its player.
 */
class PlayerFragmentReleasedEvent
