/*
 * Logs one watch-content analytics event each time the observed PlayerData switches to a different
 * feed item or location. Each event carries the player name of the active session type, the
 * channel name, and the trailer and start-over flags.
 */
package app.player2

import app.analytics.Analytics
import app.analytics.WatchContent
import app.device2.SessionType
import app.core.MainApplication
import cast2.CastSessionManager.CastSessionHelper as SessionManager

class PlaybackAnalyticsListener : androidx.databinding.Observable.OnPropertyChangedCallback() {
    var lastItemId: String? = null
    var lastLocationId: String? = null

    override fun onPropertyChanged(sender: androidx.databinding.Observable, id: Int) {
        val data = sender as PlayerData
        val location = data.locationContext
        val feedItem = location?.feedItem
        val mediaItem = location?.locationRef
        // The ids are stored before the channel and null checks, so repeated notifications for the
        // same item log nothing, and a channel item is passed over without logging.
        if (lastItemId != feedItem?.id || lastLocationId != mediaItem?.id) {
            lastItemId = feedItem?.id
            lastLocationId = mediaItem?.id
            if (feedItem == null || feedItem.kind == "channel") return

            val currentSessionType = SessionManager.currentSessionType(MainApplication.getInstance())
            val playerName = when (currentSessionType) {
                SessionType.Local -> PlayerFactory2.createDefaultPlayer().subtitleUrl
                SessionType.Chromecast -> "chromecast"
                SessionType.Netbox -> "netbox"
                SessionType.SamsungSmartview -> "samsungtv"
                SessionType.LgConnectSdk -> "lgtv"
            }

            val builder = WatchContent.Builder().apply {
                this.playerName = playerName
                this.feedItem = feedItem
                this.location = mediaItem
                this.channel = data.channel?.name
                this.isTrailer = data.isTrailer
                // Start-over means the back-to-live button is shown while playback is not in
                // time-shift.
                this.isStartOver = data.showBackToLiveButton && !data.inTimeshift
            }
            Analytics.logWatchContent(builder)
        }
    }
}
