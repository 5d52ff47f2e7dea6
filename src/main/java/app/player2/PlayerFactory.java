/*
 * Single-method contract for building a Player2.PlayerListener from a playback session, listener
 * remover, context, view model, player type, stream URL and headers, location labels, start and
 * end margins in milliseconds, a duration in seconds and a URL lifecycle.
 */
package app.player2;

import android.content.Context;

import com.alrelio.player.common.Player2;

import java.util.Map;

import app.playback.PlaybackSession;

import app.feed10.PlaybackUrlLifecycle;

public interface PlayerFactory {
    Player2.PlayerListener createPlayer(PlaybackSession session,  ListenerRemover listener, Context context, PlayerViewModel viewModel, int playerType, String url, PlayerViewModel.PlayerTarget target, Map headers, String locationName, String locationTitle, String locationSubtitle, String images, long startMarginMs, long endMarginMs, long durationSecs, PlaybackUrlLifecycle urlLifecycle);
}
