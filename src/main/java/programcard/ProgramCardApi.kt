package programcard

import com.alrelio.raltetro.programcard.network.ProgramCardResponse
import mr.e_2
import ux.Response
import yx.GET
import yx.HeaderMap
import yx.Url

interface ProgramCardApi {
    @GET
    fun fetchProgramCard(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): e_2<Response<ProgramCardResponse>>
}
