/*
 * What the shrinker merged into CommonUtils from library classes (Firebase measurement flags,
 * Crashlytics' no-op loggers, Glide's disk-cache stand-in, Kotlin's duration parsing, Compose and
 * emoji internals). It names those libraries' internal classes by their shrunk names, which no
 * registry serves, so it stays in pending/ while CommonUtils builds without it.
 */
package app.ui3

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.google.android.gms.internal.measurement.bd_2
import com.google.android.gms.internal.measurement.ed_2
import com.google.android.gms.internal.measurement.fe_2
import com.google.android.gms.internal.measurement.ge_2
import com.google.android.gms.internal.measurement.nb_2

import java.io.File
import java.net.SocketTimeoutException

/**
 * Each instance is fixed to one variant; only a() looks at it, and the other overrides ignore it.
 */
open class CommonUtilsMergedParts(@JvmField val variant: Int) : b.y_2,
    b9.a_2,
    cg.a_2,
    vc.k0_2,
    wg.e_2 {
    /**
     * clear, c and d have empty bodies, so calls through these interfaces change nothing here.
     */
    override fun clear() {}

    override fun c(target: x8.f_2, filter: jc.c_2) {}

    override fun d(window: Window?) {}

    /**
     * e returns null for every target, so callers never get a File from this class.
     */
    override fun e(target: x8.f_2): File? {
        return null
    }

    override fun f(bundle: Bundle?) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    override fun a(): Any? {
        vc.m0_2.a
        // Variants 18 to 22 each read from a different accessor, and any other variant, including
        // 0, falls through to nb_2.b.get().Z(). Variant 19 is the only branch narrowed with
        // toInt().
        return when (variant) {
            // The cast throws ClassCastException if fe_2.b.a.a is not a ge_2.
            18 -> (fe_2.b.a.a as ge_2).a()
            19 -> nb_2.b.get().v().toInt()
            20 -> ed_2.b.get().g()
            21 -> nb_2.b.get().C()
            22 -> bd_2.b.get().c()
            else -> nb_2.b.get().Z()
        }
    }

    companion object {
        @JvmStatic
        fun wrapAnnotated(f: zt.f_2, annotationsOwner: du.d_2): zt.d_2 {
            return zt.d_2(f, annotationsOwner, false)
        }

        /**
         * Parses a signed decimal number; values with more than 16 significant digits
         * are clamped to [Long.MIN_VALUE] or [Long.MAX_VALUE].
         */
        @JvmStatic
        fun parseLongSafe(s: String): Long {
            val len = s.length
            // ix is 1 when pv.t_2.T accepts the first char against "+-", otherwise 0, so the
            // length test below counts only the characters after a sign.
            var ix = if (len > 0 && pv.t_2.T("+-", s.get(0))) 1 else 0
            // The clamp scan runs only for more than 16 characters after the sign. Shorter strings
            // go straight to parseLong.
            if (len - ix > 16) {
                // The counter starts at the sign length and grows only while every character so
                // far has been '0'. For "-000" followed by 17 digits it ends at 4, and 21 - 4 = 17
                // > 16, so Long.MIN_VALUE is returned.
                var zeroOrSignCharCount = ix
                var allDigits = true
                while (ix < len) {
                    val c = s.get(ix)
                    if (c == '0') {
                        if (zeroOrSignCharCount == ix) {
                            zeroOrSignCharCount++
                        }
                    } else if (c !in '1'..'9') {
                        // On any non-digit the clamp is skipped, and the string falls through to
                        // parseLong. parseLong throws NumberFormatException for text like "1.5".
                        allDigits = false
                        break
                    }
                    ix++
                }
                if (allDigits && len - zeroOrSignCharCount > 16) {
                    return if (s.get(0) == '-') Long.MIN_VALUE else Long.MAX_VALUE
                }
            }
            // A lone "+" cannot take this branch, because len must exceed 1 and the second char
            // must be a digit.
            if (pv.p_2.R(
                    s,
                    "+",
                    false
                ) && len > 1 && s.get(1) in '0'..'9'
            ) {
                return java.lang.Long.parseLong(
                    pv.u_2.x0(
                        1,
                        s
                    )
                )
            }
            // Empty input or a lone sign ends here, and parseLong throws NumberFormatException.
            return java.lang.Long.parseLong(s)
        }

        /**
         * Parses an ISO-8601 duration such as `PT1H30M` or `-P2DT0.5S` into its packed long form.
         */
        @JvmStatic
        fun parseIsoDuration(s: String): Long {
            val len = s.length
            if (len == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val firstSignChar = s.get(0)
            val signChar =
                firstSignChar == '+' || firstSignChar == '-'
            val totalStart =
                if (signChar) 1 else 0
            // A sign can only make the result negative when one was present at index 0.
            val isNegative =
                totalStart > 0 && pv.t_2.o0(s, '-')
            // Input that is only "+" or "-" has nothing left to parse.
            if (len <= totalStart) {
                throw IllegalArgumentException("No components")
            }
            // 'P' must come right after the optional sign, and the check is case-sensitive.
            if (s.get(totalStart) != 'P') {
                throw IllegalArgumentException()
            }
            var start: Int = totalStart + 1
            // "P" with nothing after it is rejected.
            if (start == len) {
                throw IllegalArgumentException()
            }
            var result = 0L
            var prevUnit: qv.c_2? =
                null
            var seenT = false
            // Each pass consumes either one 'T' or one number followed by one unit letter.
            while (start < len) {
                if (s.get(start) == 'T') {
                    // A second 'T', or a 'T' at the very end as in "PT", is rejected.
                    if (seenT || ++start == len) {
                        throw IllegalArgumentException()
                    }
                    seenT = true
                    continue
                }
                var i: Int = start
                // The number run takes digits plus whatever pv.t_2.T accepts from "+-.", so signs
                // and a dot may sit inside a component.
                while (i < s.length) {
                    val c: Char = s.get(i)
                    if (!(c in '0'..'9' || pv.t_2.T("+-.", c))) {
                        break
                    }
                    i++
                }
                val number = s.substring(start, i)
                // A unit letter with no number before it, as in "PD", fails here.
                if (number.length == 0) {
                    throw IllegalArgumentException()
                }
                start += number.length
                // If the number runs to the end of the string, as in "PT5", there is no unit
                // letter and the error names the value 5.
                val unit = if (start >= 0 && start < s.length) {
                    val c = s.get(start++)
                    // Before 'T' only D is accepted, so "P1M" fails with unit M here.
                    if (!seenT) {
                        when (c) {
                            'D' -> qv.c_2.DAYS
                            else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: " + c)
                        }
                    } else {
                        when (c) {
                            'H' -> qv.c_2.HOURS
                            'M' -> qv.c_2.MINUTES
                            'S' -> qv.c_2.SECONDS
                            else -> throw IllegalArgumentException("Invalid duration ISO time unit: " + c)
                        }
                    }
                } else {
                    throw IllegalArgumentException("Missing unit for value " + number)
                }
                // Components must come from larger to smaller units.
                if (prevUnit != null && prevUnit.compareTo(unit) <= 0) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                prevUnit = unit
                val dotIndex =
                    pv.t_2.a0(
                        number, '.', 0,
                        6
                    )
                // Non-second units, and dotIndex values of 0 or below, go through parseLongSafe. A
                // dotted value such as "PT1.5H" then throws NumberFormatException, which is an
                // IllegalArgumentException.
                if (unit != qv.c_2.SECONDS || dotIndex <= 0) {
                    val longValue =
                        parseLongSafe(number)
                    result =
                        qv.a_2.p(result, durationOf(longValue, unit))
                } else {
                    // For "PT2.5S" the part before the dot, "2", is added as whole seconds, and
                    // ".5" is converted separately below.
                    val intPart = number.substring(0, dotIndex)
                    result = qv.a_2.p(
                        result, durationOf(
                            parseLongSafe(intPart),
                            unit
                        )
                    )
                    val frac = number.substring(dotIndex)
                    val fracDouble = frac.toDouble()
                    val fracNanos = r6.j0_2.i(fracDouble, unit, qv.c_2.NANOSECONDS)
                    if (fracNanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val fracNanosLong = ys.a_2.c(fracNanos)
                    // A fraction whose converted value stays inside this range is added through
                    // encodeNanos. Anything outside it is recomputed in MILLISECONDS and added
                    // through encodeMillis.
                    if (-4611686018426999999L <= fracNanosLong && fracNanosLong < 4611686018427000000L) {
                        result = qv.a_2.p(result, encodeNanos(fracNanosLong))
                    } else {
                        val millisLong = ys.a_2.c(
                            r6.j0_2.i(
                                fracDouble, unit,
                                qv.c_2.MILLISECONDS
                            )
                        )
                        result =
                            qv.a_2.p(result, encodeMillis(millisLong))
                    }
                }
            }
            // The sign is applied once to the summed total, so "-PT1H30M" negates both components.
            return if (isNegative) qv.a_2.r(result) else result
        }

        // Shifted left with the lowest bit set.
        @JvmStatic
        fun encodeSeconds(seconds: Long): Long {
            // Both callers in this class pass millisecond counts here. Five gives 10 + 1 = 11, and
            // the set low bit marks the value as not nanoseconds.
            val bits = seconds shl 1
            return bits + 1L
        }

        @JvmStatic
        fun encodeMillis(millis: Long): Long {
            // Within ±4611686018426 ms the product with 1_000_000 stays inside the nanosecond
            // range, so 1000 ms becomes 1_000_000_000 ns and is stored as 2_000_000_000.
            if (-4611686018426L <= millis && millis < 4611686018427L
            ) return encodeNanos(millis * 1000000)
            // The bounds ±(2^62 - 1) given to ct.j_2.A are the widest values that still fit in a
            // Long after the one-bit shift.
            return encodeSeconds(
                ct.j_2.A(millis, -4611686018427387903L, 4611686018427387903L)
            )
        }

        // Shifted left with the lowest bit clear.
        @JvmStatic
        fun encodeNanos(t: Long): Long {
            // Seven becomes 14. The caller must keep t within ±2^62, or the shift loses the sign
            // bit.
            val bits = t shl 1
            return bits
        }

        /**
         * Walks up the chain of roots starting at [v] and returns the coordinates of the outermost one.
         */
        @JvmStatic
        fun getRootView(v: d2.k0_2): d2.k0_2 {
            // The loop stops at the first node whose C() is null or whose g is null. R0() must
            // then be non-null, or the !! throws NullPointerException.
            var rootView: d2.a0_2 = v.m.m
            while (rootView.C()?.g != null) {
                rootView = rootView.C()!!.g!!
            }
            return rootView.D.c.R0()!!
        }

        @JvmStatic
        fun ProvideValue(
            value: Any?, contentId: Int,
            resolver: c0.r0_2, content: b1.b_2,
            composer: t0.i_2, changed: Int
        ) {
            val composerImpl: t0.j_2 = composer.j(-2079116560)
            // Each of the four parameters owns a slot in dirty: value in bits 1-2 (4 changed, 2
            // same), contentId in bits 4-5, resolver in bits 7-8 and content in bits 10-11. A slot
            // is filled only when the caller left it 0 in changed.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.z(value)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.d(contentId)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty =
                    dirty or (if (composerImpl.z(resolver)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty =
                    dirty or (if (composerImpl.z(content)) 2048 else 1024)
            }
            // 0x493 masks the force bit plus the "same" bit of every slot. It equals 1170 only
            // when all four slots report "same" and bit 0 is clear, and only then is the second
            // argument false.
            if (composerImpl.q(dirty and 1, (dirty and 0x493) != 1170)) {
                // The c0.n0_2 holder is rebuilt only when value or resolver changed or the slot is
                // still empty. Otherwise the remembered instance is reused and only its contentId
                // is refreshed.
                val invalid = composerImpl.I(value) or composerImpl.I(resolver)
                var remembered = composerImpl.x()
                val empty = t0.i_2.a_2.a
                if (invalid || remembered === empty) {
                    remembered = c0.n0_2(value, resolver)
                    composerImpl.r(remembered)
                }
                val prefetch = remembered as c0.n0_2
                prefetch.c = contentId
                val prev = prefetch.g
                val local = b2.w0_2.a_7
                val asset: b2.v0_2? =
                    composerImpl.K(local) as b2.v0_2?
                val snapshot = d1.g_2.a_2.a()
                val readObserver = snapshot?.e()
                // The previous snapshot is restored in finally, so an exception in the block
                // cannot leave the other snapshot active.
                val previousSnapshot = d1.g_2.a_2.b(snapshot)
                try {
                    // The comparison is by identity. The held resource in e is released and
                    // reacquired only when the asset object changes and d is above 0, and a null
                    // asset leaves e null.
                    if (asset !== prev.value as b2.v0_2?) {
                        prev.value = asset
                        if (prefetch.d > 0) {
                            prefetch.e?.release()
                            prefetch.e = asset?.a()
                        }
                    }
                } finally {
                    d1.g_2.a_2.e(snapshot, previousSnapshot, readObserver)
                }
                val sideEffect = composerImpl.I(prefetch)
                var snapshotChange = composerImpl.x()
                // The c0.p0_2 passed to t0.l0_2.b is rebuilt whenever prefetch is a different
                // instance, so it always refers to the current holder.
                if (sideEffect || snapshotChange === empty) {
                    snapshotChange = c0.p0_2(0, prefetch)
                    composerImpl.r(snapshotChange)
                }
                @Suppress("UNCHECKED_CAST")
                t0.l0_2.b(prefetch, snapshotChange as kotlin.jvm.functions.Function1<Any?, Any?>, composerImpl)
                // Shifting right by 6 moves content's bits 10-11 into bits 4-5, the second
                // argument's slot, and 8 is or-ed in as the flag for the first slot.
                t0.x_2.a(
                    local.b(prefetch), content, composerImpl,
                    ((dirty shr 6) and 0x70) or 8
                )
            } else {
                // When every input is unchanged, the group is skipped and content is not
                // re-invoked.
                composerImpl.D()
            }
            val endRestartGroup = composerImpl.V()
            if (endRestartGroup != null) {
                // The restart lambda stores the caller's original changed rather than dirty, so a
                // restarted call recomputes each slot.
                endRestartGroup.d = c0.q0_2(value, contentId, resolver, content, changed)
            }
        }


        /**
         * Waits for the next matching event whose changes all qualify and returns its first change.
         */
        @JvmStatic
        suspend fun awaitFirstReady(t: x1.c_2): x1.t_2 {
            while (true) {
                val state = t.l1(x1.n_2.Main)
                // Each pass suspends in t.l1 until an event arrives. Events without bit 0x02 or
                // 0x40 in c are ignored, and the loop waits for the next one.
                if ((state.c and 0x42) != 0) {
                    @Suppress("UNCHECKED_CAST")
                    val loaded = state.a as List<x1.t_2>
                    if (loaded.all {
                            // Every change must have b() false, h false and d true; one change
                            // that fails discards the whole event.
                            !(it.b() || it.h ||
                                    !it.d)
                        }) {
                        return loaded[0]
                    }
                }
            }
        }

        @JvmStatic
        fun isUtf8Continuation(b: Byte): Boolean {

            // Bytes are signed, so b > -65 holds for 0x00..0x7F and 0xC0..0xFF and fails only for
            // 0x80..0xBF (-128..-65).
            return b > -65
        }

        @JvmStatic
        fun binarySearchIndex(i: Int, b: v0.b_2): Int {
            // The search expects b.a[0 until b.c] sorted ascending by the c0.g_2.a field. Since
            // mid < high, mid + 1 never passes the last entry.
            var low = 0
            var high: Int = b.c - 1

            while (low < high) {
                val mid = (high - low) / 2 + low
                val markerIndex: Int = (b.a[mid] as c0.g_2).a
                if (markerIndex == i) {
                    return mid
                } else if (markerIndex >= i) {
                    high = mid - 1
                } else if (i < (b.a[mid + 1] as c0.g_2).a) {
                    return mid
                } else {
                    low = mid + 1
                }
            }

            // When the loop ends without a match, low is the answer. With markers [0, 10, 20], i =
            // 25 gives 2, i = -5 gives 0, and an empty list (c = 0) gives 0.
            return low
        }

        /**
         * Finds a [p0.j_2] child of [group], or creates and adds one if none exists yet.
         */
        @JvmStatic
        fun getOrCreateView(group: ViewGroup): p0.j_2 {
            var child: View
            // Only direct children are checked, and the first p0.j_2 found is reused, so repeated
            // calls add at most one.
            for (i in 0..<group.childCount) {
                child = group.getChildAt(i)
                if (child is p0.j_2) {
                    return child
                }
            }
            val view = p0.j_2(group.context)
            group.addView(view)
            return view
        }

        /**
         * Traverse the tree to find the (nearest) parent which is a [ViewGroup].
         */
        @JvmStatic
        fun findViewGroup(view: View): ViewGroup {
            var parent = view
            // A view that is itself a ViewGroup is returned unchanged.
            while (parent !is ViewGroup) {
                val nextParent = parent.parent
                // Walking past the root reaches a parent that is not a View, or null when
                // detached, and require then throws IllegalArgumentException.
                require(nextParent is View) {
                    "Couldn't find a valid parent for $parent. " +
                            "Are you overriding LocalView and providing a View that is not attached to the view hierarchy?"
                }
                parent = nextParent
            }
            return parent as ViewGroup
        }

        @JvmStatic
        fun durationOf(normalValue: Long, unit: qv.c_2): Long {
            // maxNsInUnit is the nanosecond limit expressed in the given unit. Values inside it
            // are stored as exact nanoseconds, and larger ones fall back to milliseconds with the
            // tag bit.
            val maxNsInUnit: Long = r6.j0_2.k(
                4611686018426999999L, qv.c_2.NANOSECONDS, unit
            )
            // One HOURS fits, so its nanosecond count of 3_600_000_000_000 is stored as
            // 7_200_000_000_000.
            if (-maxNsInUnit <= normalValue && normalValue <= maxNsInUnit) {
                val nano: Long =
                    r6.j0_2.k(normalValue, unit, qv.c_2.NANOSECONDS)
                return encodeNanos(nano)
            } else {
                val ms: Long = r6.j0_2.j(
                    normalValue, unit,
                    qv.c_2.MILLISECONDS
                )
                // The millisecond count is bounded to ±(2^62 - 1) before encodeSeconds tags it.
                return encodeSeconds(
                    ct.j_2.A(ms, -4611686018427387903L, 4611686018427387903L)
                )
            }
        }

        @JvmStatic
        fun durationOfInt(intValue: Int, unit: qv.c_2): Long {
            // Units up to SECONDS skip the range check, because any Int seconds value, at most
            // about 2.1e18 ns, stays below the limit. Larger units go through durationOf.
            if (unit.compareTo(qv.c_2.SECONDS) <= 0) {
                val nano: Long =
                    r6.j0_2.k(
                        intValue.toLong(), unit,
                        qv.c_2.NANOSECONDS
                    )
                return encodeNanos(nano)
            } else {
                val normalValue: Long = intValue.toLong()
                return durationOf(normalValue, unit)
            }
        }
    }
}
