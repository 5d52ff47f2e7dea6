package app.content2;

import android.os.Bundle;

/**
 * Opens a hub described by a Bundle (its key, channel, image and endpoint) in the current screen.
 */
public interface SavedStateListener
{
	void openHubChannel(Bundle bundle);

	/** Opens the hub; the tiles call it under this name. */
	default void openHub(Bundle bundle) {
		openHubChannel(bundle);
	}
}
