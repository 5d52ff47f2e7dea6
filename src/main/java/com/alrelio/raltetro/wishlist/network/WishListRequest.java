package com.alrelio.raltetro.wishlist.network;

import com.alrelio.raltetro.base.data.model.WishProgram;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;
import com.squareup.moshi.Json;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.List;
import java.util.Map;

/** Provides wishlist requests for wish list data api. */
public class WishListRequest extends PersonalDataRequest {

  /**
   * The base query string to identify the wishlist api operation type.
   */
  public static final String BASE_QUERY = "wishlist";

  /**
   * The key string to retrieve and store list of programs
   */
  private static final String OBJECT_KEY = "wishlist";

  /**
   * The list of programs to store in wish list
   */
  @Json(name = OBJECT_KEY)
  private List<WishProgram> mWishPrograms;

  /**
   * Constructor for requesting a wish list to send to the server.
   *
   * @param wishPrograms The list of wish list programs to send to the server.
   * @param diff The diff to the previous set of wish list items if any.
   */
  public WishListRequest(List<WishProgram> wishPrograms,
      Map<Object, Integer> diff, int apiType) {
    // There is no item id, so the query is just "wishlist". The data is account-scoped list data.
    super(BASE_QUERY, null, wishPrograms, diff, TYPE_ACCOUNT, TYPE_LIST, apiType);
  }

  /**
   * Constructor for requesting the wish list from the server.
   */
  public WishListRequest(int apiType) {
    // Data and diff are both null here, so getDiff returns null for this request.
    super(BASE_QUERY, null, null, null, TYPE_ACCOUNT, TYPE_LIST, apiType);
  }

  /** {@inheritDoc} */
  @Override
  public Object toJsonValue(Moshi moshi) {
    // Only mWishPrograms is serialized, under the "wishlist" key, because the inherited fields are
    // transient.
    return moshi.adapter(WishListRequest.class, Util.NO_ANNOTATIONS, null)
        .toJsonValue(this);
  }

  /** {@inheritDoc} */
  @Override
  public void setData(Object data) {
    super.setData(data);
    // The cast checks only that data is a List, not its element types. Any other type throws
    // ClassCastException.
    mWishPrograms = (List<WishProgram>) data;
  }
}
