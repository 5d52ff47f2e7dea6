/*
 * Observer that starts playback from the launching intent when it receives a Boolean, for two
 * activity types chosen by kind: 0 casts the host to PlayerActivity2 and any other value to
 * PlayerActivityForTelevision. Both branches finish the activity when the intent carries no extras
 * and do nothing on false. On true they reset the player view model and read the channel, location
 * context, location, playback data, start mode and trailer flag from the extras. They then launch
 * that activity's playback start coroutine with a new PlaybackSession.
 */
package app.player3;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alrelio.raltetro.base.channel.ChannelListManager;
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.Location;
import com.alrelio.raltetro.ui.player.PlayerActivity2;
import com.alrelio.raltetro.ui.player.PlayerControlsView2;
import com.alrelio.raltetro.ui.player.tv.PlayerActivityForTelevision;
import com.alrelio.player.ui.PlayerControlsView;

import app.feed10.PlaybackData;
import app.feed10.ProgramDetailsFormatter;
import app.player2.PlayerViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.alrelio.raltetro.ui.player.PlaybackStartCoroutineKt;
import app.events.Logger2;
import app.playback.PlaybackSession;

public final class PlayerIntentObserver implements Observer {
    public final int kind;
    public final FragmentActivity host;

    /**
     * Takes the activity first and kind second, the reverse of PlayerRunnable and LiveDataUpdater.
     */
    public PlayerIntentObserver(FragmentActivity activity, int i) {
        this.kind = i;
        this.host = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        FragmentActivity fragmentActivity = this.host;
        switch (i) {
            case 0:
                PlayerActivity2 activity = (PlayerActivity2) fragmentActivity;
                // Unboxing means a null value throws NullPointerException.
                boolean init = (Boolean) obj;
                PlayerActivity2.Launcher launcher = PlayerActivity2.launcher;
                Intent intent = activity.getIntent();
                PlayerViewModel playerViewModel = activity.playerViewModel;
                Bundle extras = intent.getExtras();
                // With no extras there is nothing to play, so the activity ends. This path calls
                // openHomeIfLastTask before finishing.
                if (extras == null) {
                    activity.openHomeIfLastTask();
                    Logger2.instance.log("Force finishing Player activity: invalid intent");
                    activity.finishAfterTransition();
                    break;
                } else {
                    // False with valid extras leaves the activity running and changes nothing.
                    if (init) {
                        // The old session and state are cleared before the coroutine is launched,
                        // so it starts from an empty view model.
                        playerViewModel.getSessionState().setSession(null);
                        playerViewModel.clearState();
                        PlayerControlsView controlsView = activity.getControlsView();
                        // The loading indicator is shown at once, only on this phone path, and
                        // only when the controls view exists.
                        if (controlsView != null) {
                            controlsView.setLoadingVisible(true);
                        }
                        Channel channel = (Channel) extras.getParcelable("com.alrelio.raltetro.ui.player.channel");
                        FeedItemLocationContext feedItemLocationContext = (FeedItemLocationContext) extras.getParcelable("com.alrelio.raltetro.ui.player.location_context");
                        Location location = (Location) extras.getParcelable("com.alrelio.raltetro.ui.player.location");
                        PlaybackData playbackData = (PlaybackData) extras.getParcelable("com.alrelio.raltetro.ui.player.playback_data");
                        // Without a channel extra, the channel is looked up from the location
                        // context if present, otherwise from the location; the result may still be
                        // null and is passed on as is.
                        if (channel == null) {
                            ChannelListManager channelListManager = ProgramDetailsFormatter.channelRepository;
                            channel = ProgramDetailsFormatter.findChannelForItem(feedItemLocationContext == null ? location : feedItemLocationContext);
                        }
                        PlayerViewModel.StartMode lastPosition = PlayerViewModel.StartMode.LastPosition;
                        String string = extras.getString("com.alrelio.raltetro.ui.player.start_position");
                        // A missing start position falls back to LastPosition; a present name must
                        // match a StartMode constant exactly, since Enum.valueOf throws
                        // IllegalArgumentException otherwise, so "LastPosition" maps back to
                        // LastPosition.
                        PlayerViewModel.StartMode valueOf = string != null ? PlayerViewModel.StartMode.valueOf(string) : lastPosition;
                        // Bundle.getBoolean returns false when the trailer key is absent.
                        boolean z4 = extras.getBoolean("com.alrelio.raltetro.ui.player.trailer");
                        PlaybackSession playbackSession = new PlaybackSession();
                        PlayerControlsView2 controlsView22 = activity.getControlsView();
                        if (controlsView22 != null) {
                            playerViewModel.setMetadataListener(new com.alrelio.raltetro.ui.player.LiveMetadataFunction(controlsView22));
                        }
                        // The lambda can only capture effectively final locals, and channel was
                        // reassigned above, hence this copy.
                        final Channel startChannel = channel;
                        // EmptyCoroutineContext adds nothing, so the coroutine runs with the
                        // activity scope's own context and is cancelled with that scope.
                        BuildersKt.launch(activity.activityScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlaybackStartCoroutineKt.playbackStartCoroutine(activity, playbackData, z4, playbackSession, feedItemLocationContext, location, valueOf, extras, startChannel, continuation));
                        break;
                    } else {
                        break;
                    }
                }
            default:
                // Television variant; obj must again be a Boolean, with the same null unboxing
                // rule.
                PlayerActivityForTelevision television = (PlayerActivityForTelevision) fragmentActivity;
                boolean init2 = (Boolean) obj;
                PlayerActivityForTelevision.PlayerActivityTag playerActivityTag = PlayerActivityForTelevision.logTag;
                Intent intent2 = television.getIntent();
                PlayerViewModel playerViewModel2 = television.playerController;
                Bundle extras2 = intent2.getExtras();
                // The television path finishes directly, without openHomeIfLastTask.
                if (extras2 == null) {
                    Logger2.instance.log("Force finishing Player activity: invalid intent");
                    television.finishAfterTransition();
                    break;
                } else {
                    // The television branch does not show a loading indicator or set a metadata
                    // listener before launching.
                    if (init2) {
                        playerViewModel2.getSessionState().setSession(null);
                        playerViewModel2.clearState();
                        // The same four extras as the phone branch are read under the same keys.
                        Channel channel2 = (Channel) extras2.getParcelable("com.alrelio.raltetro.ui.player.channel");
                        FeedItemLocationContext context = (FeedItemLocationContext) extras2.getParcelable("com.alrelio.raltetro.ui.player.location_context");
                        Location location2 = (Location) extras2.getParcelable("com.alrelio.raltetro.ui.player.location");
                        PlaybackData playbackData2 = (PlaybackData) extras2.getParcelable("com.alrelio.raltetro.ui.player.playback_data");
                        if (channel2 == null) {
                            ChannelListManager channelListManager2 = ProgramDetailsFormatter.channelRepository;
                            channel2 = ProgramDetailsFormatter.findChannelForItem(context == null ? location2 : context);
                        }
                        PlayerViewModel.StartMode lastPosition2 = PlayerViewModel.StartMode.LastPosition;
                        String startPosition = extras2.getString("com.alrelio.raltetro.ui.player.start_position");
                        // Same start mode rule as the phone branch: absent means LastPosition and
                        // an unknown name throws.
                        PlayerViewModel.StartMode valueOf2 = startPosition != null ? PlayerViewModel.StartMode.valueOf(startPosition) : lastPosition2;
                        boolean trailer = extras2.getBoolean("com.alrelio.raltetro.ui.player.trailer");
                        PlaybackSession playbackSession2 = new PlaybackSession();
                        // Arguments mirror the phone branch, but the coroutine is a
                        // PlayerActivityForTelevision.PlaybackStartCoroutine instance launched in
                        // the activity's coroutineScope.
                        BuildersKt.launch(television.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerActivityForTelevision.PlaybackStartCoroutine(playbackData2, trailer, television, playbackSession2, context, location2, valueOf2, extras2, channel2, null));
                        break;
                    } else {
                        break;
                    }
                }
        }
    }
}
