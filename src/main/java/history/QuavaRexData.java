/*
 * Personal data response that carries one PlayingStatus and returns it from getPersonalData.
 */
package history;

import com.alrelio.raltetro.base.data.model.PlayingStatus;
import com.alrelio.raltetro.personaldata.network.PersonalDataResponse;

import java.util.Map;

public final class QuavaRexData extends PersonalDataResponse {

    public transient Map<String, PlayingStatus> statusMap;
    public transient PlayingStatus status;

    public QuavaRexData(final PlayingStatus status) {
        super();
        this.status=status;
    }

    // Not meant to be used; always fails.
    public QuavaRexData() {
        // throw null raises a NullPointerException.
        throw null;
    }

    /**
     * Completes normally but leaves status null, so getPersonalData returns null.
     */
    public QuavaRexData(int unused) {
    }

    @Override
    public Object getPersonalData() {return status;}

}
