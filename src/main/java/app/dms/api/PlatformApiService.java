package app.dms.api;

import calls.Result;

import com.alrelio.raltetro.dms.network.PlatformApiEndpointsResponse;

import endpoints.DynamicUrl;
import endpoints.GetRequest;
import endpoints.HeaderMap;

import java.util.Map;

import network.HttpResponse;

public interface PlatformApiService {
   /**
    * No fixed path: the caller supplies the full URL and every header on each request.
    */
   @GetRequest
   Result<HttpResponse<PlatformApiEndpointsResponse>> fetchEndpoints(@HeaderMap Map<String,String> headers, @DynamicUrl String url);
}
