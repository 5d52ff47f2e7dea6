package app.player2;

import app.feed10.PlaybackLookupCoroutine;
import app.feed10.PlaybackUrlLifecycle;

public interface PlayerRepository {
    /**
     * Lookup in suspend style that takes its continuation explicitly as the last parameter.
     */
    Object getPlaybackUrl(String url, PlayerViewModel.PlayerTarget playerTarget, PlaybackLookupCoroutine continuation);

    BroadpeakUrlLifecycle getPlaybackHandle(String url, PlayerViewModel.PlayerTarget playerTarget, PlaybackUrlLifecycle addCallback);
}
