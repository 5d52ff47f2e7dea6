/*
 * Retrofit interface that GETs an endpoints response from a full URL given on each call, sending
 * caller-supplied headers, and returns an Observable of Response.
 */
package app.dms.api;

import io.reactivex.rxjava3.core.Observable;

import com.alrelio.raltetro.dms.network.PlatformApiEndpointsResponse;

import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

import java.util.Map;

import retrofit2.Response;

public interface PlatformApiService {
   @GET
   Observable<Response<PlatformApiEndpointsResponse>> fetchEndpoints(@HeaderMap Map<String,String> headers, @Url String url);
}
