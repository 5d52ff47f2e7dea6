/*
 * Wraps a millisecond count as a parcelable, comparable value; nanos converts it lazily, once per
 * instance, to a Kotlin time Duration, and ordering goes through that converted value. Only
 * durationMs is parceled and used by the data-class equals.
 */
package app.network

import android.os.Parcelable
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration as TimeSpan
import kotlinx.parcelize.Parcelize

@Parcelize
public data class Duration(public val durationMs: Long) : Parcelable, Comparable<Duration> {
  public val nanos: TimeSpan by lazy { durationMs.milliseconds }

  public val millis: Long get() = durationMs

  public override fun compareTo(other: Duration): Int {
    return this.nanos.compareTo(other.nanos)
  }

  public override fun toString(): String {
    return "PDuration(durationMs=" + this.durationMs + ")"
  }

  public companion object {
    @JvmField
    public val ZERO: Duration = Duration(TimeSpan.ZERO.inWholeMilliseconds)
  }
}
