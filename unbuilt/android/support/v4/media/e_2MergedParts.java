/*
 * What the shrinker merged into android.support.v4.media.e_2 from library classes: Compose UI's
 * intrinsic measure helpers, media3's DRM keys-removed event and loudness parameter update, a Cast
 * SDK string helper, Firebase Messaging's (GCM) registration result and a Compose easing, on their
 * shrunk names, so it stays out of the build while e_2's outlined string helpers build without it.
 */
package android.support.v4.media;

import android.os.Bundle;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;

import b2.j0_2;
import b2.l0_2;
import b2.m0_2;
import b2.m_2;
import b2.r_2;
import b2.w;

import app.di.j_2;

import com.google.android.gms.internal.cast.ua_2;

import d2.h0_2;

import java.io.IOException;

import m0.s0_2;
import m0.s_2;
import m0.t_2;
import m0.t_2$a_2$a;

/**
 * Implements four callback interfaces on one object and adds static measuring helpers. Each helper
 * wraps a measurable in a j0_2 that pairs an l0_2 value with an m0_2 axis. It bounds one axis by
 * the given size and leaves the other unbounded, then reads one dimension of what node.j returns.
 * The instance callbacks are independent of one another and keep no state: they dispatch a DRM
 * keys-removed event, pass loudness bundles on, map a double through n1.e_2, and turn a result
 * bundle into a string or an IOException.
 */
public final class e_2MergedParts implements Consumer, LoudnessCodecController.LoudnessParameterUpdateListener, bd.b_2, t_2, n1.i_2 {
    /**
     * Builds constraints with a width range of 0 to the given width and an unbounded height, so
     * node.j has a fixed horizontal budget, and returns the height of its result.
     */
    public static int b(w node, h0_2 scope, m_2 measurable, int width) {
        j0_2 intrinsic = new j0_2(measurable, l0_2.Max, m0_2.Height, 0);
        long constraints = androidx.compose.ui.unit.ConstraintsKt.Constraints(0, width, 0, androidx.compose.ui.unit.Constraints.Infinity);
        r_2 intrinsicScope = new r_2(scope, scope.getLayoutDirection());
        return node.j(intrinsicScope, intrinsic, constraints).getHeight();
    }

    /**
     * Mirrors b on the other axis: height is bounded by the given value, width is unbounded, and
     * the a() of the result is returned.
     */
    public static int c(w node, h0_2 scope, m_2 measurable, int height) {
        j0_2 intrinsic = new j0_2(measurable, l0_2.Max, m0_2.Width, 0);
        long constraints = androidx.compose.ui.unit.ConstraintsKt.Constraints(0, androidx.compose.ui.unit.Constraints.Infinity, 0, height);
        r_2 intrinsicScope = new r_2(scope, scope.getLayoutDirection());
        return node.j(intrinsicScope, intrinsic, constraints).a();
    }

    /**
     * Same as b except the j0_2 is built with l0_2.Min instead of l0_2.Max.
     */
    public static int d(w node, h0_2 scope, m_2 measurable, int width) {
        j0_2 intrinsic = new j0_2(measurable, l0_2.Min, m0_2.Height, 0);
        long constraints = androidx.compose.ui.unit.ConstraintsKt.Constraints(0, width, 0, androidx.compose.ui.unit.Constraints.Infinity);
        r_2 intrinsicScope = new r_2(scope, scope.getLayoutDirection());
        return node.j(intrinsicScope, intrinsic, constraints).getHeight();
    }

    /**
     * Same as c except the j0_2 is built with l0_2.Min instead of l0_2.Max.
     */
    public static int e(w node, h0_2 scope, m_2 measurable, int height) {
        j0_2 intrinsic = new j0_2(measurable, l0_2.Min, m0_2.Width, 0);
        long constraints = androidx.compose.ui.unit.ConstraintsKt.Constraints(0, androidx.compose.ui.unit.Constraints.Infinity, 0, height);
        r_2 intrinsicScope = new r_2(scope, scope.getLayoutDirection());
        return node.j(intrinsicScope, intrinsic, constraints).a();
    }

    public static int f(int i, int i2, int i3) {
        return ua_2.s(i) + i2 + i3;
    }

    @Override
    public s_2 a(s0_2 scope) {
        return m0.w.a(scope, t_2$a_2$a.a);
    }

    /**
     * The cast assumes the consumer is only handed an EventDispatcher; any other object throws
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    @Override
    public double j(double d) {
        float[] values = n1.e_2.a;
        return n1.e_2.a(n1.e_2.c, d);
    }

    /**
     * The checks run in a fixed order. A missing bundle fails at once, and registration_id wins
     * over unregistered. Error is read only when neither is present, so a bundle with unregistered
     * "x" and error "RST" returns "x".
     */
    @Override
    public Object k(j_2 task) throws IOException {
        Bundle bundle;
        bundle = (Bundle) task.k();
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string2 = bundle.getString("unregistered");
        if (string2 != null) {
            return string2;
        }
        String string3 = bundle.getString("error");
        // "RST" is mapped to its own message; any other error text becomes the exception message
        // as it stands.
        if ("RST".equals(string3)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (string3 != null) {
            throw new IOException(string3);
        }
        bundle.toString();
        new Throwable();
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return androidx.media3.exoplayer.mediacodec.j_2.a(bundle);
    }
}
