package events

/**
 * Bus event: the player's controls were used.
 */
class PlayerUiEvent
