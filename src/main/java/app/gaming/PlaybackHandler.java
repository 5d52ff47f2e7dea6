package app.gaming;

import androidx.fragment.app.FragmentActivity;

import com.alrelio.cast.receiver.CastReceiverActivity;
import com.alrelio.raltetro.base.data.model.PlaybackUrl;
import com.alrelio.raltetro.base.data.model.PlayingStatusProfile;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import org.json.JSONObject;

/** PlayHandler. */
public interface PlaybackHandler {

  /**
   * Decides how the current activity should start the playback.
   *
   * @param activity Current activity which is requesting playback.
   * @param playbackItem Item to start playing.
   * @param profile Profile to start playing.
   * @param url Playback url.
   */
  Boolean shouldStartPlayback(
      FragmentActivity activity,
      FeedItemLocationContext playbackItem,
      PlayingStatusProfile profile,
      PlaybackUrl url);

  /**
   * Receives and returns JSON for the requesting activity. Whether the returned object is the same
   * instance is up to each implementation.
   */
  JSONObject applyPlayback(
      FragmentActivity activity, JSONObject jsonObject);

  /**
   * Callers must handle a checked Exception, because implementations may throw any exception type.
   */
  JSONObject getCastStatus(CastReceiverActivity castReceiverActivity)
      throws Exception;

  /** The number of gamepads connected to this device. */
  static int connectedCount() {
    return GamingSingleton.INSTANCE.countGamepads();
  }
}
