/*
 * Implements several interfaces over one holder field, whose required type depends on the method
 * called. The Handler methods need a Handler, i needs an image target, and k and o need a
 * container from which they build objects for descriptors. The secondary constructors pick holder:
 * an async main-looper Handler for kind 8, an ArrayList with capacity 2048 for kind 10, otherwise
 * a new k0_2. Descriptor methods either return null or delegate to k or o.
 */
package app.di

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import androidx.core.os.HandlerCompat
import app.di.g_2
import app.di.k0_2
import com.google.android.gms.internal.cast.a1_2
import com.google.android.gms.internal.cast_tv.a2_2
import com.google.android.gms.internal.cast_tv.c2_2
import com.google.android.gms.internal.cast_tv.p2_2
import com.google.android.gms.internal.cast_tv.y0_2

open class ImageDisplayer(var holder: Any?) :
    com.google.android.gms.cast.tv.internal.b0_2, lb.a_2, g_2, nt.m_2, r9.e_2 {
    constructor(kind: Int, flag: Boolean) : this(
        when (kind) {
            // createAsync gives a Handler on the main thread whose messages are not held back by
            // sync barriers. postDelayed and removeCallbacks below need this kind.
            8 -> HandlerCompat.createAsync(Looper.getMainLooper())
            10 -> ArrayList<Any?>(2048)
            else -> k0_2<Any>()
        }
    )

    constructor(size: Int) : this(hs.l_2.b(rn.e_2(size)))

    constructor() : this(null)

    @Throws(RemoteException::class)
    override fun n(ccompat: com.google.android.gms.cast.tv.internal.a0_2) {
        // The logging client is sent only when the connection's capability set includes logging
        // support. Otherwise nothing is sent, and holder is never cast.
        if (ccompat.c.s().contains(y0_2.CAST_TV_CLIENT_CAPABILITY_LOGGING_SUPPORTED)) {
            val ctv = holder as c2_2
            ccompat.a.p0(ctv)
        }
    }

    override fun a(descriptor: qt.w, data: Any?): Any? { return null }
    override fun b(descriptor: qt.g0_2, data: Any?): Any? { return k(descriptor, data) }

    /**
     * source is ignored; holder must be an kotlin.Lazy whose value is an r9.b_2.
     */
    override fun c(source: com.bumptech.glide.load.DataSource): r9.d_2 { return (holder as kotlin.Lazy<*>).value as r9.b_2 }

    override fun d(descriptor: qt.i_2, data: Any?): Any? { return null }
    override fun e(descriptor: qt.d_2, data: Any?): Any? { return null; }
    override fun f(descriptor: qt.n0_2, data: Any?): Any? { return null; }
    override fun g(descriptor: qt.b0_2, data: Any?): Any? { return null; }
    override fun h(descriptor: qt.f_2, data: Any?): Any? { return null; }
    override fun l(descriptor: qt.j_2, data: Any?): Any? { return k(descriptor, data); }
    override fun m(descriptor: qt.z_2, data: Any?): Any? { return null }
    override fun p(descriptor: qt.f0_2, data: Any?): Any? { return k(descriptor, data) }

    // Picks the property implementation by mutability and by how many receivers the descriptor has.
    override fun o(descriptor: qt.e0_2, data: Any?): Any? {
        val container = (holder as gt.b0_2)
        // Counts the optional receivers t and u. For example, t set and u null gives 1, which
        // picks the one-receiver class in whichever branch descriptor.f selects.
        val receiverCount = (if (descriptor.t != null) 1 else 0) + (if (descriptor.u != null) 1 else 0)
        if (descriptor.f) {
            if (receiverCount == 0) return gt.e0_2(container, descriptor)
            if (receiverCount == 1) return gt.f0_2(container, descriptor)
            if (receiverCount == 2) return gt.g0_2(container, descriptor)
        } else {
            if (receiverCount == 0) return gt.k0_2(container, descriptor)
            if (receiverCount == 1) return gt.l0_2(container, descriptor)
            if (receiverCount == 2) return gt.m0_2(container, descriptor)
        }
        throw gt.u0_2("Unsupported property: $descriptor")
    }

    override fun j(descriptor: qt.y_2, data: Any?): Any? { return null; }

    override fun k(descriptor: nt.v_2, data: Any?): Any? {
        val container = (holder as gt.b0_2)
        return gt.d0_2(container, descriptor)
    }

    fun removeCallbacks(runnable: Runnable) {
        (holder as Handler).removeCallbacks(runnable)
    }
    /**
     * The delay comes first here, the reverse of Handler.postDelayed's argument order.
     */
    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        (holder as Handler).postDelayed(runnable, delayMillis)
    }
    override fun onSuccess(value: Any?) { a2_2.z(holder as p2_2, 2) }
    override fun i(bitmap: Bitmap?) {
        // A null bitmap leaves both views unchanged. Otherwise the placeholder e, if present,
        // becomes INVISIBLE (4), and view b becomes VISIBLE (0) and shows the bitmap.
        if (bitmap != null) {
            val target = holder as a1_2
            val placeholder = target.e
            val imageView = target.b
            placeholder?.setVisibility(4)
            imageView.setVisibility(0)
            imageView.setImageBitmap(bitmap)
        }
    }
}
