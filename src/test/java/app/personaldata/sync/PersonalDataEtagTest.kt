package app.personaldata.sync

import android.app.Application
import app.callbacks.ObjectAdapter
import app.net.converter.ResponseException
import com.alrelio.raltetro.personaldata.network.PersonalDataResponse
import com.alrelio.raltetro.wishlist.network.WishListRequest
import okhttp3.Headers.Companion.headersOf
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import personaldata.PersonalDataCreateTask
import personaldata2.PersonalDataCacheTask
import personaldata2.PersonalDataEtagMapper
import retrofit2.Response

/** The ETag rules the personal-data sync rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalDataEtagTest {
    private fun failed(code: Int): Response<Any> = Response.error("".toResponseBody(), okhttp3.Response.Builder().code(code).message("")
        .protocol(okhttp3.Protocol.HTTP_1_1).request(okhttp3.Request.Builder().url("http://127.0.0.1/").build()).build())

    /** A read keeps the answer's ETag beside its data; a 304 (nothing changed) is no data at all. */
    @Test
    fun readKeepsTheETagAndNotModifiedIsNoData() {
        val read = PersonalDataResponseMapper().apply(Response.success(mapOf("wishlist" to emptyList<Any>()), headersOf("ETag", "\"v1\""))) as PersonalDataResponse<*>
        assertEquals("\"v1\"", read.etag)
        assertEquals(mapOf("wishlist" to emptyList<Any>()), read.personalData)
        assertThrows(ResponseException::class.java) { PersonalDataResponseMapper().apply(failed(304)) }
    }

    /** The recorded ETag is sent only when the caller asks for it. */
    @Test
    fun recordedETagIsSentOnlyWhenAsked() {
        val manager = PersonalDataManager()
        manager.etags["wishlist"] = "\"v1\""
        assertEquals("\"v1\"", manager.getEtag("wishlist", true))
        assertNull(manager.getEtag("wishlist", false))
        assertNull(manager.getEtag("tellavan", true))
    }

    /** A refused send or delete keeps its HTTP code (412/409 lead to a merge, 412 on delete to a new read) and gives no ETag. */
    @Test
    fun refusedCallsKeepTheirCode() {
        val create = PersonalDataCreateTask(null, WishListRequest(0), null)
        assertNull(ObjectAdapter(create).apply(failed(412)))
        assertEquals(412, create.errorCode)
        val delete = PersonalDataCacheTask(null, WishListRequest(0), null)
        assertNull(PersonalDataEtagMapper(delete).apply(failed(412)))
        assertEquals(412, delete.httpStatus)
        assertEquals("\"v2\"", PersonalDataEtagMapper(delete).apply(Response.success(null, headersOf("ETag", "\"v2\""))))
    }
}
