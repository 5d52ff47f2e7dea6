/*
 * Combines view sizing, a Tink AES-GCM-SIV key parser and several small interface hooks in one
 * class. computeLayoutSize derives the width and then the height through resolveDimension, each
 * from the layout parameter if it stays positive after padding, else from the current size. The b
 * override turns a serialized key record into an AES-GCM-SIV key after checking its type URL,
 * version and length. The remaining overrides each forward to one call or return a fixed value.
 */
package app.analytics;

import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.text.Cue;

import com.google.android.gms.internal.cast.h0_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

import kotlin.Pair;
import readonly.e0_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueHelper implements ve.d_2, com.google.gson.internal.ObjectConstructor, com.google.crypto.tink.internal.b_2.a_2, f6.j_2.g_2, ig.a_2.a_3, bd.i_2, yg.a_2.a_3 {
    public static y7.a_2 resolveDimension(int i, int i2, int i3) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        if (i == -2) {
            return y7.a_2.b_2.a;
        }
        // A fixed layout size wins after padding is taken off: width 300 with padding 20 gives
        // 280. MATCH_PARENT (-1), or a size the padding uses up, falls through to the view's
        // current size.
        int i4 = i - i3;
        if (i4 > 0) {
            return new y7.a_2.a_3(i4);
        }
        int i5 = i2 - i3;
        if (i5 > 0) {
            return new y7.a_2.a_3(i5);
        }
        // Null when neither source leaves positive space, e.g. a view not yet laid out, with size
        // 0 and no fixed parameter.
        return null;
    }

    public static y7.g_2 computeLayoutSize(y7.e_2 resolver) {
        View view = resolver.a;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params count as -1, which forces the current-size path.
        int i2 = layoutParams != null ? layoutParams.width : -1;
        int width = view.getWidth();
        int paddingLeft = view.getPaddingLeft();
        y7.a_2 resolveDimension = resolveDimension(i2, width, view.getPaddingRight() + paddingLeft);
        // The height is resolved only once the width succeeds, and either failing makes the whole
        // result null.
        if (resolveDimension != null) {
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            int i3 = layoutParams2 != null ? layoutParams2.height : -1;
            int height = view.getHeight();
            int paddingTop = view.getPaddingTop();
            y7.a_2 resolveDimension2 = resolveDimension(i3, height, view.getPaddingBottom() + paddingTop);
            if (resolveDimension2 != null) {
                return new y7.g_2(resolveDimension, resolveDimension2);
            }
        }
        return null;
    }

    public static StringBuilder appendParts(int i, String str, String str2) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(i);
        sb2.append(str2);
        return sb2;
    }

    public static Map singletonMap(String str, String str2) {
        return e0_2.C(new Pair<>(str, str2));
    }

    @Override
    public bd.j_2 a(Object obj) {
        return bd.m_2.e(null);
    }

    @Override
    public Object apply(Object obj) {
        return Cue.fromBundle((Bundle) obj);
    }

    @Override
    public cf.d_2 b(com.google.crypto.tink.internal.s_2 serialization) throws GeneralSecurityException {
        // A wrong type URL is rejected with IllegalArgumentException, not
        // GeneralSecurityException.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
        }
        try {
            of.n_2 keyProto = of.n_2.G(serialization.c, com.google.crypto.tink.shaded.protobuf.o_2.a());
            if (keyProto.E() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // Only 16- and 32-byte (AES-128 and AES-256) keys pass; any other length throws
            // InvalidAlgorithmParameterException.
            int size = keyProto.D().size();
            if (size == 16 || size == 32) {
                // The variant comes from the serialization's e field and the length from the key
                // bytes, and both go into the parameters.
                df.u_2.a_2 variant = df.v_2.a(serialization.e);
                df.u_2 parameters = new df.u_2(size, variant);
                df.r_2.a_2 builder = new df.r_2.a_2();
                builder.b = null;
                builder.c = null;
                builder.a = parameters;
                qf.a_2 keyBytes = qf.a_2.a(keyProto.D().z());
                builder.b = new h0_2(keyBytes);
                builder.c = serialization.f;
                return builder.a();
            }
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
        } catch (z_2 e) {
            throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
        }
    }

    @Override
    public void c(f6.j_2.f_2 listener, f6.j_2 source, boolean z) {
        // Ignores the source and the flag and only notifies the listener.
        listener.d();
    }

    @Override
    public Object construct() {
        // Insertion-ordered map, so entries built through this constructor keep the order they
        // were added.
        return new LinkedHashMap();
    }

    @Override
    public Object e(JsonReader jsonReader) {
        return ig.a_2.a(jsonReader);
    }

    /**
     * No-op: the provider is accepted and left untouched.
     */
    @Override
    public void i(yg.b_2 provider) {
    }
}
