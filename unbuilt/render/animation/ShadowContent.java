/*
 * Builds a drop shadow from five animated properties of ShadowValues: color, opacity, direction,
 * blur and distance. The constructor creates each animation, listens to it and adds it to the
 * parent layer, so any change invalidates the layer being drawn. draw reads the current values and
 * turns them into a ShadowData with an offset, a blur radius and an alpha-scaled color. It then
 * maps that through the given matrix and the inverse of the parent layer's transform.
 */
package render.animation;

import android.graphics.Color;
import android.graphics.Matrix;

import com.google.android.gms.internal.measurement.y_2;

import effects.ShadowValues;
import keyframes.FrameInfo;
import layers.BaseLayer;
import utils.ShadowData;

public final class ShadowContent implements BaseKeyframeAnimation.AnimationListener {
    public final ColorKeyframeAnimation colorAnimation;
    public final FloatKeyframeAnimation directionAnimation;
    public final FloatKeyframeAnimation distanceAnimation;
    public final FloatKeyframeAnimation blurAnimation;
    public final FloatKeyframeAnimation opacityAnimation;
    /**
     * Owns the five animations and supplies the transform that draw undoes; layer is only
     * invalidated.
     */
    public final BaseLayer parentLayer;
    public final BaseLayer layer;
    /**
     * Scratch matrix for the inverse parent transform, allocated on first draw and reused after
     * that.
     */
    public Matrix shadowMatrix;

    /**
     * baseLayer becomes layer and baseLayer2 becomes parentLayer; every animation is added to
     * baseLayer2.
     */
    public ShadowContent(final BaseLayer baseLayer, BaseLayer baseLayer2, ShadowValues shadowValues) {
        this.layer = baseLayer;
        this.parentLayer = baseLayer2;
        BaseKeyframeAnimation<Integer, Integer> createAnimation = shadowValues.color.createAnimation();
        this.colorAnimation = (ColorKeyframeAnimation) createAnimation;
        createAnimation.addUpdateListener(this);
        baseLayer2.addAnimation(createAnimation);
        FloatKeyframeAnimation resStyle = shadowValues.opacity.createAnimation();
        this.opacityAnimation = resStyle;
        resStyle.addUpdateListener(this);
        baseLayer2.addAnimation(resStyle);
        FloatKeyframeAnimation resStyle2 = shadowValues.direction.createAnimation();
        this.directionAnimation = resStyle2;
        resStyle2.addUpdateListener(this);
        baseLayer2.addAnimation(resStyle2);
        FloatKeyframeAnimation resStyle3 = shadowValues.blur.createAnimation();
        this.blurAnimation = resStyle3;
        resStyle3.addUpdateListener(this);
        baseLayer2.addAnimation(resStyle3);
        FloatKeyframeAnimation resStyle4 = shadowValues.distance.createAnimation();
        this.distanceAnimation = resStyle4;
        resStyle4.addUpdateListener(this);
        baseLayer2.addAnimation(resStyle4);
    }

    /**
     * Replaces the opacity callback with a wrapper that reads y_2Var.c as a Float and returns null
     * when it is null.
     */
    public final void setOpacityCallback(final y_2 y_2Var) {
        // opacity values are scaled by 2.55
        this.opacityAnimation.setValueCallback(new y_2(6) {
            @Override // com.google.android.gms.internal.measurement.y_2
            public final Object a(FrameInfo frameInfo) {
                Float f2 = (Float) y_2Var.c;
                if (f2 == null) {
                    return null;
                }
                // A value of 100 becomes 255, which draw treats as full strength for the caller's
                // alpha.
                return Float.valueOf(f2.floatValue() * 2.55f);
            }
        });
    }

    public final ShadowData draw(Matrix matrix, int i) {
        // Converts degrees to radians (0.017453292 is pi / 180); getCurrentValue skips the value
        // cache that the other reads use.
        float floatValue2 = this.directionAnimation.getCurrentValue() * 0.017453292f;
        float floatValue3 = ((Float) this.distanceAnimation.getValue()).floatValue();
        double d2 = floatValue2;
        // The offset is (sin a, -cos a) times distanceAnimation's value. For example, 0 degrees with
        // 10 gives (0, -10), and 90 degrees gives (10, 0).
        float sin = ((float) Math.sin(d2)) * floatValue3;
        // cos(a + pi) equals -cos a, which gives the y offset its negative sign.
        float cos = ((float) Math.cos(d2 + 3.141592653589793d)) * floatValue3;
        float floatValue4 = ((Float) this.blurAnimation.getValue()).floatValue();
        int intValue = ((Integer) this.colorAnimation.getValue()).intValue();
        // Opacity scales the caller's alpha i, with both on a 0-255 scale: opacity 255 keeps i,
        // and opacity 51 with i 200 gives round(40.0) = 40.
        int round = Math.round((((Float) this.opacityAnimation.getValue()).floatValue() * i) / 255.0f);
        ShadowData shadowData = new ShadowData();
        // blurAnimation's value times 0.33 becomes the blur radius. For example, 30 gives 9.9.
        shadowData.blurRadius = floatValue4 * 0.33f;
        shadowData.offsetX = sin;
        shadowData.offsetY = cos;
        // Keeps the color's red, green and blue and replaces its alpha with the scaled opacity.
        shadowData.color = Color.argb(round, Color.red(intValue), Color.green(intValue), Color.blue(intValue));
        shadowData.shadowPath = null;
        // The shadow is mapped through the draw matrix first and then through the inverse parent
        // transform.
        shadowData.transform(matrix);
        if (this.shadowMatrix == null) {
            this.shadowMatrix = new Matrix();
        }
        // If the parent matrix cannot be inverted, Matrix.invert leaves shadowMatrix unchanged, so
        // it keeps its identity or the previous inverse.
        this.parentLayer.transform.getMatrix().invert(this.shadowMatrix);
        shadowData.transform(this.shadowMatrix);
        return shadowData;
    }

    @Override // render.animation.BaseKeyframeAnimation.AnimationListener
    public final void onValueChanged() {
        this.layer.invalidateSelf();
    }
}
