package com.alrelio.raltetro.personaldata.network;

import android.content.ContentValues;

import app.diamond.AuthInterceptor;

import com.squareup.moshi.Moshi;

import app.feed10.HttpClientProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.OkHttpClient;

import app.net.converter.PlatformApiHelper;

import retrofit2.Response;

/** Personal data client, containing service to manage both type of personal data. */
public final class PersonalDataClient extends PlatformApiHelper {

  /**
   * The instance is created on the first getInstance call and reused afterwards.
   */
  public static PersonalDataClient sInstance;
  public final PersonalDataService service;
  public final Moshi retrofit;

  public PersonalDataClient() {
    Moshi.Builder builder = new Moshi.Builder();
    retrofit = builder.build();
    OkHttpClient.Builder customClientBuilder;
    customClientBuilder = HttpClientProvider.defaultClientBuilder();
    customClientBuilder.addInterceptor(new AuthInterceptor(false));
    // The OkHttp client must be set before build below, or the service is built without the auth
    // interceptor.
    this.getClientBuilder().client(customClientBuilder.build());
    // Retrofit needs a base URL to build. Every service method passes a full @Url, which replaces
    // it when absolute.
    getClientBuilder().baseUrl("https://www.google.com/");
    service =  this.getClientBuilder().build().create(PersonalDataService.class);
  }

  /** @return The singleton instance. */
  public static PersonalDataClient getInstance() {
    if (sInstance == null) {
      sInstance = new PersonalDataClient();
    }
    return sInstance;
  }

  /**
   * Generates the Platform API URL for the request method.
   *
   * @param request The PersonalDataRequest from which to get the key and item ids.
   * @param action The action of the request.
   * @return The generated URL for the Platform Api request method.
   * @throws Exception If the platform API request cannot be created.
   */
  public static String sendPersonalDataQuery(
      PersonalDataRequest request, String action) throws Exception {
    HashMap<String, String> tokenValues = new HashMap<>();
    // An api type outside TYPE_BLOB and TYPE_LIST leaves no tokens and no "apiType" parameter. An
    // unknown access type likewise omits "accessType".
    switch (request.getApiType()) {
      case PersonalDataRequest.TYPE_BLOB:
        tokenValues.put("key", request.getKeyId());
        break;

      case PersonalDataRequest.TYPE_LIST:
        tokenValues.put("listId", request.getKeyId());
        // List requests send both ids, and itemId may be null, as it is for the wish list.
        tokenValues.put("itemId", request.getItemId());
        break;
    }
    ContentValues params = new ContentValues();
    switch (request.getApiType()) {
      case PersonalDataRequest.TYPE_BLOB:
        params.put("apiType", "single");
        break;

      case PersonalDataRequest.TYPE_LIST:
        params.put("apiType", "list");
        break;
    }
    switch (request.getAccessType()) {
      case PersonalDataRequest.TYPE_APPLICATION:
        params.put("accessType", "perDevice");
        break;

      case PersonalDataRequest.TYPE_ACCOUNT:
        params.put("accessType", "perUser");
        break;
    }
    params.put("action", action);

    return getInstance().createRequest("personal_data", tokenValues, params).getUrl();
  }

  /**
   * Gets the Personal data from the server.
   *
   * @param request The PersonalDataRequest to perform.
   * @param etag The etag to check difference.
   * @return The server response, or an error if the request URL cannot be built.
   */
  public Observable<Response<Map<String, Object>>> getPersonalData(
      final PersonalDataRequest request, String etag) {

    String url;
    try {
      // The URL comes from createRequest rather than getUrl, so the settings-based URL of the
      // request is not used here.
      url = sendPersonalDataQuery(request, "get");
    } catch (Exception e) {
      // Exceptions from building the URL are handed to Observable.error, and no call is sent.
      return Observable.error(e);
    }

    // A null etag omits the If-None-Match header, since Retrofit skips null header values.
    return service.getData(etag, url);
  }
}
