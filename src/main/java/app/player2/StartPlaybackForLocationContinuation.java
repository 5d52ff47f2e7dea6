/*
 * Holds the suspended state of PlayerViewModel.startPlaybackForLocation: the availability window,
 * duration and scheduled duration, the start and end margins, live and start positions, bookmark,
 * location index, flags, target and request are kept here between resumptions. On resume,
 * invokeSuspend saves the result, sets the sign bit of label so its low bits still mark the resume
 * point, and re-enters startPlaybackForLocation with this object as the continuation.
 */
package app.player2;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.Location;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.playback.PlaybackSession;

@DebugMetadata(
   c = "com.alrelio.raltetro.player.PlayerViewModel",
   f = "PlayerViewModel.kt",
   l = {512, 533},
   m = "startPlaybackForLocation"
)
public final class StartPlaybackForLocationContinuation extends ContinuationImpl {
   public boolean allowAds;
   public long availableFrom;
   public long availableUntil;
   public Long bookmark;
   public Context context;
   public long duration;
   public long endMarginMs;
   public boolean forceLive;
   public FeedItemLocationContext feedItemLocation;
   public Location items;
   public int label;
   public long livePositionMs;
   public int locationIndex;
   public Object result;
   public long scheduledDuration;
   public PlaybackSession session;
   public boolean showControls;
   public long startMarginMs;
   public long startPositionMs;
   public List step;
   public PlayerViewModel.PlayerTarget target;
   public final PlayerViewModel owner;
   // Holds a PlaybackRequest, while items holds a Location and owner the PlayerViewModel being
   // resumed.
   public PlayerViewModel.PlaybackRequest viewModel;

   public StartPlaybackForLocationContinuation(PlayerViewModel $this, ContinuationImpl completion) {
      super(completion);
      this.owner = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      ArrayList history = PlayerViewModel.history;
      return this.owner.startPlaybackForLocation(null, null, null, null, null, null, null, null, false, false, false, this);
   }
}
