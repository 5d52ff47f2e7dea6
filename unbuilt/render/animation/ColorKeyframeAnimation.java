/*
 * Animates color ints. getValueInternal boxes getIntValue, which lets the value callback override
 * the result when the keyframe has a path float, and otherwise passes the clamped fraction and
 * both end colors to m1_2.y.
 */
package render.animation;

import androidx.datastore.preferences.protobuf.m1_2;

import com.google.android.gms.internal.measurement.y_2;

import java.util.List;

import keyframes.Keyframe;
import utils.MiscUtils;

public final class ColorKeyframeAnimation extends ResStyle {
    @Override // render.animation.BaseKeyframeAnimation
    public final Object getValueInternal(Keyframe keyframe, float f) {
        return Integer.valueOf(getIntValue(keyframe, f));
    }

    public ColorKeyframeAnimation(List list) {
        super(list);
    }

    public final int getIntValue(Keyframe<Integer> keyframe, float f) {
        Integer num2;
        Integer num3 = keyframe.startValue;
        Integer num4 = keyframe.endValue;
        if (num3 != null && num4 != null) {
            y_2 y_2Var = this.valueCallback;
            if (y_2Var != null) {
                Float f2 = keyframe.pathFloat;
                // The callback is asked only when pathFloat is non-null, and a null answer falls
                // back to the keyframe colors.
                if (f2 != null && (num2 = (Integer) y_2Var.d(keyframe.pathPoint, f2, num3, num4, f, getLinearCurrentKeyframeProgress(), this.progress)) != null) {
                    return num2.intValue();
                }
            }
            // Clamping turns an overshooting fraction such as 1.2 into 1, and -0.1 into 0, before
            // the call.
            return m1_2.y(MiscUtils.clamp(f, 0.0f, 1.0f), num3.intValue(), num4.intValue());
        }
        // Both the start and end colors are required; if either is null, this throws.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
