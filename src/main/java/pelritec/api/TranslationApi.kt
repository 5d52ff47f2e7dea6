package pelritec.api

import com.alrelio.pelritec.network.PelritecTranslation
import retrofit2.Call
import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2

interface TranslationApi {

    /**
     * The url is supplied per call; the result maps each key to its list of translations.
     */
    @f_2
    fun fetchTranslations(@y_2 url: String): Call<Map<String, List<PelritecTranslation>>>
}
