/*
 * Coroutine body that copies the current live program's EPG entry into the player's view model.
 * Title, subtitle, synopsis, art, channel, location context and the start-over flag go into
 * PlayerData. The program's start and end go to the seek bar and then to the player's progress
 * helper, and the program is reported to the playback session when one exists. A null entry clears
 * the text fields and channel, hides start-over and yields a zero-based range. The body runs
 * straight through without suspending.
 */
package app.player4;

import com.alrelio.raltetro.base.channel.ChannelListManager;
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.ui.player.tv.PlayerFragment;
import com.alrelio.player.common.Player2;

import app.playback.PlaybackSession;

import kotlin.Unit;

import app.player2.PlayerData;
import app.player2.PlayerViewModel;
import app.player2.SeekBarState;

/**
 * Kotlin debug metadata naming the source file, class and method this coroutine body belongs to,
 * for stack traces and the debugger.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
        f = "PlayerFragmentForTelevision.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.alrelio.raltetro.ui.player.tv.PlayerFragmentForTelevision$updateLiveMetadata$1"
)
public final class UpdateLiveMetadataContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlayerFragment fragment;
    public final Player2.DrmInfo.EpgEntry channelInfo;

    public UpdateLiveMetadataContinuation(PlayerFragment fragment, Player2.DrmInfo.EpgEntry channelInfo, kotlin.coroutines.Continuation<? super UpdateLiveMetadataContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = fragment;
        this.channelInfo = channelInfo;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) (new UpdateLiveMetadataContinuation(this.fragment, this.channelInfo, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance through create and runs it with Unit as the initial
        // result, so no instance's state is reused across invocations.
        return ((UpdateLiveMetadataContinuation) (Object) this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        PlayerFragment fragment = this.fragment;
        PlayerViewModel viewModel = fragment.getPlayerViewModel();
        PlayerData data = viewModel.getPlayerData();
        Player2.DrmInfo.EpgEntry channelInfo = this.channelInfo;
        data.setTitle(channelInfo != null ? channelInfo.getTitle() : null);
        data.setSubtitle(channelInfo != null ? channelInfo.getSubtitle() : null);
        data.setSynopsis(channelInfo != null ? channelInfo.getDescription() : null);
        data.setArtUris(channelInfo != null ? channelInfo.getHeaderImageUrl() : null);

        Player2.DrmInfo.EpgEntry.Item channelRef;
        String channelId;
        Channel channel;
        // The channel is looked up only when the entry, its channel details and their id are all
        // present; any missing link leaves the channel null.
        if (channelInfo != null && (channelRef = channelInfo.getChannelDetails()) != null && (channelId = channelRef.getId()) != null) {
            channel = ChannelListManager.findChannelById(channelId);
        } else {
            channel = null;
        }
        data.setChannel(channel);

        PlayerData data2 = viewModel.getPlayerData();
        data2.setLocationContext((FeedItemLocationContext) (channelInfo != null ? channelInfo.getItemContext() : null));
        // Start-over is offered only when there is an entry and its start-over info reports
        // availability.
        data2.setShowStartoverButton(channelInfo != null && channelInfo.getStartOverInfo().isAvailable());
        // Listeners are notified once, after the location and start-over fields are set.
        data2.notifyChange();

        Long startTime;
        long start;
        if (channelInfo != null && (startTime = channelInfo.getStartMillis()) != null) {
            start = startTime;
        } else {
            start = 0L;
        }

        Long startTime2;
        long buffered;
        if (channelInfo != null && (startTime2 = channelInfo.getStartMillis()) != null) {
            buffered = startTime2;
        } else {
            buffered = 0L;
        }

        // End is start time plus duration, each taken as 0 when missing: start 1000 and duration
        // 3600000 give a range of 1000 to 3601000, and a missing start with the same duration
        // gives 0 to 3600000. The other four positions are passed as 0.
        viewModel.updateSeekBar(start, buffered + (channelInfo != null ? channelInfo.getDurationMillis() : 0L), 0L,
                0L, 0L, 0L);
        Player2.ProgressHelper progressHelper = fragment.getPlayer().progressHelper();
        SeekBarState seekBarState = viewModel.seekBarState;
        // Copies the view model's six seek bar fields, in this order, into the player's progress
        // helper.
        progressHelper.setProgress(seekBarState.start, seekBarState.end, seekBarState.seekStart, seekBarState.position,
                seekBarState.seekEnd, seekBarState.bufferedPosition);

        PlaybackSession session = viewModel.getCurrentSession();
        // Without a current session, no live program update is sent.
        if (session != null) {
            String programId = channelInfo != null ? channelInfo.getLocationId() : null;
            String programTitle = channelInfo != null ? channelInfo.getTitle() : null;
            String programDescription = channelInfo != null ? channelInfo.getDescription() : null;
            Player2.DrmInfo.EpgEntry.Item channelRef2;
            String channelName;
            if (channelInfo != null && (channelRef2 = channelInfo.getChannelDetails()) != null) {
                channelName = channelRef2.getCallSign();
            } else {
                channelName = null;
            }
            // Duration falls back to 0 when there is no entry; the channel name is the call sign
            // from the channel details, or null.
            viewModel.updateLiveProgram(session, programId, programTitle, programDescription, channelName,
                    channelInfo != null ? channelInfo.getDurationMillis() : 0L);
        }
        return Unit.INSTANCE;
    }
}
