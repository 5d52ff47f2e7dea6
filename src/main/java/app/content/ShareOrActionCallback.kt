/*
 * Wraps one of two deferred actions as a no-argument function, and the constructor that ran picks
 * the action. With a view and a ChannelHubConfig (kind 0), it opens a channel hub using the feed
 * item's id, a copy of the channel ids and the hub key. With a ProfileAdapter and a Profile (kind
 * 1), it hands the profile to the adapter's listener.
 */
package app.content

import android.view.View
import app.feed10.ChannelHubConfig
import app.device2.Profile
import gaming.ui.profile.ProfileAdapter
import app.service.AppRouter

class ShareOrActionCallback : () -> Unit {

    val kind: Int

    val first: Any

    val second: Any

    @Suppress("UNUSED_PARAMETER")
    constructor(tileViews: TileViews, first: View, second: ChannelHubConfig) {
        kind = 0
        this.first = first
        this.second = second
    }

    constructor(first: ProfileAdapter, second: Profile) {
        kind = 1
        this.first = first
        this.second = second
    }

    override fun invoke() {

        when (kind) {

            0 -> (second as ChannelHubConfig).let {
                // The image URL is requested at 400 by 300. It is null when the router returns no
                // options for the feed item.
                TileViews.openHub(
                        (first as View).context,
                        it.feedItem?.id,
                        ArrayList(it.channelIds),
                        it.hubKey,
                        AppRouter.instance.getOptions(it.feedItem)?.getImageUrl(
                            context = first.context,
                            imageAssetId = it.feedItem?.id,
                            imageWidth = 400,
                            imageHeight = 300,
                            imageVariant = true
                        ),
                        null,
                        null
                )
            }

            else -> (first as ProfileAdapter).listener.invoke(second as Profile)

        }

    }

}
