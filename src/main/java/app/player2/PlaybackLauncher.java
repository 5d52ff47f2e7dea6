/*
 * Kotlin Function0 that, when invoked, starts playback of one feed item. It reads the device
 * config and launches either the television player or PlayerActivity2, passing the activity, the
 * item's primary location and the stored playback URL.
 */
package app.player2;

import androidx.fragment.app.FragmentActivity;

import app.common.CommonAppManager;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.PlaybackUrl;
import com.alrelio.raltetro.ui.player.PlayerActivity2;
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackLauncher implements Function0<Unit> {
   public final FragmentActivity activity;
   public final FeedItem feedItem;
   public final PlaybackUrl playbackUrl;

   public PlaybackLauncher(FragmentActivity activity, FeedItem feedItem, PlaybackUrl playbackUrl) {
      this.activity = activity;
      this.feedItem = feedItem;
      this.playbackUrl = playbackUrl;
   }

   /**
    * The launch arguments other than the activity, location and URL are fixed: null, true, null
    * and false, in that order. findPrimaryLocation is called again on every invocation, and the
    * result is always Unit.
    */
   @Override
   public final Unit invoke() {
      // A new manager is built on every launch; TVs and tablets get the television player, other
      // devices PlayerActivity2.
      CommonAppManager.DeviceConfig config = new CommonAppManager(this.activity).getConfig();
      (config.isTelevision() || config.isTablet() ? PlayerActivityForTelevision.launcher : PlayerActivity2.launcher).launch(
         this.activity,
         null,
         this.feedItem.findPrimaryLocation(),
         this.playbackUrl,
         true,
         null,
         false
      );
      return Unit.INSTANCE;
   }
}
