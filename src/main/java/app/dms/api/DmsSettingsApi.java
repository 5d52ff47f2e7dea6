/*
 * Retrofit interface with two calls relative to its base URL: a POST of a settings request body to
 * info, and a GET of channel-list read as a plain string. Each is wrapped in a Response inside an
 * RxJava Observable.
 */
package app.dms.api;

import io.reactivex.rxjava3.core.Observable;

import com.alrelio.raltetro.dms.network.DmsSettingsRequest;
import com.alrelio.raltetro.dms.network.DmsSettingsResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Body;

import retrofit2.Response;

public interface DmsSettingsApi {
   @POST("info")
   Observable<Response<DmsSettingsResponse>> fetchSettings(@Body DmsSettingsRequest request);

   @GET("channel-list")
   Observable<Response<String>> fetchChannelList();
}
