/*
 * Animates floats. getValueInternal boxes getFloatValue, which lets a non-null value callback
 * result win and otherwise interpolates between the keyframe's start and end floats, caching their
 * unboxed forms on the keyframe. getCurrentValue computes straight from the current keyframe and
 * interpolated fraction, skipping the value cache in getValue.
 */
package render.animation;

import com.google.android.gms.internal.measurement.y_2;

import java.util.List;

import keyframes.Keyframe;
import utils.MiscUtils;

public final class FloatKeyframeAnimation extends ResStyle {
    @Override // render.animation.BaseKeyframeAnimation
    public final Object getValueInternal(Keyframe keyframe, float f) {
        return Float.valueOf(getFloatValue(keyframe, f));
    }

    public final float getCurrentValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public FloatKeyframeAnimation() {
        super(null);
        throw null;
    }

    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    /**
     * Unlike the color animation, the callback here is asked even when pathFloat is null, and the
     * fraction is not clamped.
     */
    public final float getFloatValue(Keyframe<Float> keyframe, float f) {
        Float f2 = keyframe.startValue;
        Float f3 = keyframe.endValue;
        if (f2 != null && f3 != null) {
            y_2 y_2Var = this.valueCallback;
            if (y_2Var != null) {
                Float f4 = (Float) y_2Var.d(keyframe.pathPoint, keyframe.pathFloat, f2, f3, f, getLinearCurrentKeyframeProgress(), this.progress);
                if (f4 != null) {
                    return f4.floatValue();
                }
            }
            // -3.9876458E6f marks a cached value that is not computed yet
            if (keyframe.cachedStartFloat == -3.9876458E6f) {
                keyframe.cachedStartFloat = f2.floatValue();
            }
            float f5 = keyframe.cachedStartFloat;
            if (keyframe.cachedEndFloat == -3.9876458E6f) {
                keyframe.cachedEndFloat = f3.floatValue();
            }
            // The cached fields sit on the keyframe, so each keyframe's boxed Floats are unboxed
            // only once.
            return MiscUtils.lerp(f5, keyframe.cachedEndFloat, f);
        }
        // A keyframe missing either value throws.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
