/*
 * Holds the state of PlayerViewModel.getMetadata while it is suspended: the channel, feed item
 * location, cache and reload flags, player target, label and result stay in these fields between
 * resumptions. On resume, invokeSuspend stores the incoming value in data rather than result, ORs
 * Integer.MIN_VALUE into label so its low bits still mark where to continue, and calls getMetadata
 * again with this object as its continuation.
 */
package app.player2;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Kotlin reads this annotation to tie the continuation back to getMetadata in PlayerViewModel.kt
 * for stack traces and debuggers.
 */
@DebugMetadata(
   c = "com.alrelio.raltetro.player.PlayerViewModel",
   f = "PlayerViewModel.kt",
   l = {231, 261},
   m = "getMetadata"
)
public final class GetMetadataContinuation extends ContinuationImpl {
   public boolean allowCache;
   public Channel channel;
   public Object data;
   public FeedItemLocationContext feedItemLocation;
   public boolean forceReload;
   public int label;
   public Object result;
   public final PlayerViewModel target;
   public PlayerViewModel.PlayerTarget viewModel;

   public GetMetadataContinuation(PlayerViewModel $this, ContinuationImpl completion) {
      super(completion);
      this.target = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.data = $result;
      this.label |= Integer.MIN_VALUE;
      return this.target.getMetadata(null, null, null, null, null, false, false, this);
   }
}
