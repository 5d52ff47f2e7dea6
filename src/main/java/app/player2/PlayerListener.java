package app.player2;

/**
 * Callbacks told when a Player2 starts playback and when it stops.
 */
public interface PlayerListener {
   void onPlaybackStarted(com.alrelio.player.common.Player2 player);

   void onPlaybackStopped(com.alrelio.player.common.Player2 player);
}
