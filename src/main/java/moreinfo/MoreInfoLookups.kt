package moreinfo

import android.content.Context
import app.service.ParentalControlManager
import app.tile.TileData

// Parental control blocks the item's tile when its channel is restricted or its rating is over the threshold.
internal fun TileData.isBlocked(context: Context) = ParentalControlManager.getInstance(context).isBlocked(this)
