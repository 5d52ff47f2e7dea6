package app.network

/**
 * The parsed body of a back-end error response.
 */
interface ErrorBody2 : ApiError {
    fun technicalError(): String?
}
