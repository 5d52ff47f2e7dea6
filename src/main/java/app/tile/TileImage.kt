package app.tile

/** The kind of content a tile shows, read from the feed item's kind (see toTileKind). */
enum class TileImage {
    APP,
    CHANNEL,
    PROGRAM,
    SERIES,
    SEASON,
    MDS_APP,
    DMS_APP,
    INTERNAL_APP
}
