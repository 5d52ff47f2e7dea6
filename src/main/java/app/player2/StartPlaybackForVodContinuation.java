/*
 * Keeps PlayerViewModel.startPlaybackForVodLocation's state between suspensions: the context, feed
 * item location, bookmark, location, item list, request and player target. On resume,
 * invokeSuspend stores the result, sets the sign bit of label while keeping its low bits, and
 * calls startPlaybackForVodLocation again with nulls, false and this continuation.
 */
package app.player2;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.Location;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.playback.PlaybackSession;

@DebugMetadata(
   c = "com.alrelio.raltetro.player.PlayerViewModel",
   f = "PlayerViewModel.kt",
   l = {830, 843},
   m = "startPlaybackForVodLocation"
)
public final class StartPlaybackForVodContinuation extends ContinuationImpl {
   public Context context;
   public FeedItemLocationContext feedItemLocation;
   public Long bookmark;
   public Location location;
   public List items;
   public int label;
   public Object result;
   // Holds the PlayerViewModel being resumed, while target holds a PlaybackSession and viewModel a
   // PlaybackRequest.
   public final PlayerViewModel session;
   public PlaybackSession target;
   public PlayerViewModel.PlaybackRequest viewModel;
   public PlayerViewModel.PlayerTarget playerTarget;

   public StartPlaybackForVodContinuation(PlayerViewModel $this, ContinuationImpl completion) {
      super(completion);
      this.session = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.session.startPlaybackForVodLocation(null, null, null, null, null, null, false, null, null, this);
   }
}
