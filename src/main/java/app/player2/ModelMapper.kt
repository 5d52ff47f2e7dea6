/*
 * Converts a Channel into the player's Item, copying id, number, alias and favourite flag, loading
 * the logo, and passing name as argb.
 */
package app.player2

import android.content.Context
import com.alrelio.raltetro.base.data.model.Channel
import app.feed10.loadArtwork
import com.alrelio.player.common.Player2.DrmInfo.EpgEntry.Item

fun Channel.toPlayerItem(context: Context): Item {
    return Item(
        id = id,
        lcn = number,
        callSign = alias,
        isFav = isFavourite,
        logoUrl = loadArtwork(context = context),
        argb = name
    )
}
