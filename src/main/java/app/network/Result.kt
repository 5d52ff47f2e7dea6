/*
 * Outcome of a request in two states: Success, with optional data, an integer code and headers, or
 * Error, with an optional exception. exceptionOrNull and getOrNull return the matching payload and
 * null for the other state.
 */
package app.network

public sealed class Result<out T> {
  public fun exceptionOrNull(): Throwable? {
    if (this is Error) {
      return this.exception
    }
    return null
  }

  public fun getOrNull(): T? {
    if (this is Success) {
      return this.data
    }
    return null
  }

  public override fun toString(): String {
    return when (this) {
      is Success -> "Success[data=" + this.data + "]"
      is Error -> "Error[exception=" + this.exception + ", message=null]"
    }
  }

  public data class Success<T>(
    public val data: T? = null,
    public val code: Int = 0,
    public val headers: Map<String, String?>? = null
  ) : Result<T>() {
    /**
     * Success values are equal only when data, code and headers all match; hashCode combines the
     * same three values with multiplier 31.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Result.Success<*>) return false
      if (!(this.data == other.data)) return false
      if (this.code != other.code) return false
      if (this.headers != other.headers) return false
      return true
    }

    public override fun hashCode(): Int {
      var result: Int = this.data?.hashCode() ?: 0
      // For example, data "a" hashes to 97, code 200 gives 97*31+200 = 3207, and null headers then
      // give 3207*31 = 99417.
      result = result * 31 + this.code
      return result * 31 + (this.headers?.hashCode() ?: 0)
    }

    public override fun toString(): String {
      return "Success(data=${this.data}, code=${this.code}, headers=${this.headers})"
    }
  }

  /**
   * As in LoadResult.Error, the default exception is a new Exception for each instance, so Errors
   * built with defaults never compare equal.
   */
  public data class Error(public val exception: Throwable? = Exception()) : Result<Nothing>() {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return if (other !is Result.Error) false else this.exception == other.exception
    }

    public override fun hashCode(): Int {
      // The message component is always null and hashes to 0.
      return (this.exception?.hashCode() ?: 0) * 31
    }

    public override fun toString(): String {
      return "Error(exception=${this.exception}, message=${null})"
    }
  }
}
