/*
 * Sends the EULA approval for the owner's alias with the current auth token, waits for the
 * Retrofit response, and wraps it in a Result. A successful response becomes Success with its
 * status code and a header map. A non-2xx response becomes Error holding an HttpError with its
 * URL, code, message, error body and headers. Any other throwable becomes Error, except
 * cancellation, which is rethrown. For an HttpError, the error body is then run through the
 * owner's Retrofit converter and attached to the exception.
 */
package app.companion

import app.network.HttpError
import app.network.Result
import com.alrelio.pelritec.data.PelritecError
import pelritec.api.PelritecApi
import kotlinx.coroutines.CancellationException
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.awaitResponse

internal class EulaApproveJob(
    @JvmField val owner: PelriTecInstance
) {

    suspend fun run(): Result<Void?> {
        val api: PelritecApi = owner.api
        val token: String? = owner.credentials.authTokenFlow.value
        // A null token is sent as an empty string, so the request is still made.
        val call: Call<Void> = api.approveEula(
            token ?: "",
            owner.alias
        )
        val retrofit: Retrofit = owner.retrofit
        val result: Result<Void?> = try {
            val response: Response<Void> = call.awaitResponse()
            val raw = response.raw()
            val code = raw.code
            val headers: Headers = raw.headers
            if (raw.isSuccessful) {
                val body = response.body()
                // Only the first value of each header name is kept, so later values of repeated
                // headers are dropped.
                val headerMap = headers.toMultimap().mapValues { it.value.first() }
                if (Void::class == Void::class) {
                    Result.Success(body, code, headerMap)
                } else if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, code, headerMap)
                }
            } else {
                val url = raw.request.url.toString()
                val errorCode = raw.code
                val message = raw.message
                val errorBody = response.errorBody()
                val headerMap = headers.toMultimap().mapValues { it.value.first() }
                Result.Error(HttpError(url, errorCode, message, errorBody, headerMap))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }
        if (result is Result.Error) {
            val exception = result.exception
            if (exception is HttpError) {
                // parsedError is set only for HTTP errors that have a body. If that body fails to
                // convert to PelritecError, parsedError stays null and the call does not fail.
                exception.relatedError = if (exception.errorBody != null) {
                    // The converter comes from the same Retrofit instance that made the call, so
                    // it uses that instance's registered converter factories.
                    val responseBodyConverter: Converter<ResponseBody, PelritecError> =
                        retrofit.responseBodyConverter(
                            PelritecError::class.java,
                            arrayOfNulls<Annotation>(0)
                        )
                    try {
                        responseBodyConverter.convert(exception.errorBody as ResponseBody)
                    } catch (throwable: Throwable) {
                        null
                    }
                } else {
                    null
                }
            }
        }
        return result
    }

}
