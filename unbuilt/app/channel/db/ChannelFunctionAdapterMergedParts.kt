/*
 * What the shrinker merged into ChannelFunctionAdapter from library code: kind 0, an RxJava
 * disposable dispose; kinds 1, 3 and 4, Kotlin reflection's descriptor and type-parameter
 * internals; the last kind, a Compose layout's constraints. They name those libraries' internal
 * classes by their shrunk names, which no registry serves, so it waits in unbuilt/ while
 * ChannelFunctionAdapter builds without them (its kind 2 is the cast session callback's unregister
 * on cancellation).
 */
package app.channel.db

import au.y0_2
import dv.m1_2
import dv.z_2
import du.x_2
import nt.z0_2
import zu.f0_2
import zu.m0_2

class ChannelFunctionAdapterMergedParts(
    val kind: Int,
    val captured: Any?
) : (Any?) -> Any? {

    /**
     * Each kind expects its own types for captured and t; a mismatch fails with
     * ClassCastException.
     */
    override fun invoke(t: Any?): Any? {
        return when (kind) {
            0 -> {
                val dispose = captured as tr.e_2
                // qr.a_2.b is called only while a() is false.
                if (!dispose.a()) qr.a_2.b(dispose)
                Unit
            }
            1 -> {
                val category = captured as mu.c_2
                val item = (t as mu.c_2)
                // Returns a Boolean: true only when item.a.c() is false and item.b() equals
                // captured.
                !item.a.c() && item.b() == category
            }
            3 -> {
                val service = captured as qt.f_2
                val item: z_2 = t as m1_2
                // When c8.c_2.s(item) is true the classifier is null, so the result is false.
                val classifier = if (!c8.c_2.s(item)) item.L0().l() else null
                classifier is z0_2 && classifier.e_5() != service
            }
            4 -> {
                val container = captured as zt.g_2
                val typeParameter = t as x_2
                val mock = container.b
                // Type parameters absent from container.d produce null instead of a descriptor.
                val index = container.d[typeParameter] as Int?
                if (index != null) {
                    val context = container.a
                    val childContext = at.d_2.n(
                        zt.f_2(context.a, container, context.c),
                        mock.annotations
                    )
                    // The index is offset by container.c; with c = 2 and index 1 the descriptor
                    // gets 3.
                    y0_2(childContext, typeParameter, container.c + index, mock)
                } else {
                    null
                }
            }
            else -> {
                val measure = captured as m0_2
                val height = t as Number
                val w = measure.a_7
                val vector = w.b
                val b = w.a
                // Height is truncated, not rounded: 12.7 becomes 12.
                val constraints = f0_2.a(vector, height.toInt())
                if (constraints.c) b.b(constraints) else nt.u_2.b(b.b, constraints)
            }
        }
    }
}
