package com.alrelio.raltetro.favouritechannel.network;

import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;
import com.squareup.moshi.Moshi;

import java.util.Map;

/** Personal-data request for the channel selections: favourite channels and excluded languages. */
public class ChannelsRequest extends PersonalDataRequest {

  public static final String BASE_QUERY = "channels";

  /** Constructor for requesting the channel selections from the server. */
  public ChannelsRequest() {
    super(BASE_QUERY, null, null, null, TYPE_ACCOUNT, TYPE_BLOB, TYPE_BLOB);
  }

  /** Constructor for sending the channel selections, keyed by selection name, to the server. */
  public ChannelsRequest(Map<?, ?> selections) {
    super(BASE_QUERY, null, selections, null, TYPE_ACCOUNT, TYPE_BLOB, TYPE_BLOB);
  }

  /** Constructor for sending the channel selections with the changes that wait to be sent. */
  @SuppressWarnings("unchecked")
  public ChannelsRequest(Map<?, ?> selections, Map<?, ?> diff) {
    super(BASE_QUERY, null, selections, (Map<Object, Integer>) diff, TYPE_ACCOUNT, TYPE_BLOB, TYPE_BLOB);
  }

  @Override
  public Object toJsonValue(Moshi moshi) {
    return mData;
  }
}
