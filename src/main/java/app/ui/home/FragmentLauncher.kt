/*
 * Builds a Fragment from a launcher's class by reflection and fills its argument Bundle under
 * fixed keys.
 */
package app.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alrelio.raltetro.base.data.model.BundleMap
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint

public abstract class FragmentLauncher(public val fragmentClass: Any)

public fun FragmentLauncher.newFragment(imageUri: String? = null, hubKey: String?, endpoint: PlatformApiEndpoint? = null, item: FeedItem? = null, options: BundleMap? = null, getView: Boolean? = null, toolbarUpButton: Boolean = false, toolbarTabs: Boolean = false, edgeToEdge: Boolean = false): Fragment {
  /**
   * fragmentClass must be a Class with a no-argument constructor that reflection can reach, and
   * the created instance must be a Fragment for the later cast; otherwise this throws before any
   * argument is set.
   */
  val newInstance: Any = (this.fragmentClass as Class<*>).getDeclaredConstructor().newInstance()
  val args: Bundle = Bundle()
  /**
   * Nullable arguments are written only when non-null, so a reader finds a missing key rather than
   * a stored null.
   */
  if (imageUri != null) {
    args.putString("com.alrelio.raltetro.ui.home.image_uri", imageUri)
  }
  if (hubKey != null) {
    args.putString("com.alrelio.raltetro.ui.home.hub_key", hubKey)
  }
  if (endpoint != null) {
    args.putParcelable("com.alrelio.raltetro.ui.home.endpoint", endpoint)
  }
  if (item != null) {
    args.putParcelable("com.alrelio.raltetro.ui.home.feed_item", item)
  }
  if (options != null) {
    args.putSerializable("com.alrelio.raltetro.ui.home.options", options)
  }
  if (getView != null) {
    args.putBoolean("com.alrelio.raltetro.ui.home.get_view", getView)
  }
  /**
   * The toolbar and edge-to-edge flags are always written and are false when the caller does not
   * pass them.
   */
  args.putBoolean("com.alrelio.raltetro.ui.home.toolbar_up_button", toolbarUpButton)
  args.putBoolean("com.alrelio.raltetro.ui.home.toolbar_tabs", toolbarTabs)
  args.putBoolean("com.alrelio.raltetro.ui.home.edge_to_edge", edgeToEdge)
  (newInstance as Fragment).setArguments(args)
  return newInstance
}
