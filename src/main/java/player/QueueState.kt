package player

/** What the Cast receiver watches as the player's queue: the player's state (PlayerViewModel.queueState). */
typealias QueueState = app.player2.PlayerData
