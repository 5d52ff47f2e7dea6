/*
 * Retrofit GET calls for location, metadata and per-asset location lookups, each sending
 * caller-built headers to a full URL and returning an unexecuted Call for the caller to execute or
 * enqueue.
 */
package app.location

import com.alrelio.raltetro.base.data.model.PerAssetLocationServiceResponse
import com.alrelio.raltetro.base.network.LocationServiceResponse
import com.alrelio.raltetro.base.network.MetadataServiceResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface LocationMetadataService {

    @GET
    fun getLocation(@HeaderMap headers: Map<String, String>, @Url url: String): Call<LocationServiceResponse>

    @GET
    fun getMetadata(@HeaderMap headers: Map<String, String>, @Url url: String): Call<MetadataServiceResponse>

    @GET
    fun getPerAssetLocation(
        @HeaderMap headers: Map<String, String>, @Url url: String
    ): Call<PerAssetLocationServiceResponse>
}
