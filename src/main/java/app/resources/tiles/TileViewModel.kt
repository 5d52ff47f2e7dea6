package app.resources.tiles

import android.content.Context

/** The state behind one tile view; its resources are read through [context]. */
class TileViewModel(val context: Context)
