/*
 * Runs a Retrofit call and turns its outcome into a RequestResult. 2xx responses become Success.
 * Error statuses and thrown exceptions become Error, carrying an ApiResult with a user-facing
 * message from string resources. Subclasses pass their request to safeApiCall as a suspend lambda.
 */
package app.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrelio.raltetro.base.data.repository.ErrorBody
import app.resources11.StringIds2 as StringIds
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException
import java.net.HttpURLConnection

open class BaseRepository(protected val context: Context) {

    /**
     * Exceptions from call, other than cancellation, are caught and returned as Error with a null
     * response, so callers get a RequestResult unless the coroutine is cancelled.
     */
    suspend fun <T> safeApiCall(
        call: suspend () -> Response<T>
    ): RequestResult<T> {
        return try {
            val result = call.invoke()
            if (result.raw().isSuccessful) {
                RequestResult.Success(result)
            } else {
                // Any failure while reading or parsing the error body, including an empty or
                // non-JSON body, leaves errorBody null, so the checks below fall back to the
                // generic message.
                val errorBody = runCatching {
                    Gson().fromJson(
                        // Reuses the error body's cached reader, creating it with the declared charset (UTF-8 by default)
                        result.errorBody()?.charStream(),
                        TypeToken.get(ErrorBody::class.java)
                    )
                }.getOrNull()

                timber.log.Timber.Forest.i("Request failed: ${errorBody?.technicalError()}")
                // For example, 503 gives the generic error, 400 with missing parameters asks the
                // user to retry, and 401 with a credential error reports invalid credentials. Any
                // other 4xx, or a code outside 400..599, is logged and gets the generic error.
                val e = when (result.raw().code) {
                    in 500..599 -> {
                        Exception(context.getString(StringIds.s_error_generic))
                    }
                    in 400..499 -> {
                        if (result.raw().code == HttpURLConnection.HTTP_BAD_REQUEST && errorBody?.isMissingParamsError() == true)
                            Exception(context.getString(StringIds.s_error_and_retry_generic))
                        else if (result.raw().code == HttpURLConnection.HTTP_UNAUTHORIZED && errorBody?.isCredentialError() == true)
                            Exception(context.getString(StringIds.s_signin_invalid_credentials_error_message))
                        else {
                            val req = result.raw()
                            timber.log.Timber.Forest.d("ErrorCode ==> ${req.code}, errorMessage ==> ${req.message}, " +
                                    "request ==> $req, errorBody ==> $${result.errorBody()}")

                            Exception(context.getString(StringIds.s_error_generic))
                        }
                    }
                    else -> {
                        val req = result.raw()
                        timber.log.Timber.Forest.d("ErrorCode ==> ${req.code}, errorMessage ==> ${req.message}, " +
                                "request ==> $req, errorBody ==> $${result.errorBody()}")
                        Exception(context.getString(StringIds.s_error_generic))
                    }
                }

                // The raw response stays beside the exception, so callers can still inspect the
                // status code.
                RequestResult.Error(ApiResult(result, e))
            }
        } catch (throwable: Exception) {
            // Cancellation is rethrown so the cancelled coroutine stops instead of receiving an
            // Error result.
            if (throwable is CancellationException) throw throwable
            timber.log.Timber.Forest.e(throwable)
            RequestResult.Error(ApiResult(null, throwable))
        }
    }

}
