/*
 * Shows an image through two composable functions. AsyncImage turns state.a into a request: it
 * keeps a request that already has a size resolver, or else builds one with a resolver chosen from
 * contentScale. It then keeps one painter per slot, refreshes that painter's settings and passes
 * it to ImageContent. ImageContent lays out a node whose modifier chain ends in Coil's
 * ContentPainterElement. Each function packs its arguments' comparison results into flag words,
 * may take a short path past its body, and registers a lambda that reruns it with the same
 * arguments.
 */
package app.ui.image

import android.content.Context
import android.os.Trace
import coil.compose.ContentPainterElement
import e2.r2_2
import sv.h0_2
import t0.h1_2

fun AsyncImage(
    state: k_2,
    modifier: f1.i_2,
    transform: (g_2.a_2) -> g_2.a_2,
    alignment: f1.c_2,
    contentScale: b2.h_2,
    composer: t0.i_2,
    changed: Int,
    changed1: Int,
) {
    val composerImpl = composer.j(-421592773)
    // Each argument gets its own pair of bits: the higher bit when composerImpl reports the value
    // as different, the lower one otherwise. For example, state adds 4 when it differs and 2 when
    // it does not. Fixed arguments such as 1.0f and null fill slots as well.
    val dirty = changed or (if (composerImpl.I(state)) 4 else 2) or
        (if (composerImpl.I(modifier)) 256 else 128) or
        (if (composerImpl.z(transform)) 2048 else 1024) or
        (if (composerImpl.z(null)) 16384 else 8192) or
        (if (composerImpl.I(alignment)) 131072 else 65536) or
        (if (composerImpl.I(contentScale)) 1048576 else 524288) or
        (if (composerImpl.b(1.0f)) 8388608 else 4194304) or
        (if (composerImpl.I(null)) 67108864 else 33554432) or
        (if (composerImpl.d(1)) 536870912 else 268435456)
    // The boolean is compared only when the caller left bits 0xe of changed1 empty.
    val dirty1 = if ((changed1 and 0xe) == 0) {
        changed1 or (if (composerImpl.a(true)) 4 else 2)
    } else {
        changed1
    }
    // 306783378 is 0x12492492, which is a 2 in every three-bit slot, the value set above for an
    // argument that compared unchanged. When every masked slot matches and k() is true, only D()
    // runs, and no request or painter is built.
    if ((0x5b6db6db and dirty) == 306783378 && (dirty1 and 0xb) == 2 && composerImpl.k()) {
        composerImpl.D()
    } else {
        val model = state.a
        composerImpl.w(1677680258)
        val isRequest = model is x7.g_2
        // A value from x() that is identical to this object leads to a new value being built and
        // passed to r(). All three remembered slots below follow this pattern.
        val empty = t0.i_2.a_2.a
        val request: x7.g_2
        // A request that already carries a size resolver is used as it is.
        if (isRequest && (model as x7.g_2).y.a != null) {
            request = model as x7.g_2
            composerImpl.T(false)
        } else {
            composerImpl.w(408306591)
            val sizeResolver: y7.h_2
            // Only this one contentScale value uses the shared s_2.b resolver. Every other value
            // gets an m_2 that stays in its slot across passes.
            if (contentScale == b2.h_2.a_2.c) {
                sizeResolver = s_2.b
            } else {
                composerImpl.w(408309406)
                var remembered = composerImpl.x()
                if (remembered === empty) {
                    remembered = m_2()
                    composerImpl.r(remembered)
                }
                sizeResolver = remembered as m_2
                composerImpl.T(false)
            }
            composerImpl.T(false)
            if (isRequest) {
                composerImpl.w(-227230258)
                val original = model as x7.g_2
                composerImpl.w(408312509)
                // The copy is rebuilt when the original request or the resolver compares
                // different, or when the slot is empty.
                val invalid = composerImpl.I(original) or composerImpl.I(sizeResolver)
                var remembered = composerImpl.x()
                if (invalid || remembered === empty) {
                    val builder = x7.g_2.a(original)
                    // The copy keeps the original's settings except that l is set to the chosen
                    // resolver and n, o and p are cleared.
                    builder.l = sizeResolver
                    builder.n = null
                    builder.o = null
                    builder.p = null
                    remembered = builder.a()
                    composerImpl.r(remembered)
                }
                request = remembered as x7.g_2
                composerImpl.T(false)
                composerImpl.T(false)
                composerImpl.T(false)
            } else {
                composerImpl.w(-227066702)
                val context = composerImpl.K(androidx.compose.ui.platform.d_2.b_5) as Context
                composerImpl.w(408319118)
                // The context is part of the check because the builder is created from it.
                val invalid = composerImpl.I(context) or composerImpl.I(model) or composerImpl.I(sizeResolver)
                var remembered = composerImpl.x()
                if (invalid || remembered === empty) {
                    val builder = x7.g_2.a_2(context)
                    builder.c = model
                    builder.l = sizeResolver
                    builder.n = null
                    builder.o = null
                    builder.p = null
                    remembered = builder.a()
                    composerImpl.r(remembered)
                }
                request = remembered as x7.g_2
                composerImpl.T(false)
                composerImpl.T(false)
                composerImpl.T(false)
            }
        }
        val loader = state.c
        // Shifting by 6 lines up AsyncImage's slots with ImageContent's. For example,
        // contentScale's bits 0x80000/0x100000 become 0x2000/0x4000, which fall inside
        // ImageContent's 0xe000 slot. Alignment's bits 0x10000/0x20000 become 0x400/0x800, inside
        // 0x1c00.
        val shifted = dirty shr 6
        val sizeFlags = 0xe000 and shifted
        composerImpl.w(1645646697)
        composerImpl.w(952940650)
        // The finally block ends the trace section even when building the painter throws.
        Trace.beginSection("rememberAsyncImagePainter")
        val painter: g_2
        try {
            val resolvedRequest = s_2.a(request, composerImpl)
            j_2.b(resolvedRequest)
            composerImpl.w(1094691773)
            var remembered = composerImpl.x()
            // The painter is built once per slot. Later passes reuse it and overwrite the fields
            // below with the current transform, contentScale, loader and request.
            if (remembered === empty) {
                remembered = g_2(resolvedRequest, loader)
                composerImpl.r(remembered)
            }
            painter = remembered as g_2
            composerImpl.T(false)
            painter.m = transform
            painter.n = contentScale
            painter.o = 1
            painter.p = composerImpl.K(r2_2.a_7) as Boolean
            painter.s.setValue(loader)
            painter.r.setValue(resolvedRequest)
            // b() runs on every pass, after all of the painter's fields and state values have been
            // set.
            painter.b()
            composerImpl.T(false)
        } finally {
            Trace.endSection()
        }
        composerImpl.T(false)
        // When the request's v is an m_2, it is given to modifier.C0 and that result is used. Any
        // other resolver leaves the modifier unchanged.
        val resolver = request.v
        ImageContent(
            if (resolver is m_2) modifier.C0(resolver as f1.i_2) else modifier,
            painter,
            alignment,
            contentScale,
            composerImpl,
            (shifted and 0x380000) or sizeFlags or 0x180 or (shifted and 0x1c00) or
                (0x70000 and shifted) or ((dirty1 shl 21) and 0x1c00000),
        )
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // The rerun passes changed with bit 1 set and keeps every other argument.
        scope.d = { restartComposer, _ ->
            AsyncImage(
                state, modifier, transform, alignment, contentScale,
                restartComposer, changed or 1, changed1,
            )
        }
    }
}

fun ImageContent(
    modifier: f1.i_2,
    painter: g_2,
    alignment: f1.c_2,
    contentScale: b2.h_2,
    composer: t0.i_2,
    changed: Int,
) {
    val composerImpl = composer.j(777774312)
    // Each slot is compared only when the caller left its bits at zero. AsyncImage fills every
    // slot except modifier and painter.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (composerImpl.I(painter)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        // The description is a fixed string, yet it still takes part in the comparison flags.
        dirty = dirty or if (composerImpl.I("profile picture")) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (composerImpl.I(alignment)) 2048 else 1024
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or if (composerImpl.I(contentScale)) 16384 else 8192
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or if (composerImpl.b(1.0f)) 131072 else 65536
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or if (composerImpl.I(null)) 1048576 else 524288
    }
    val checked = if ((changed and 0x1c00000) == 0) {
        dirty or if (composerImpl.a(true)) 8388608 else 4194304
    } else {
        dirty
    }
    // This is the same check as in AsyncImage. The 2 in each slot marks an unchanged argument, and
    // a match plus k() true leads only to D().
    if ((checked and 0x16db6db) == 4793490 && composerImpl.k()) {
        composerImpl.D()
    } else {
        // ContentPainterElement receives the painter, alignment and contentScale, and it is
        // appended after the caller's modifier and the two wrappers.
        val layoutModifier = h0_2.h(l2.q_2.a(modifier, g7.h_2(1))).C0(
            ContentPainterElement(painter, alignment, contentScale),
        )
        composerImpl.w(544976794)
        val keyHash = composerImpl.P
        val materialized = f1.h_2.c(layoutModifier, composerImpl)
        val localMap = composerImpl.P()
        val factory = d2.g_2.a_2.b_5
        composerImpl.w(1405779621)
        composerImpl.C()
        if (composerImpl.O) {
            // The factory is wrapped as a kind-0 InvokerAdapter, which calls the factory when
            // invoked.
            composerImpl.f(InvokerAdapter(0, factory))
        } else {
            composerImpl.p()
        }
        h1_2.b(d_2.a, composerImpl, d2.g_2.a_2.e)
        h1_2.b(localMap, composerImpl, d2.g_2.a_2.d_4)
        h1_2.b(materialized, composerImpl, d2.g_2.a_2.c_4)
        val setKeyHash = d2.g_2.a_2.f
        // keyHash is written when O is true or when the stored value differs from it.
        if (composerImpl.O || composerImpl.x() != keyHash) {
            ag.g_2.i(keyHash, composerImpl, keyHash, setKeyHash)
        }
        composerImpl.T(true)
        composerImpl.T(false)
        composerImpl.T(false)
    }
    val scope = composerImpl.V()
    if (scope != null) {
        // The rerun sets bit 1 of changed and passes the same arguments.
        scope.d = { restartComposer, _ ->
            ImageContent(modifier, painter, alignment, contentScale, restartComposer, changed or 1)
        }
    }
}
