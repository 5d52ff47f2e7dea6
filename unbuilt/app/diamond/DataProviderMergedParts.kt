/*
 * What the shrinker merged into DataProvider from library code: index 5, a Zipline inbound channel
 * proxy built through QuickJs, indices 7 and 11 and the last branch, values read from other
 * libraries' internal holders. They name those classes by their shrunk names, which no registry
 * serves, so this waits in unbuilt/ while DataProvider builds without them.
 */
package app.diamond

import hw.v0_2
import hw.w0_2

class DataProviderMergedParts(@JvmField val index: Int, @JvmField val target: Any) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      5 -> {
        val quickJs = (target as e7.f_2).a
        val channel = quickJs.z(quickJs.a, "app_cash_zipline_inboundChannel")
        // A zero handle means no proxy was created, and it is reported as OutOfMemoryError.
        if (channel == 0L) {
          throw OutOfMemoryError("Cannot create QuickJs proxy to inbound channel")
        }
        return e7.c_2(quickJs, channel)
      }
      7 -> {
        val source = (target as v0_2).b
        // Falls back to w0_2.a when b is null.
        return if (source != null) source.d() else w0_2.a
      }
      11 -> {
        return (target as l5.b0_2).b()
      }
      else -> {
        val v = target as z4.v_2
        return z4.f0_2(v.a, v.b.r)
      }
    }
  }
}
