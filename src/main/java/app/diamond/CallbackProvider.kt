/*
 * Runs one of two actions, chosen by index, when invoked. Each action casts the stored first and
 * second values to the types it needs, so a wrong pairing throws ClassCastException. Index 0
 * copies map entries into the DeviceSession's preferences and returns 2. Every other index opens a
 * hub deep link and returns Unit.
 */
package app.diamond

import android.content.Context
import app.feed10.HubConfig
import app.service.AppRouter
import deeplink.DeepLinkManager

/**
 * Index 0 expects an AuthSession and a map. Every other index expects a Context and a
 * HubConfig.
 */
class CallbackProvider(@JvmField val index: Int, @JvmField val first: Any, @JvmField val second: Any) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      0 -> {
        val session = first as DeviceSession
        @Suppress("UNCHECKED_CAST")
        val queryParams = second as Map<String, *>
        val provider = session.preferences
        // Only string values are forwarded to the provider
        for ((key, value) in queryParams) {
          if (value is String) {
            provider.setAuthTag(key, value)
          }
        }
        return 2
      }
      else -> {
        val context = first as Context
        val notification = second as HubConfig

        val uri = notification.hubId
        val feedItem = notification.feedItem
        var coverImage: String? = null
        val imageSource = AppRouter.getOptions(feedItem)
        // When AppRouter gives no options for the feed item, coverImage stays null and openHub
        // gets no image.
        if (imageSource != null) {
          coverImage = imageSource.getImageUrl(context, feedItem?.id, 400, 300, true, null)
        }
        DeepLinkManager.openHub(context, uri, null, null, coverImage, notification.endpoint, notification.feedItem)
        return Unit
      }
    }
  }
}
