package com.alrelio.raltetro.personaldata.network;

import com.squareup.moshi.Moshi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.dms.session.DmsSettingsManager;

/** Provides requests for personal data api. */
public abstract class PersonalDataRequest {

  /**
   * The api and data type constants share the values 0 and 1 with the access type constants, so
   * passing one kind where another is expected still compiles.
   */
  public static final transient int TYPE_BLOB = 0;
  public static final transient int TYPE_LIST = 1;

  public static final transient int TYPE_APPLICATION = 0;
  public static final transient int TYPE_ACCOUNT = 1;

  private static final String URL = "%s%s?q=%s";

  /**
   * These fields are transient so Moshi's reflective adapter leaves them out. Only fields declared
   * by subclasses, such as the wish list, reach the JSON body.
   */
  private final transient Map<Object, Integer> mDiff;
  private final transient String mKeyId;
  private final transient String mItemId;
  private final transient String mQuery;
  private final transient int mDataType;
  private final transient int mApiType;

  protected transient Object mData;
  protected transient int mAccessType;

  /** Creates a request with an empty diff. */
  public PersonalDataRequest(
      String keyId,
      String itemId,
      Object data,
      int accessType,
      int dataType,
      int apiType) {
    this(keyId, itemId, data, new HashMap<>(), accessType, dataType, apiType);
  }

  /** Creates a request with a copy of the given diff, or no diff if it is null. */
  public PersonalDataRequest(
      String keyId,
      String itemId,
      Object data,
      Map<Object, Integer> diff,
      int accessType,
      int dataType,
      int apiType) {
    // setData may be overridden and runs before any subclass constructor body. WishListRequest
    // uses this to fill its own field, which keeps the value only because that field has no
    // initializer.
    setData(data);
    // The map is copied, so later changes to the caller's map do not alter the request. A null
    // diff stays null, so getDiff can return null.
    mDiff = diff == null ? null : new HashMap<>(diff);
    mAccessType = accessType;
    mDataType = dataType;
    // Only the item id is encoded and the key id is used as is. For example, key "wishlist" and
    // item "a b" give "wishlist/a+b".
    String query = itemId != null ? keyId + "/" + encodeQuery(itemId) : keyId;
    mQuery = query;
    mKeyId = keyId;
    mItemId = itemId;
    mApiType = apiType;
  }

  /**
   * Provide a uri encoded query.
   *
   * @param query The query to encode.
   * @return The uri encoded query.
   */
  public String encodeQuery(String query) {
    String encodedQuery = query;
    try {
      // Every Java platform must support UTF-8, so the fallback of returning the raw query should
      // not be reached.
      encodedQuery = URLEncoder.encode(query, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return encodedQuery;
  }

  /** @return The access type, {@link #TYPE_APPLICATION} or {@link #TYPE_ACCOUNT}. */
  public int getAccessType() {
    return mAccessType;
  }

  /** @return The api type, {@link #TYPE_BLOB} or {@link #TYPE_LIST}. */
  public int getApiType() {
    return mApiType;
  }

  /** @return The data as object. */
  public Object getData() {
    return mData;
  }

  /** @return The data type, {@link #TYPE_BLOB} or {@link #TYPE_LIST}. */
  public int getDataType() {
    return mDataType;
  }

  /** @return The diff. */
  public Map<Object, Integer> getDiff() {
    return mDiff;
  }

  /** @return The target item id. */
  public String getItemId() {
    return mItemId;
  }

  /** @return The target key id. */
  public String getKeyId() {
    return mKeyId;
  }

  /** @return The request query. */
  public String getQuery() {
    return mQuery;
  }

  public String getUrl() {
    String apiTypeString;
    // Any api type other than TYPE_BLOB selects the list URL, and below, any access type other
    // than TYPE_ACCOUNT selects "application".
    if (mApiType == TYPE_BLOB) {
      apiTypeString = "bloburl";
    } else {
      apiTypeString = "listurl";
    }

    String accesTypeString;
    if (mAccessType == TYPE_ACCOUNT) {
      accesTypeString = "account";
    } else {
      accesTypeString = "application";
    }

    // The setting is joined with no separator, for example the base followed by
    // "account?q=wishlist".
    return DmsSettingsManager.Companion.getInstance().getString("personaldata", apiTypeString)
        + accesTypeString + "?q=" + mQuery;
  }

  /**
   * Method to set the data
   *
   * @param data the data
   */
  public void setData(Object data) {
    mData = data;
  }

  public abstract Object toJsonValue(Moshi moshi);
}
