/*
 * Builds the viewing-history request under the name "tellavan", with the same kind arguments in
 * both constructors. The second constructor carries one item's status and a diff map, and
 * toJsonValue turns the carried status into a JSON value through Moshi's ViewingStatus adapter.
 */
package tellavan;

import com.alrelio.raltetro.base.data.model.ViewingStatus;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.concurrent.ConcurrentHashMap;

/** Personal-data request of the viewing history ("TellaVan"): the whole history, or one status. */
public final class ViewingStatusQuery extends PersonalDataRequest {

    public ViewingStatusQuery() {
        super("tellavan", null, null, TYPE_ACCOUNT, 2, TYPE_LIST);
    }

    public ViewingStatusQuery(final String itemId, final ViewingStatus status,
                              final ConcurrentHashMap diff) {
        super("tellavan", itemId, status, diff, TYPE_ACCOUNT, 2, TYPE_LIST);
    }

    @Override
    public Object toJsonValue(Moshi moshi) {
        // mData is the status given to the second constructor; the cast expects a ViewingStatus.
        return moshi.adapter(ViewingStatus.class, Util.NO_ANNOTATIONS, null).toJsonValue((ViewingStatus) mData);
    }
}
