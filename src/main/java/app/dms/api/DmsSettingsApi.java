package app.dms.api;

import calls.Result;

import com.alrelio.raltetro.dms.network.DmsSettingsRequest;
import com.alrelio.raltetro.dms.network.DmsSettingsResponse;

import endpoints.GetRequest;
import endpoints.PostRequest;
import endpoints.RequestBody;

import network.HttpResponse;

/**
 * Settings endpoints; paths are relative to the client's base URL.
 */
public interface DmsSettingsApi {
   @PostRequest("info")
   Result<HttpResponse<DmsSettingsResponse>> fetchSettings(@RequestBody DmsSettingsRequest request);

   /**
    * The channel list arrives as a raw string body.
    */
   @GetRequest("channel-list")
   Result<HttpResponse<String>> fetchChannelList();
}
