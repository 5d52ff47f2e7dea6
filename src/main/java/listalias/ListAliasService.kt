/*
 * Declares two POST endpoints whose target URL and headers come from the caller. The single-alias
 * call returns an RxJava Observable of the raw Response, while the multi-alias call returns a Call
 * that ListAliasClient awaits.
 */
package listalias

import com.alrelio.raltetro.listalias.network.ListAliasRequest
import com.alrelio.raltetro.listalias.network.ListAliasResponse
import com.alrelio.raltetro.listalias.network.MultiListAliasRequest
import com.alrelio.raltetro.listalias.network.MultiListAliasResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface ListAliasService {

    @POST
    fun getListAlias(
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>,
        @Url url: String,
        @Body request: ListAliasRequest
    ): Observable<Response<ListAliasResponse>>

    @POST
    fun getMultiListAlias(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body request: MultiListAliasRequest
    ): Call<MultiListAliasResponse>


}
