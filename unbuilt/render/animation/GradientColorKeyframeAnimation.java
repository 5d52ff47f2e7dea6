/*
 * Animates gradients by writing into one GradientColor, cachedGradient, sized in the constructor
 * to the widest start gradient. getValueInternal copies the start or end gradient outright when
 * they are equal or the fraction is at or past an end. Between the ends, it interpolates stop
 * positions and colors index by index. Every call returns the same object, so a caller that keeps
 * a result sees it change on the next read.
 */
package render.animation;

import androidx.datastore.preferences.protobuf.m1_2;

import java.util.List;

import content.GradientColor;
import keyframes.Keyframe;
import utils.MiscUtils;

public final class GradientColorKeyframeAnimation extends ResStyle {
    public final GradientColor cachedGradient;

    /**
     * Uses the largest colors length among non-null start values; for example, gradients of 2 and
     * 3 stops give 3 slots. End values are not measured.
     */
    public GradientColorKeyframeAnimation(List list) {
        super(list);
        int i = 0;
        for (int i2 = 0; i2 < list.size(); i2++) {
            GradientColor gradientColor = (GradientColor) ((Keyframe) list.get(i2)).startValue;
            if (gradientColor != null) {
                i = Math.max(i, gradientColor.colors.length);
            }
        }
        this.cachedGradient = new GradientColor(new float[i], new int[i]);
    }

    @Override // render.animation.BaseKeyframeAnimation
    public final Object getValueInternal(Keyframe keyframe, float f) {
        GradientColor gradientColor = (GradientColor) keyframe.startValue;
        GradientColor gradientColor2 = (GradientColor) keyframe.endValue;
        GradientColor gradientColor3 = this.cachedGradient;
        int[] iArr = gradientColor3.colors;
        float[] fArr = gradientColor3.positions;
        // Equal gradients, or a fraction at or beyond 0 or 1, need no interpolation; copyFrom
        // fills the shared object.
        if (gradientColor.equals(gradientColor2)) {
            gradientColor3.copyFrom(gradientColor);
            return gradientColor3;
        } else if (f <= 0.0f) {
            gradientColor3.copyFrom(gradientColor);
            return gradientColor3;
        } else if (f >= 1.0f) {
            gradientColor3.copyFrom(gradientColor2);
            return gradientColor3;
        } else {
            int[] iArr2 = gradientColor.colors;
            int[] iArr3 = gradientColor2.colors;
            // Stops are paired by index, so both gradients need the same count; otherwise
            // IllegalArgumentException reports both lengths.
            if (iArr2.length == iArr3.length) {
                for (int i = 0; i < iArr2.length; i++) {
                    fArr[i] = MiscUtils.lerp(gradientColor.positions[i], gradientColor2.positions[i], f);
                    iArr[i] = m1_2.y(f, iArr2[i], iArr3[i]);
                }
                // Slots beyond this gradient's stop count repeat its last stop; for example, 2
                // stops in 4 slots copy index 1 into indices 2 and 3.
                for (int length = iArr2.length; length < fArr.length; length++) {
                    fArr[length] = fArr[iArr2.length - 1];
                    iArr[length] = iArr[iArr2.length - 1];
                }
                return gradientColor3;
            }
            throw new IllegalArgumentException(android.support.v4.media.e_2.h(new StringBuilder("Cannot interpolate between gradients. Lengths vary (").append(iArr2.length).append(" vs "), iArr3.length, ")"));
        }
    }
}
