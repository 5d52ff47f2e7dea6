/*
 * Single shared store of viewing statuses backed by one RequestCache. The instance is created on
 * the first getInstance call and reused after that. saveStatus and updateStatus write a status
 * into the cache and then send a ViewingStatusQuery built over the cache's keyIndex. getStatus
 * reads back from a snapshot of the cache.
 */
package app.tellavan;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.TellaVanId;
import com.alrelio.raltetro.base.data.model.ViewingStatus;

import app.dms.session.DmsSettingsManager;

import tellavan.ViewingStatusQuery;

import app.personaldata.sync.RequestCache;

import java.util.concurrent.ConcurrentHashMap;

public final class TellaVanStore {

    public static TellaVanStore instance;
    public final RequestCache store = new RequestCache();
    /**
     * Read once, when the instance is built, from the "bookmarks"/"interval" setting.
     */
    public final int refreshInterval = DmsSettingsManager.Companion.getInstance().getInt(60, "bookmarks", "interval");

    public static TellaVanStore getInstance() {
        if (instance == null) {
            instance = new TellaVanStore();
        }
        return instance;
    }

    public final void saveStatus(String str, ViewingStatus viewingStatus, boolean z) {
        Integer one = 1;
        RequestCache requestCache = this.store;
        // Either way the status maps to 1 in keyIndex. When z is false, the entry stored under the
        // status's own id is removed from entries first.
        if (z) {
            requestCache.keyIndex.put(viewingStatus, one);
        } else {
            String id = viewingStatus.getId();
            requestCache.entries.remove(id);
            requestCache.keyIndex.put(viewingStatus, one);
        }
        // The query shares keyIndex itself. The cast only succeeds if RequestCache holds keyIndex
        // as a ConcurrentHashMap.
        requestCache.fetchCached(new ViewingStatusQuery(str, viewingStatus, (ConcurrentHashMap<ViewingStatus, Integer>) requestCache.keyIndex), true);
    }

    public final ViewingStatus getStatus(FeedItem item) {
        // A null item or a null content id both yield null instead of throwing. The status is
        // stored under the history id: the series id for an episode, else the item's own id.
        if (item == null) {
            return null;
        }
        // The item's display title is what gets wrapped into the lookup id.
        String contentId = item.getDisplayTitle();
        if (contentId == null) {
            return null;
        }
        TellaVanId historyId = new TellaVanId(contentId);
        return (ViewingStatus) this.store.snapshot().get(historyId.getId());
    }

    public final void updateStatus(TellaVanId historyId, ViewingStatus viewingStatus) {
        String id = viewingStatus.getId();
        RequestCache requestCache = this.store;
        // Unlike saveStatus, this stores the status under its id with put2 and sends the query
        // through fetch rather than fetchCached. The query is keyed by historyId's id.
        requestCache.put2(viewingStatus, id);
        requestCache.fetch(new ViewingStatusQuery(historyId.getId(), viewingStatus, (ConcurrentHashMap<ViewingStatus, Integer>) requestCache.keyIndex));
    }

}
