package pelritec.api

import com.alrelio.pelritec.network.PelritecToken
import ux.d_2
import yx.f_2
import yx.j_2
import yx.k_2
import yx.y_2

interface PelritecTokenApi {

    /**
     * No fixed path is given, so the call relies on the url argument and the headers from the
     * caller.
     */
    @f_2
    @k_2("Accept: application/json")
    fun fetchToken(@y_2 url: String,
                   @j_2 headers: Map<String, String>): d_2<PelritecToken>
}
