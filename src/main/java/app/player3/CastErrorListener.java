/*
 * Player listener that turns playback failures into app-level handling; every callback except
 * onPlayerStateChanged is empty. When the new state value is 9, the event's category and code are
 * mapped to an error type. A STREAM_NOT_SUPPORTED type makes the player view model switch to the
 * current cast session type. Any other outcome is reported as a CAST_ERROR, with or without
 * detail.
 */
package app.player3;

import com.alrelio.player.common.Player2.LanguageLists.PlayerErrorType;
import java.util.ArrayList;

import app.core.MainApplication;
import app.player2.PlayerErrorData;
import app.player2.PlayerViewModel;
import cast2.CastSessionManager;
import com.alrelio.player.common.Player2;

public final class CastErrorListener implements Player2.PlayerListener {
    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onBufferingProgress(int i) {
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onDurationChanged(int i, int i2) {
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onPlayerChanged(Player2 player2) {
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onPlayerStateChanged(Player2 player2, int i, int i2, Player2.PlayerEvent event) {
        Player2.PlaybackError playbackError;
        String str;
        // Only the second state argument is tested; any value other than 9 is ignored.
        if (i2 == 9) {
            if (event instanceof Player2.PlaybackError) {
                playbackError = (Player2.PlaybackError) event;
            } else {
                playbackError = null;
            }
            int i3 = MainApplication.DEFAULT_FLAGS;
            MainApplication instance = MainApplication.InstanceHolder.getInstance();
            Player2.LanguageLists.PlayerErrorType errorKind = null;
            if (playbackError != null) {
                // Only the first element of the mapped result is used; with no PlaybackError the
                // kind stays null and cannot match below.
                errorKind = player2.mapError(playbackError.category, playbackError.code).getFirst();
            }
            Player2.LanguageLists.PlayerErrorType streamNotSupported = PlayerErrorType.STREAM_NOT_SUPPORTED;
            if (errorKind == streamNotSupported) {
                // The new session type is whatever the cast session helper reports as current for
                // the application.
                instance.getPlayerViewModel().switchSessionType(CastSessionManager.CastSessionHelper.INSTANCE.currentSessionType(instance));
            } else if (playbackError != null) {
                PlayerViewModel playerViewModel = instance.getPlayerViewModel();
                PlayerErrorData.ErrorCode errorCode = PlayerErrorData.ErrorCode.CAST_ERROR;
                // The detail joins category and code with a colon, so category 2 and code 15 give
                // "2:15".
                str = playbackError.category + ":" + playbackError.code;
                ArrayList arrayList = PlayerViewModel.errors;
                playerViewModel.reportError(errorCode, str, false);
            } else {
                PlayerViewModel playerViewModel2 = instance.getPlayerViewModel();
                PlayerErrorData.ErrorCode errorCode2 = PlayerErrorData.ErrorCode.CAST_ERROR;
                ArrayList arrayList2 = PlayerViewModel.errors;
                // Without a PlaybackError there is no category or code, so the cast error is
                // reported with null detail.
                playerViewModel2.reportError(errorCode2, null, false);
            }
        }
    }

    @Override // com.alrelio.player.common.Player2.PlayerListener
    public final void onTimelineChanged(int i) {
    }
}
