package app.location

import com.alrelio.raltetro.base.data.model.PerAssetLocationServiceResponse
import com.alrelio.raltetro.base.network.LocationServiceResponse
import com.alrelio.raltetro.base.network.MetadataServiceResponse
import retrofit2.Call
import retrofit2.http.GET as f_2
import retrofit2.http.HeaderMap as j_2
import retrofit2.http.Url as y_2

/**
 * Headers and url are passed on every call; the three methods differ only in their response type.
 */
interface LocationMetadataService {

    @f_2
    fun getLocation(@j_2 headers: Map<String, String>, @y_2 url: String): Call<LocationServiceResponse>

    @f_2
    fun getMetadata(@j_2 headers: Map<String, String>, @y_2 url: String): Call<MetadataServiceResponse>

    @f_2
    fun getPerAssetLocation(
        @j_2 headers: Map<String, String>, @y_2 url: String
    ): Call<PerAssetLocationServiceResponse>
}
