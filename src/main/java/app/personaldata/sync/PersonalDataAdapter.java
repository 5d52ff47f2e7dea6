/*
 * Decodes a personal data payload into a PersonalDataResponse subtype picked by the type string
 * given at construction, using adapters from the supplied Moshi instance to do the JSON parsing.
 * Channel and wish list payloads map straight onto their response classes. Viewing and playing
 * payloads arrive either as a map of statuses keyed by id or as a single status, and are wrapped
 * in ViewingStatusData or QuavaRexData. Only reading is implemented.
 */
package app.personaldata.sync;

import com.alrelio.raltetro.base.data.model.PlayingStatus;
import com.alrelio.raltetro.base.data.model.ViewingStatus;
import com.alrelio.raltetro.favouritechannel.network.ChannelsResponse;
import com.alrelio.raltetro.personaldata.network.PersonalDataResponse;
import com.alrelio.raltetro.wishlist.network.WishListResponse;

import tellavan.ViewingStatusData;
import history.QuavaRexData;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class PersonalDataAdapter extends JsonAdapter<PersonalDataResponse> {

    /**
     * Chooses the decoding branch; PersonalDataManager passes the request's query string here.
     */
    public final String type;

    public final Moshi moshi;

    public PersonalDataAdapter(final String type, final Moshi moshi) {
        this.type = type;
        this.moshi = moshi;
    }

    @Override
    public PersonalDataResponse fromJson(final JsonReader reader) throws IOException {
        PersonalDataResponse response = null;
        // Exact matches are tested before the contains checks, so "tellavan" decodes a whole map
        // while any longer query containing it decodes one status.
        if (type.equals("channels")) {
            response = (PersonalDataResponse) moshi.adapter(ChannelsResponse.class, Util.NO_ANNOTATIONS, null).fromJson(reader);
        } else if (type.equals("wishlist")) {
            response = (PersonalDataResponse) moshi.adapter(WishListResponse.class, Util.NO_ANNOTATIONS, null).fromJson(reader);
        } else if (type.equals("tellavan")) {
            final Type mapType = Types.newParameterizedType(Map.class, String.class, ViewingStatus.class);
            final Map<String, ViewingStatus> statusMap = (Map<String, ViewingStatus>) moshi.adapter(mapType, Util.NO_ANNOTATIONS, null).fromJson(reader);
            final ViewingStatusData statusData = new ViewingStatusData(0);
            response = statusData;
            // The decoded map is attached after construction; the 0 passed to the constructor is
            // left as it stands.
            statusData.statusMap = statusMap;
        } else if (type.contains("tellavan")) {
            final ViewingStatus status = (ViewingStatus) moshi.adapter(ViewingStatus.class, Util.NO_ANNOTATIONS, null).fromJson(reader);
            response = new ViewingStatusData(status);
        } else if (type.equals("quavarex")) {
            final Type mapType = Types.newParameterizedType(Map.class, String.class, PlayingStatus.class);
            final Map<String, PlayingStatus> statusMap = (Map<String, PlayingStatus>) moshi.adapter(mapType, Util.NO_ANNOTATIONS, null).fromJson(reader);
            final QuavaRexData statusData = new QuavaRexData(0);
            response = statusData;
            statusData.statusMap = statusMap;
        } else if (type.contains("quavarex")) {
            final PlayingStatus status = (PlayingStatus) moshi.adapter(PlayingStatus.class, Util.NO_ANNOTATIONS, null).fromJson(reader);
            response = new QuavaRexData(status);
        }
        // Reached on every branch, including when no type matched, in which case null is returned.
        reader.close();
        return response;
    }

    @Override
    public void toJson(final JsonWriter writer, final PersonalDataResponse personalDataResponse) throws IOException {
    }
}
