package pelritec.api

import com.alrelio.pelritec.network.PelritecTranslation
import ux.d_2
import yx.f_2
import yx.y_2

interface TranslationApi {

    /**
     * The url is supplied per call; the result maps each key to its list of translations.
     */
    @f_2
    fun fetchTranslations(@y_2 url: String): d_2<Map<String, List<PelritecTranslation>>>
}
