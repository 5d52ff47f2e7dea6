/*
 * Lifecycle callbacks for a hubs activity, from create through destroy, plus a connectivity change
 * carrying a context and whether there is a connection.
 */
package app.hubs;

import android.content.Context;

import com.alrelio.raltetro.ui.home.HubsActivity;

public interface HubsListener {
    void onHubsCreate(HubsActivity hubsActivity);

    void onHubsStart(HubsActivity hubsActivity);

    void onConnectivityChanged(Context context, boolean connected);

    void onHubsStop(HubsActivity hubsActivity);

    void onHubsDestroy(HubsActivity hubsActivity);
}
