package app.tile

/** The state a tile's hint badge shows, worked out from its location (see resolveLocationState). */
enum class TileStatus {
    LIVE,
    PAST,
    FUTURE,
    PREVIEW,
    CATCHUP,
    SCHEDULED_RECORDING,
    SCHEDULED_RECORDING_LIVE,
    RECORDING,
    EST,
    SVOD,
    TVOD
}
