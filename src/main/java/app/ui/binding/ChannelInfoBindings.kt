package app.ui.binding

import android.widget.TextView
import app.player2.PlayerData
import app.player3.VisibilityBinder
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.ui.common.ChannelLogoView

// The player's channel panel (ChannelInfoBinding): the logo, name and number of the channel that
// plays, through the binding component's VisibilityBinder.

internal fun VisibilityBinder.setImageLogo(view: ChannelLogoView, channel: Channel?) = view.setChannel(channel)

internal fun VisibilityBinder.setInfoText(view: TextView, playerData: PlayerData) {
    view.text = playerData.channel?.name
}

internal fun VisibilityBinder.setInfoNumber(view: TextView, playerData: PlayerData?) {
    view.text = playerData?.channel?.lcn?.toString()
}
