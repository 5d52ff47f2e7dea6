/*
 * Builds an image cache key from a Uri source. For android.resource URIs, the night-mode bits of
 * uiMode are appended, so light and dark resources get separate keys.
 */
package imagekey

import android.content.res.Configuration
import android.net.Uri
import x7.k_2

class ResourceUriKeyFactory : CacheKeyFactory {
  override fun getCacheKey(source: Any, c: k_2): String {
    val uri: Uri = source as Uri
    if (uri.scheme == "android.resource") {
      val uriString = uri.toString()
      return uriString + "-" + (c.a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
    return uri.toString()
  }
}
