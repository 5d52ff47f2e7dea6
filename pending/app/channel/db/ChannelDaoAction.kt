package app.channel.db

import com.alrelio.raltetro.base.data.model.Channel

/**
 * Dispatches on kind; any value other than 0 takes the second branch, so primary and secondary
 * must match the types cast there.
 */
class ChannelDaoAction(
    val kind: Int,
    val primary: Any,
    val secondary: Any
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val dao = primary as ChannelDaoImpl
                @Suppress("UNCHECKED_CAST")
                val channels = secondary as Array<Channel?>
                // o must be the connection the caller supplies; each non-null channel is written
                // through the insert adapter.
                dao.insertAdapter.M(o as x5.a_2, channels)
            }
            else -> {
                val target = primary as z4.a0_2
                val service = (secondary as z4.v_2).b
                val params = o as z4.h0_2
                val builder = params.a
                // Both fields are zeroed on every call, even when target is not a z4.c0_2 and
                // nothing else changes.
                builder.a = 0
                builder.b = 0

                if (target is z4.c0_2) {
                    // Pop up to the start destination unless the current destination's
                    // parent is part of the target's hierarchy
                    val iterator = ov.n_2.c0(ko.j_2(2), target).iterator()
                    var found = false
                    // Stops at the first item equal to the current destination's parent; only a
                    // miss sets params.d and params.e.
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item == service.f()?.c) {
                            found = true
                            break
                        }
                    }

                    if (!found) {
                        params.d = z4.c0_2.a_2.a(service.g()).b.e
                        a3.q_2(27)
                        params.e = true
                    }
                }
            }
        }
        return Unit
    }
}
