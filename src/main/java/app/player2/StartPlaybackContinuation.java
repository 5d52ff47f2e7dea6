/*
 * Carries PlayerViewModel.startPlayback across its suspension points: the request, player target,
 * context, feed item location, all-locations data, bookmark, flags and session values sit in these
 * fields while the call waits. On resume, invokeSuspend saves the result, ORs Integer.MIN_VALUE
 * into label so its low bits still mark the resume point, and calls startPlayback with this object
 * as its continuation and null or false for every other argument.
 */
package app.player2;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.playback.PlaybackSession;

@DebugMetadata(
   c = "com.alrelio.raltetro.player.PlayerViewModel",
   f = "PlayerViewModel.kt",
   l = {385, 413, 448, 466},
   m = "startPlayback"
)
public final class StartPlaybackContinuation extends ContinuationImpl {
   public boolean allowAds;
   public Long bookmark;
   public Context context;
   public boolean forceLive;
   public FeedItemLocationContext feedItemLocation;
   public int label;
   public FeedItemLocationAll locationAll;
   public Object result;
   // Holds the PlayerViewModel that startPlayback is resumed on. items holds a PlaybackSession and
   // session holds a List.
   public final PlayerViewModel location;
   public PlaybackSession items;
   public PlayerViewModel.PlaybackRequest request;
   public boolean showControls;
   public List session;
   public PlayerViewModel.PlayerTarget target;

   public StartPlaybackContinuation(PlayerViewModel $this, ContinuationImpl completion) {
      super(completion);
      this.location = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.location.startPlayback(null, null, null, null, null, null, null, null, false, false, false, this);
   }
}
