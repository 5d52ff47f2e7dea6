/*
 * Saves the state of PlayerViewModel.startPlaybackForChannel while it is suspended: the session,
 * context, channel, entries, the current entry and index, a sort key, a pending value and a
 * selection are kept in these fields. invokeSuspend records the resumed result, sets the sign bit
 * of label without touching its low bits, and calls startPlaybackForChannel again with nulls and
 * this continuation.
 */
package app.player2;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.Channel;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.playback.PlaybackSession;

@DebugMetadata(
   c = "com.alrelio.raltetro.player.PlayerViewModel",
   f = "PlayerViewModel.kt",
   l = {679, 700, 702},
   m = "startPlaybackForChannel"
)
public final class StartPlaybackForChannelContinuation extends ContinuationImpl {
   public PlaybackSession session;
   public Context context;
   public Object items;
   public Object entries;
   public Object entry;
   public Comparable sortKey;
   public Object pending;
   public Object selection;
   public Channel channel;
   public int index;
   public Object result;
   public int label;
   public final PlayerViewModel viewModel;

   public StartPlaybackForChannelContinuation(PlayerViewModel $this, ContinuationImpl completion) {
      super(completion);
      this.viewModel = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      ArrayList history = PlayerViewModel.history;
      return this.viewModel.startPlaybackForChannel(null, null, null, null, null, null, null, null, this);
   }
}
