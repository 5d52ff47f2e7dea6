package app.player4

/** Posted on the event bus when the player's audio or subtitle selection changes; the track settings follow it. */
class TrackChangeEvent
