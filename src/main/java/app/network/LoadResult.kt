/*
 * Models a load in one of three states: Loading, Success with optional data, or Error with an
 * optional exception and an extra value. exceptionOrNull and getOrNull return the matching payload
 * and give null for the other states.
 */
package app.network

public sealed class LoadResult<out T> {
  public fun exceptionOrNull(): Throwable? {
    if (this is Error) {
      return this.exception
    }
    return null
  }

  /**
   * A Success whose data is null also returns null here, so null alone does not tell Success apart
   * from the other states.
   */
  public fun getOrNull(): T? {
    if (this is Success) {
      return this.data
    }
    return null
  }

  public override fun toString(): String {
    return when (this) {
      is Loading -> "Loading"
      is Success -> "Success[data=" + this.data + "]"
      is Error -> "Error[exception=" + this.exception + ", extra=" + this.extra + "]"
    }
  }

  public data class Success<T>(public val data: T? = null) : LoadResult<T>() {
    public override fun equals(other: Any?): Boolean {
      return if (this === other) true else if (other !is LoadResult.Success<*>) false else this.data == other.data
    }

    public override fun hashCode(): Int {
      return this.data?.hashCode() ?: 0
    }

    public override fun toString(): String {
      return "Success(data=${this.data})"
    }
  }

  /**
   * The default exception is a new Exception for each instance, and exceptions compare by
   * identity, so two Error() values built with defaults are not equal.
   */
  public data class Error(public val exception: Throwable? = Exception(), public val extra: Any? = null) : LoadResult<Nothing>() {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return if (other !is LoadResult.Error) false else this.exception == other.exception && this.extra == other.extra
    }

    public override fun hashCode(): Int {
      return (this.exception?.hashCode() ?: 0) * 31 + (this.extra?.hashCode() ?: 0)
    }

    public override fun toString(): String {
      return "Error(exception=${this.exception}, extra=${this.extra})"
    }
  }

  /**
   * Loading is a plain class, so each instance equals only itself; callers should test for it with
   * is Loading.
   */
  public class Loading : LoadResult<Nothing>()
}
