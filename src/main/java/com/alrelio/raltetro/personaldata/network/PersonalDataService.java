package com.alrelio.raltetro.personaldata.network;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Personal data service. */
public interface PersonalDataService {

  /**
   * Posts the body to the given URL.
   *
   * @param etag The etag the server data has to match.
   * @param query The URL to send the request to.
   * @param body The body to send.
   * @return The server response.
   */
  @POST
  Observable<Response<Void>> postData(
      @Header("If-Match") String etag, @Url String query, @Body final Object body);

  /**
   * Gets the data at the given URL.
   *
   * @param etag The etag of the data already known.
   * @param query The URL to send the request to.
   * @return The server response with the data.
   */
  @GET
  Observable<Response<Map<String, Object>>> getData(
      @Header("If-None-Match") String etag, @Url String query);

  /**
   * Deletes the data at the given URL.
   *
   * @param etag The etag the server data has to match.
   * @param query The URL to send the request to.
   * @return The server response.
   */
  @DELETE
  Observable<Response<Void>> deleteData(
      @Header("If-Match") String etag, @Url String query);
}
