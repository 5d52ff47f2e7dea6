/*
 * Keeps the suspended state of PlaybackInfoBuilder's metadata building: the channel, feed item and
 * its location, live flag, location, subtitle, thumbnail and metadata stay in these fields between
 * resumptions. On resume, invokeSuspend saves the result, sets the sign bit of label while keeping
 * its low bits, and calls buildPlaybackInfo again with this object as the continuation so the
 * method can pick up where it stopped.
 */
package app.player2;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.Location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.alrelio.raltetro.player.PlayerViewModelHelper",
   f = "PlayerViewModelHelper.kt",
   l = {53, 62},
   m = "buildMetadata"
)
public final class BuildMetadataContinuation extends ContinuationImpl {
   public Channel channel;
   public FeedItemLocationContext feedItemLocation;
   public FeedItem feedItem;
   public boolean isLive;
   public int label;
   public Location location;
   public Object result;
   public Object thumbnail;
   public Object metadata;
   public String subtitle;
   public final PlaybackInfoBuilder helper;

   public BuildMetadataContinuation(PlaybackInfoBuilder $this, ContinuationImpl completion) {
      super(completion);
      this.helper = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.helper.buildPlaybackInfo(null, null, null, false, this);
   }
}
