package tellavan;

import com.alrelio.raltetro.base.data.model.ViewingStatus;
import com.alrelio.raltetro.personaldata.network.PersonalDataResponse;

import java.util.Map;

/** The viewing history ("TellaVan") as personal data: the full map by id, or one status. */
public final class ViewingStatusData extends PersonalDataResponse {

    public transient Map<String, ViewingStatus> statusMap;
    public transient ViewingStatus status;

    public ViewingStatusData(final ViewingStatus status) {
        super();
        this.status = status;
    }

    public ViewingStatusData(int unused) {
    }

    @Override
    public Object getPersonalData() {return status;}
}
