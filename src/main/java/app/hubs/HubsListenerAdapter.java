package app.hubs;

import android.content.Context;

import com.alrelio.raltetro.ui.home.HubsActivity;

/**
 * No-op implementation, so a listener overrides only the callbacks it needs.
 */
public class HubsListenerAdapter implements HubsListener {

    @Override
    public void onHubsCreate(HubsActivity hubsActivity) {
        // Nothing to do. Subclasses should override this method if needed.
    }

    @Override
    public void onHubsStart(HubsActivity hubsActivity) {
        // Nothing to do. Subclasses should override this method if needed.
    }

    /**
     * Does nothing by default; subclasses may react to the stop callback.
     */
    @Override
    public void onHubsStop(HubsActivity hubsActivity) {
        // Nothing to do. Subclasses should override this method if needed.
    }

    @Override
    public void onHubsDestroy(HubsActivity hubsActivity) {
        // Nothing to do. Subclasses should override this method if needed.
    }

    @Override
    public void onConnectivityChanged(Context context, boolean connected) {
        // Nothing to do. Subclasses should override this method if needed.
    }
}
