/*
 * What the shrinker merged into ViewUtils from library classes (Firebase measurement flags, Kotlin
 * reflection's inline-class and descriptor helpers, Compose's text, geometry and bitmap internals,
 * coroutines' dispatch internals, a Dagger provider). It names those libraries' internal classes by
 * their shrunk names, which no registry serves, so it stays in pending/ while ViewUtils builds
 * without it.
 */
package app.ui.units

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.pm.a0_2
import androidx.core.graphics.ColorUtils
import androidx.preference.Preference
import androidx.preference.PreferenceGroup

import b.n0_2
import b.q0_2

import com.google.android.gms.internal.measurement.nb_2
import com.google.android.gms.internal.measurement.td_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.android.gms.internal.measurement.ud_2
import com.google.android.gms.internal.measurement.v9_2
import com.google.android.gms.internal.measurement.wd_2

import dv.a1_2
import dv.b1_2
import dv.k1_2
import dv.n1_2

import gt.d1_2
import gt.u0_2

import i0.p1_2

import java.lang.reflect.Method

import kotlin.coroutines.Continuation

import nt.d0_2
import nt.o0_2
import nt.z0_2

import prefs.TokenSharedPreferences

import sv.x_2

import vc.k0_2

import vv.c1_2

import xv.z_2

/**
 * Only a() consults kind; the other overrides behave the same for every kind.
 */
class ViewUtilsMergedParts(@JvmField val kind: Int) : v9_2, kr.b_2, m9.h_2, k0_2 {

    /**
     * The owner argument is not stored. Such instances get kind 8, which a() sends to its last
     * branch, r0().
     */
    constructor(owner: c0.n1_2) : this(8)

    /**
     * The result depends only on erasedUpperBound, projected with OUT_VARIANCE; the parameter, its
     * attributes and the eraser do not affect it.
     */
    fun eraseTypeParameter(
        parameter: z0_2,
        typeAttr: bu.a_2,
        typeParameterUpperBoundEraser: a1_2,
        erasedUpperBound: dv.z_2,
    ): b1_2 = dv.d1_2(erasedUpperBound, n1_2.OUT_VARIANCE)

    /**
     * Kinds 16 to 20 each pick one reading, and every other kind, 8 included, returns r0(). Kinds
     * 17 and 18 narrow their readings to Int.
     */
    override fun a(): Any? {
        return when (kind) {
            16 -> wd_2.b.get().h()
            17 -> nb_2.b.get().G().toInt()
            18 -> nb_2.b.get().t0().toInt()
            19 -> (td_2.b.a.a as ud_2).a()
            20 -> nb_2.b.get().q()
            else -> nb_2.b.get().r0()
        }
    }

    /**
     * Throws IllegalStateException for any argument, null included.
     */
    override fun b(clazz: Class<*>?): u9_2 {
        throw IllegalStateException("This should never be called.")
    }

    /**
     * Answers false for any class, null included.
     */
    override fun c(clazz: Class<*>?): Boolean {
        return false
    }

    override fun get(): Any {
        val instance = TokenSharedPreferences.getInstance()
        a1.d_2.f(instance)
        return instance
    }

    /**
     * d ignores the listener, while e calls onStart on it at once, on the calling thread.
     */
    override fun d(listener: m9.j_2) {}

    override fun e(listener: m9.j_2) {
        listener.onStart()
    }

    companion object {
        // Emits the value and then aborts the surrounding collection owned by [owner].
        @JvmStatic
        suspend fun <T> collectValue(flow: vv.f_2<T>, value: T, owner: Any): Nothing {
            // The throw is reached only after emit returns. If emit itself throws, that exception
            // propagates instead, and the function never returns normally.
            flow.emit(value)
            throw wv.a_2(owner)
        }

        @JvmStatic
        fun <T> resume(task: sv.k_2<T>, delegate: Continuation<T>, undispatched: Boolean) {
            // The state is read once, and both the exception check and the success value come from
            // that same snapshot, so the result cannot mix two states.
            val state = sv.k_2.g.get(task)
            val exception = task.d(state)
            val result: Result<T> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.e(state))
            }
            // Here the wrapped continuation is resumed directly on this thread, bracketed by z_2.c
            // and z_2.a on its context. The finally block restores the old value even when
            // resumeWith throws, unless an undispatched completion exists and its r0() returns
            // false.
            if (undispatched) {
                val dispatched = delegate as xv.g_2<T>
                val continuation = dispatched.e
                val countOrElement = dispatched.g
                val context = continuation.context
                val oldValue = z_2.c(context, countOrElement)
                val undispatchedCompletion = if (oldValue !== z_2.a) {
                    x_2.c(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    if (undispatchedCompletion == null || undispatchedCompletion.r0()) {
                        z_2.a(context, oldValue)
                    }
                }
                return
            }
            delegate.resumeWith(result)
        }

        @JvmStatic
        fun createImageBitmap(width: Int, height: Int, config: Int): m1.e_2 {
            val colorSpace = n1.e_2.e
            val bitmapConfig = m1.f_2.b(config)
            val bitmap: Bitmap
            // From API 26 the bitmap is created with the resolved color space. Earlier levels get
            // no color-space argument and are marked as having alpha explicitly.
            if (Build.VERSION.SDK_INT >= 26) {
                bitmap = a0_2.c(width, height, m1.f_2.b(config), m1.w.a(colorSpace))
            } else {
                bitmap = Bitmap.createBitmap(null as DisplayMetrics?, width, height, bitmapConfig)
                bitmap.setHasAlpha(true)
            }
            return m1.e_2(bitmap)
        }

        // Closes the resource; a failure while closing is attached to [cause] when one is given.
        @JvmStatic
        fun closeFinally(closeable: x5.c_2?, cause: Throwable?) {
            // A null closeable is a no-op. Without a cause, a failure while closing propagates to
            // the caller; with one, it is swallowed as suppressed, so the caller's original
            // exception stays the one thrown.
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }

        // Clamps the packed x/y position into the bounds of the rectangle.
        @JvmStatic
        fun coerceOffsetIn(offset: Long, rect: l1.c_2): Long {
            // With x=5, y=-3 and a rect from (0,0) to (10,10), x stays 5 and y becomes 0. A NaN
            // coordinate fails both comparisons and passes through unchanged.
            val x = Float.fromBits((offset shr 32).toInt())
            val clampedX = if (x < rect.a) rect.a else if (x > rect.c) rect.c else x
            val y = Float.fromBits((offset and 0xffffffffL).toInt())
            val clampedY = if (y < rect.b) rect.b else if (y > rect.d) rect.d else y
            // The low half is masked because toLong sign-extends a negative float's bits, which
            // would otherwise overwrite the x half.
            return (clampedX.toRawBits().toLong() shl 32) or (clampedY.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun paint(
            paragraph: o2.l_2,
            canvas: m1.o_2,
            brush: cf.d_2,
            alpha: Float,
            shadow: m1.n0_2,
            decoration: z2.i_2,
            drawStyle: am.a_2,
        ) {
            val infos = paragraph.h
            val size = infos.size
            // Entries are handled in list order, each drawn and then followed by canvas.j(0,
            // info.a.d()); an empty list makes no calls.
            for (i in 0 until size) {
                val info = infos[i]
                info.a.l(canvas, brush, alpha, shadow, decoration, drawStyle)
                canvas.j(0.0f, info.a.d())
            }
        }

        @JvmStatic
        fun toDecorationOffset(state: p1_2, offset: Long): Long {
            val innerCoordinates = state.d()
            // The offset comes back unchanged when either coordinate set is missing or either
            // reports false from f(). Only with both present and both f() true is it converted
            // through U.
            if (innerCoordinates != null) {
                val decorationCoordinates = state.e.value
                val converted = if (decorationCoordinates != null) {
                    l1.b_2(
                        if (innerCoordinates.f() && decorationCoordinates.f()) {
                            innerCoordinates.U(decorationCoordinates, offset)
                        } else {
                            offset
                        }
                    )
                } else {
                    null
                }
                if (converted != null) {
                    return converted.a
                }
            }
            return offset
        }

        @JvmStatic
        fun stripPrefixName(
            name: mu.f_2,
            namePrefix: String,
            decapitalize: Boolean = true,
            replacement: String? = null,
        ): mu.f_2? {
            // Returns null when name.b is set, when the name lacks the prefix or is exactly the
            // prefix, or when the character after the prefix is a lowercase a to z, so prefix "is"
            // rejects "island".
            if (name.b) {
                return null
            }

            val originalFieldName = name.i()

            if (!originalFieldName.startsWith(namePrefix) || originalFieldName.length == namePrefix.length) return null

            // Lowercases the leading run of uppercase characters, keeping the last one of a longer run.
            fun String.replaceFirstCharIfFirstIsUpppercaseAndSecondIsNot(): String {
                if (this.isEmpty() || !bu.b_2.h(0, this)) return this
                if (this.length != 1 && bu.b_2.h(1, this)) {
                    val firstNonUpperIndex = indices.firstOrNull { !bu.b_2.h(it, this) }
                    if (firstNonUpperIndex == null) {
                        return bu.b_2.t(this)
                    }
                    val end = firstNonUpperIndex - 1
                    return bu.b_2.t(this.substring(0, end)) + this.substring(end)
                } else if (this.isNotEmpty()) {
                    val c0 = this[0]
                    if (c0 in 'A'..'Z') {
                        return c0.lowercaseChar() + this.substring(1)
                    }
                }
                return this
            }

            val firstChar = originalFieldName[namePrefix.length]

            if (firstChar !in 'a'..'z') {
                return when {
                    // With replacement "get", "isOpen" becomes "getOpen"; with decapitalize false
                    // the original name is returned as is. Otherwise the stripped rest goes
                    // through the helper and is kept only if mu.f_2.o accepts it, else null.
                    replacement != null -> mu.f_2.k(replacement + originalFieldName.removePrefix(namePrefix))

                    !decapitalize -> name

                    else -> originalFieldName.removePrefix(namePrefix).replaceFirstCharIfFirstIsUpppercaseAndSecondIsNot()
                        .let {
                            if (mu.f_2.o(it)) mu.f_2.k(it)
                            else null
                        }
                }
            }
            return null
        }

        /**
         * Wraps the caller when the member has an inline class in its receivers, parameters or return type.
         */
        @JvmStatic
        fun <M> wrapWithSignature(wrapped: ht.g_2<M>, descriptor: nt.b_2, isVararg: Boolean): ht.g_2<M> {
            // The checks run in this order and stop at the first true one, so getUnderlyingType is
            // consulted only when none of the four earlier checks matched.
            val hasConstraints =
                pu.k_2.a(descriptor) ||
                    descriptor.w0().any { pu.k_2.g(it.type) } ||
                    descriptor.h().any { pu.k_2.g(it.type) } ||
                    descriptor.returnType?.let { pu.k_2.c(it) } == true ||
                    getUnderlyingType(descriptor)?.let { pu.k_2.g(it) } == true

            return if (hasConstraints) {
                ht.k_2(wrapped, descriptor, isVararg)
            } else {
                wrapped
            }
        }

        // Converts the two packed int halves to floats and packs their raw bits the same way.
        @JvmStatic
        fun canonicalizeRawBits(bits: Long): Long {
            // Each half is converted to its float value, not reinterpreted: high 1 and low 2 give
            // 0x3F800000 and 0x40000000, so the result is 0x3F80000040000000.
            val high = (bits shr 32).toInt().toFloat().toRawBits().toLong()
            return (bits.toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Unboxes [value] through the inline class of the descriptor's receiver, or returns it unchanged.
         */
        @JvmStatic
        fun unboxIfInline(value: Any?, descriptor: nt.b_2): Any? {
            var result = value
            // Unboxing is skipped when the descriptor is an o0_2 for which pu.k_2.e holds, and
            // also when no underlying type or Java class is found.
            if (descriptor !is o0_2 || !pu.k_2.e(descriptor)) {
                val type = getUnderlyingType(descriptor)
                if (type != null) {
                    val jClass = toJavaClass(type)
                    if (jClass != null) {
                        result = getUnboxMethod(jClass, descriptor).invoke(result)
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun getUnderlyingType(descriptor: nt.b_2): dv.z_2? {
            // The accessor's property type comes first. Next is the property type, but only for an
            // nt.j_2 descriptor. Otherwise, when a property is present, it is the o() of the
            // containing declaration if that is an nt.e_2; anything else gives null.
            val propertyIfAccessor = descriptor.N()
            val propertyDescriptor = descriptor.J()
            return when {
                propertyIfAccessor != null -> propertyIfAccessor.getType()
                propertyDescriptor != null && descriptor is nt.j_2 -> propertyDescriptor.getType()
                propertyDescriptor != null -> (descriptor.e_5() as? nt.e_2)?.o()
                else -> null
            }
        }

        @JvmStatic
        fun getUnboxMethod(jClass: Class<*>, descriptor: nt.b_2): Method =
            try {
                // getDeclaredMethod sees only methods declared on jClass itself, not inherited
                // ones. A miss is rethrown as u0_2, naming both the class and the descriptor.
                jClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw u0_2("No unbox method found in inline class: $jClass (calling $descriptor)")
            }

        // Builds the name suffixes of the fields of a multi-field value class, recursing into nested ones.
        @JvmStatic
        fun getUnboxedPaths(type: dv.h0_2): List<String>? {
            // A field whose type is itself such a class contributes its own paths, prefixed by the
            // field name and a dash: fields x and p, where p holds a and b, give x, p-a and p-b.
            // representation!! throws NullPointerException if U() is not a d0_2.
            if (!pu.k_2.h(type)) {
                return null
            }

            val decoded = type.L0().l() as nt.e_2
            val representation = decoded.U() as? d0_2
            val unboxedFieldsPrefixes = ArrayList<String>()
            for ((name, fieldType) in representation!!.a) {
                val pathsForComponent = getUnboxedPaths(fieldType)
                val paths = if (pathsForComponent != null) {
                    pathsForComponent.map { prefix ->
                        name.i() + "-" + prefix
                    }
                } else {
                    listOf(name.i())
                }
                unboxedFieldsPrefixes.addAll(paths)
            }
            return unboxedFieldsPrefixes
        }

        @JvmStatic
        fun getUnboxMethods(type: dv.h0_2): List<Method>? {
            val mangleComponents = getUnboxedPaths(dv.g1_2.a(type)) ?: return null

            // With those paths the names are unbox-impl-x, unbox-impl-p-a and unbox-impl-p-b.
            // Unlike in getUnboxMethod, a missing method escapes as NoSuchMethodException.
            val methodNames = mangleComponents.map { "unbox-impl-" + it }
            val descriptor = type.L0().l() as nt.e_2
            val jClass = d1_2.k(descriptor)!!
            return methodNames.map { methodName ->
                jClass.getDeclaredMethod(methodName)
            }
        }

        @JvmStatic
        fun toJavaClassOf(descriptor: nt.k_2?): Class<*>? {
            // A descriptor that passes pu.k_2.b must resolve to a Java class, or u0_2 is thrown
            // with its name and class id; any other descriptor, null included, gives null.
            if (descriptor is nt.e_2 && pu.k_2.b(descriptor)) {
                return d1_2.k(descriptor)
                    ?: throw u0_2("Class object for the class ${descriptor.name} cannot be found (classId=${tu.c_2.f(descriptor)})")
            }
            return null
        }

        @JvmStatic
        fun toJavaClass(type: dv.z_2): Class<*>? {
            // A type for which k1_2.e is false returns its class at once. Otherwise the class is
            // returned only if pu.k_2.i yields an unboxed type for which neither k1_2.e nor
            // kt.j_2.H holds.
            val jClass = toJavaClassOf(type.L0().l()) ?: return null
            if (!k1_2.e(type)) return jClass
            val unboxedType = pu.k_2.i(type) ?: return null
            if (k1_2.e(unboxedType)) return null
            if (kt.j_2.H(unboxedType)) return null
            return jClass
        }

        /**
         * The cast is unchecked, so a lambda with other parameter types fails only when invoked;
         * it always receives 1 as its Int argument.
         */
        @JvmStatic
        fun invokeComposable(composer: t0.j_2, composable: Function2<*, *, *>) {
            (composable as Function2<t0.j_2, Int, Unit>).invoke(composer, 1)
        }
    }
}
