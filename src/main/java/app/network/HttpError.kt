/*
 * Exception describing an HTTP failure: the request URL, the status code and message, the response
 * body and the headers. equals and hashCode are written by hand over these five constructor
 * values, so relatedError, which can be set after construction, never affects equality or hashing.
 */
package app.network

import okhttp3.ResponseBody

public data class HttpError(
  public val url: String,
  public val statusCode: Int,
  public val statusMessage: String,
  public val rawErrorBody: ResponseBody?,
  public val headers: Map<String, String?>?
) : Exception(), ApiError {
  public var relatedError: ApiError? = null

  /** The raw body of the error response, read again by the callers that parse it. */
  public val errorBody: ResponseBody? get() = rawErrorBody

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HttpError) return false
    if (this.url != other.url) return false
    if (this.statusCode != other.statusCode) return false
    if (this.statusMessage != other.statusMessage) return false
    if (this.rawErrorBody != other.rawErrorBody) return false
    if (this.headers != other.headers) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the usual 31-multiplier scheme; every value hashed here is also compared in equals, so
    // equal errors hash equally.
    var result: Int = this.url.hashCode()
    result = 31 * result + this.statusCode
    result = 31 * result + this.statusMessage.hashCode()
    // The parsed error body is always null and hashes to 0.
    result = 31 * result
    result = 31 * result + (this.rawErrorBody?.hashCode() ?: 0)
    result = 31 * result + (this.headers?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return "HttpError(url=" + this.url + ", statusCode=" + this.statusCode + ", statusMessage=" + this.statusMessage + ", errorBody=null, rawErrorBody=" + this.rawErrorBody + ", headers=" + this.headers + ")"
  }
}
