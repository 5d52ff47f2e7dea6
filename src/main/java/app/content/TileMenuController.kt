package app.content

/** The TV card presenter's name for a tile's menu presenter (TVCardTileView.menuController). */
typealias TileMenuController = PurchaseAvailabilityPresenter
