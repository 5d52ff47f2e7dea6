/*
 * Dialog button listener with two behaviors chosen by kind, where payload's type depends on kind.
 * Kind 0 treats payload as the settings fragment and hands the click to confirmDeleteTellaVan. Any
 * other kind treats payload as a playing id; if the id is found in the request cache's snapshot,
 * it tracks the deletion, removes the entry, counts the status once in keyIndex and starts a
 * cached QuavaRex request, then always dismisses the dialog.
 */
package app.settings;

import android.content.DialogInterface;

import app.analytics.Analytics;
import app.di.FailureForwarder;
import app.personaldata.sync.RequestCache;

import com.alrelio.raltetro.base.data.model.PlayingStatus;

import history.QuavaRexRequest;


public final class QuavaRexDialogClickListener
        implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;

    public QuavaRexDialogClickListener(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface,
                              int which) {
        switch (kind) {
            case 0:
                // The dialog is not dismissed on this path; any dismissal is left to the handler.
                BaseSettingsFragment.confirmDeleteTellaVan((BaseSettingsFragment) payload,
                        dialogInterface, which);
                break;
            default:
                String playingId = (String) payload;
                FailureForwarder forwarder = FailureForwarder.getInstance();
                PlayingStatus status = null;
                // A null id skips the lookup, so nothing is tracked or removed and only the
                // dismiss below runs.
                if (playingId != null) {
                    status = (PlayingStatus) ((RequestCache) forwarder.getTarget()).snapshot().get(playingId);
                }
                if (status != null) {
                    Analytics analytics = Analytics.INSTANCE;
                    Analytics.track(Analytics.ConsentAction.deleteQuavaRex);
                    Integer count = 1;
                    RequestCache cache = (RequestCache) forwarder.getTarget();
                    String id = status.getId();
                    // The entry is removed under the status's own id, which can differ from the
                    // playingId used for the lookup.
                    cache.entries.remove(id);
                    cache.keyIndex.put(status, count);
                    // The request is given the same keyIndex map that was just updated, so it sees
                    // the count of 1.
                    cache.fetchCached(new QuavaRexRequest(
                                playingId,
                                status,
                                cache.keyIndex),
                    true);
                }
                // Runs whether or not a status was found.
                dialogInterface.dismiss();
        }
    }
}
