/*
 * Downloads translation lists, keyed by string, from a URL the caller supplies.
 */
package pelritec.api

import com.alrelio.pelritec.network.PelritecTranslation
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface TranslationApi {

    @GET
    fun fetchTranslations(@Url url: String): Call<Map<String, List<PelritecTranslation>>>
}
