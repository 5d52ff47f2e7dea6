/*
 * Animates ints by interpolating between a keyframe's start and end ints. The value callback gets
 * the first chance to supply the result, and the unboxed ends are cached on the keyframe.
 */
package render.animation;

import android.graphics.PointF;

import java.util.List;

import keyframes.Keyframe;
import utils.MiscUtils;

public final class IntegerKeyframeAnimation extends ResStyle {
    @Override // render.animation.BaseKeyframeAnimation
    public final Object getValueInternal(Keyframe keyframe, float f) {
        Integer num;
        Integer num2 = (Integer) keyframe.startValue;
        Integer num3 = (Integer) keyframe.endValue;
        // A start value is required. A missing end makes the target the start itself, so the value
        // stays constant.
        if (num2 != null) {
            // 784923401 marks a cached value that is not computed yet
            int i;
            if (num3 == null) {
                if (keyframe.cachedStartInt == 784923401) {
                    keyframe.cachedStartInt = num2.intValue();
                }
                i = keyframe.cachedStartInt;
            } else {
                if (keyframe.cachedEndInt == 784923401) {
                    keyframe.cachedEndInt = num3.intValue();
                }
                i = keyframe.cachedEndInt;
            }
            // The callback receives the resolved target i rather than the raw end value.
            if (this.valueCallback != null && (num = (Integer) this.valueCallback.d(keyframe.pathPoint, keyframe.pathFloat, num2, i, f, getLinearCurrentKeyframeProgress(), this.progress)) != null) {
                return num;
            }
            if (keyframe.cachedStartInt == 784923401) {
                keyframe.cachedStartInt = num2.intValue();
            }
            int i3 = keyframe.cachedStartInt;
            PointF pointF = MiscUtils.zeroPoint;
            // The int cast truncates toward zero: start 10, end 20 and f 0.25 give 12.5 and so 12,
            // while start 0, end -10 and f 0.25 give -2.5 and so -2. A fraction outside [0, 1]
            // extrapolates past the ends.
            return Integer.valueOf((int) ((i - i3) * f + i3));
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }

    public IntegerKeyframeAnimation(List list) {
        super(list);
    }
}
