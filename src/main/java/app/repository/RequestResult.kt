/*
 * Outcome of a call: Success wraps the response, and Error wraps an ApiResult.
 */
package app.repository

import retrofit2.Response

sealed class RequestResult<T> {
    data class Success<T>(val response: Response<T>?) : RequestResult<T>()
    data class Error<T>(val error: ApiResult<T>) : RequestResult<T>()
}
