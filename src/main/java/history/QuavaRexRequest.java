/*
 * Personal data request under the key quavarex whose payload is a PlayingStatus, converted into a
 * JSON value tree by a Moshi adapter.
 */
package history;

import com.alrelio.raltetro.base.data.model.PlayingStatus;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;

import java.util.concurrent.ConcurrentHashMap;

import com.squareup.moshi.internal.Util;

import com.squareup.moshi.Moshi;

public final class QuavaRexRequest
        extends PersonalDataRequest {

    public QuavaRexRequest(){
        super("quavarex",
                null, null, 1, 3, 1);
    }
    public QuavaRexRequest(final String password, final PlayingStatus history,
                                 final ConcurrentHashMap error){
        super("quavarex",
                password, history, error, 1, 3, 1);
    }

    @Override
    public Object toJsonValue(Moshi mapper) {
        // mData must hold a PlayingStatus or the cast fails; toJsonValue yields maps and lists
        // rather than a JSON string.
        return mapper.adapter(PlayingStatus.class,
                Util.NO_ANNOTATIONS, null).toJsonValue((PlayingStatus) mData);
    }
}
