/*
 * Drives an analog trigger control. A transparent overlay ImageView added over the pad's image
 * receives the touches, and updateAxis maps the finger's position along the control's long side to
 * axisValue and tilts the image. onTouch then writes that value into the VirtualPad.PointerBuffer
 * and sends it to the session as a joystick motion event. updateFlags derives the flip and
 * vertical flags from rotation and from the name, so each geometry setter calls it after rotation
 * may have changed. layout must follow bindView, because it sizes the overlay from the image view
 * and needs the image drawable's intrinsic size.
 */
package app.pad;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.melbero.cgxlib.CGXSession;

import org.json.JSONObject;

import gamepad.VirtualPad;

public final class AxisPad extends BasePad {
    /**
     * Pixel size copied from the layout params in layout; updateAxis divides touch coordinates by
     * these, so they stay 0 until layout has run.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Current trigger value: 0 after a reset or a resetting release, otherwise between 0.01 and 1
     * as set by updateAxis.
     */
    public float axisValue;
    /**
     * Set by updateFlags; when true the value grows from the opposite end and the tilt direction
     * is inverted.
     */
    public boolean flipX;
    /**
     * Chooses which edge layout puts the tilt pivot on.
     */
    public boolean flipY;
    /**
     * True for rotation 1 or -1; the value is then read from the touch's y coordinate against
     * viewHeight.
     */
    public boolean vertical;
    /**
     * When false, lifting the finger keeps the last axisValue and tint instead of returning to
     * zero.
     */
    public boolean resetOnRelease;
    /**
     * Drawable's intrinsic size, the source rectangle every rotated image matrix maps from.
     */
    public RectF bounds;
    public Matrix matrix;

    /**
     * Buffer handed in by create; onTouch writes the trigger into coords[0] and builds the
     * outgoing event from its properties and coords.
     */
    public VirtualPad.PointerBuffer inputState;
    /**
     * Touch surface stacked above imageView; layout gives it the image's layout params, position
     * and alpha.
     */
    public ImageView overlay;

    public AxisPad(@NonNull CGXSession session, String name, double w, double h, int x, int y) {
        super(session, name, w, h, x, y);
    }

    @Override
    public void bindView(@NonNull View view, @NonNull String path) {
        super.bindView(view, path);
        // The image view is only drawn and tilted; disabling it leaves the overlay as the touch
        // target.
        this.imageView.setClickable(false);
        this.imageView.setEnabled(false);
        // The overlay is added to the root RelativeLayout looked up by resource name, then raised
        // above its siblings so touches reach it first.
        this.overlay = new ImageView(this.session.context);
        final Resources resources = this.session.context.getResources();
        final String pkgName = this.session.context.getPackageName();
        ((RelativeLayout)view.findViewById(resources.getIdentifier("cgxlib_rlVirtualpadRoot", "id", pkgName))).addView(this.overlay);

        this.overlay.setSoundEffectsEnabled(false);
        this.overlay.setClickable(true);
        this.overlay.bringToFront();
        this.overlay.setOnTouchListener(this);
    }

    @Override
    public void applyJson(int i, int view, @NonNull JSONObject json) {
        // On a JSON error the base only hides the pad without calling setBounds, so this call
        // still refreshes the flags from the current rotation.
        super.applyJson(i, view, json);
        this.updateFlags();
    }

    @Override
    public void setScale(double x, double y, double scale) {
        super.setScale(x, y, scale);
        // Scaling always restores reset-on-release; only setBounds lets the caller turn it off.
        this.resetOnRelease = true;
        this.updateFlags();
    }

    @Override
    public void setBounds(double x, double y, double w, double h, int rot, boolean reset) {
        super.setBounds(x, y, w, h, rot, reset);
        this.resetOnRelease = reset;
        this.updateFlags();
    }

    @Override
    public void setScaledBounds(double x, double y, double scale, int rot) {
        super.setScaledBounds(x, y, scale, rot);
        this.resetOnRelease = true;
        this.updateFlags();
    }

    @Override
    public void resetState() {
        // Clears the tracked finger and flattens the tilt; unlike a release it leaves the color
        // filter alone and sends no event.
        this.activePointer = -1;
        this.axisValue = 0.0f;
        this.imageView.setRotationX(0.0f);
        this.imageView.setRotationY(0.0f);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void layout(boolean usePadding, double scaleX, double scaleY, int paddingX, int paddingY) {
        super.layout(usePadding, scaleX, scaleY, paddingX, paddingY);

        // Requires a drawable on the image view.
        this.bounds = new RectF(0.0f, 0.0f, this.imageView.getDrawable().getIntrinsicWidth(), this.imageView.getDrawable().getIntrinsicHeight());
        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        int width = layoutParams.width;
        int height = layoutParams.height;

        // A vertical trigger exchanges the width and height the base layout gave the image, so its
        // long side runs up and down.
        if (this.vertical) {
            layoutParams.width = height;
            layoutParams.height = width;
            this.imageView.setLayoutParams(layoutParams);
        }

        // The overlay receives the same LayoutParams object and the image's position, so both
        // cover one rectangle; viewWidth and viewHeight come from these final sizes.
        this.overlay.setLayoutParams(layoutParams);
        this.overlay.setX((float)this.posX);
        this.overlay.setY((float)this.posY);
        this.viewHeight = (float)layoutParams.height;
        this.viewWidth = (float)layoutParams.width;

        Matrix matrix = this.matrix;
        // Re-read after the possible swap; the matrix targets below use the final sizes.
        layoutParams = this.imageView.getLayoutParams();
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        this.overlay.setScaleType(ImageView.ScaleType.MATRIX);

        switch (this.rotation) {
            case 1: // 90 deg
                // Fit the drawable into a box with swapped sides, turn it a quarter turn about the
                // origin, then shift it back into view: with params 100 wide and 200 high the box
                // is 200 by 100, the rotation puts it at x from -100 to 0, and translating by the
                // width 100 moves it to 0..100 by 0..200.
                matrix.setRectToRect(this.bounds, new RectF(0.0f, 0.0f, layoutParams.height, layoutParams.width), Matrix.ScaleToFit.FILL);
                matrix.postRotate(90.0f);
                matrix.postTranslate(layoutParams.width, 0.0f);
                this.imageView.setImageMatrix(matrix);
                this.overlay.setImageMatrix(matrix);

                // rotationX tilts about pivotY, so flipY picks the far edge and otherwise the near
                // edge becomes the hinge.
                if (this.flipY) {
                    this.imageView.setPivotY(layoutParams.height);
                    this.overlay.setPivotY(layoutParams.height);
                } else {
                    this.imageView.setPivotY(0.0f);
                    this.overlay.setPivotY(0.0f);
                }

                this.imageView.setPivotX(0.0f);
                this.overlay.setPivotX(0.0f);
                break;

            case -1: // 270 deg
                // Same fitting turned the other way: with 100 by 200 params the rotated box lies
                // at y from -200 to 0, and translating by the height 200 brings it to 0..200.
                matrix.setRectToRect(this.bounds, new RectF(0.0f, 0.0f, layoutParams.height, layoutParams.width), Matrix.ScaleToFit.FILL);
                matrix.postRotate(-90.0f);
                matrix.postTranslate(0.0f, layoutParams.height);
                this.imageView.setImageMatrix(matrix);
                this.overlay.setImageMatrix(matrix);

                if (this.flipY) {
                    this.imageView.setPivotY(layoutParams.height);
                    this.overlay.setPivotY(layoutParams.height);
                } else {
                    this.imageView.setPivotY(0.0f);
                    this.overlay.setPivotY(0.0f);
                }

                this.imageView.setPivotX(0.0f);
                this.overlay.setPivotX(0.0f);
                break;

            case 2:
                // Half turn: the unswapped box rotated about the origin lands at negative x and y,
                // and translating by the full width and height returns it to the view.
                matrix.setRectToRect(this.bounds, new RectF(0.0f, 0.0f, layoutParams.width, layoutParams.height), Matrix.ScaleToFit.FILL);
                matrix.postRotate(180.0f);
                matrix.postTranslate(layoutParams.width, layoutParams.height);
                this.imageView.setImageMatrix(matrix);
                this.overlay.setImageMatrix(matrix);

                // rotationY tilts about pivotX here, so flipY picks the right or left edge as the
                // hinge.
                if (this.flipY) {
                    this.imageView.setPivotX(layoutParams.width);
                    this.overlay.setPivotX(layoutParams.width);
                } else {
                    this.imageView.setPivotX(0.0f);
                    this.overlay.setPivotX(0.0f);
                }

                this.imageView.setPivotY(0.0f);
                this.overlay.setPivotY(0.0f);
                break;

            default: // 0 deg
                // Unrotated images need no matrix; FIT_XY stretches the drawable to the view.
                this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                this.overlay.setScaleType(ImageView.ScaleType.FIT_XY);

                if (this.flipY) {
                    this.imageView.setPivotX(layoutParams.width);
                    this.overlay.setPivotX(layoutParams.width);
                } else {
                    this.imageView.setPivotX(0.0f);
                    this.overlay.setPivotX(0.0f);
                }

                this.imageView.setPivotY(0.0f);
                this.overlay.setPivotY(0.0f);
                break;
        }

        this.overlay.setAlpha(this.alpha);
    }

    @Override
    public void setVisible(int visibility) {
        super.setVisible(visibility);
        // The overlay copies the image's resulting visibility, so a hidden trigger stops taking
        // touches.
        this.overlay.setVisibility(this.imageView.getVisibility());
    }

    /**
     * Normalizes the pointer's position along the control to 0..1: for a horizontal trigger 200 px
     * wide a touch at x 50 gives 0.25, or 0.75 when flipX is set.
     */
    public void updateAxis(MotionEvent event, int pointerIndex) {
        float x;

        if (this.vertical) {
            x = event.getY(pointerIndex) / this.viewHeight;
        } else {
            x = event.getX(pointerIndex) / this.viewWidth;
        }

        if (this.flipX) {
            x = 1.0f - x;
        }

        // Touches past the far end give 1 and those at or before the near end give 0.01, so while
        // a finger is down the value is never exactly 0; onTouch relies on 0 to clear the tint.
        if (x > 1.0f) {
            x = 1.0f;
        } else if (x <= 0.0f) {
            x = 0.01f;
        }

        if (x < 0.0f) {
            x = 0.0f;
        }

        this.axisValue = x;

        // The image tilts in proportion to the value, 40 degrees at full and 10 at 0.25, with the
        // sign inverted by flipX.
        if (this.vertical) {
            this.imageView.setRotationX(40.0f * ((!this.flipX) ? -1.0f : 1.0f) * this.axisValue);
        } else {
            this.imageView.setRotationY(40.0f * ((!this.flipX) ? 1.0f : -1.0f) * this.axisValue);
        }
    }

    /**
     * flipX and flipY come out true for rotation 0 and 1, and vertical is true for rotation 1 and
     * -1.
     */
    public void updateFlags() {
        this.flipX = (this.rotation == 0 || this.rotation == 1);
        this.flipY = (this.rotation == 0 || this.rotation == 1);
        this.vertical = (this.rotation == -1 || this.rotation == 1);

        // Names whose third letter is r invert both flips: BtRTr lowercases to btrtr and is
        // inverted, BtLTr gives btltr and is not. A name shorter than three characters makes
        // charAt throw.
        if (this.name.toLowerCase().charAt(2) == 'r') {
            this.flipX = !this.flipX;
            this.flipY = !this.flipY;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final VirtualPad.PointerBuffer pointer = this.inputState;
        final int action = event.getActionMasked();
        boolean handled = false;

        // The else branch only starts a press: no finger tracked and a down action. Every other
        // case looks up the tracked finger, and with none tracked the index is -1 and nothing is
        // handled.
        if (this.activePointer != -1 || !(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
            final int pointerIndex = event.findPointerIndex(this.activePointer);

            // Release covers the whole gesture ending, the tracked finger lifting while others
            // stay down, or a cancel.
            if (pointerIndex != -1 && (action == MotionEvent.ACTION_UP || (action == MotionEvent.ACTION_POINTER_UP && pointerIndex == event.getActionIndex()) || action == MotionEvent.ACTION_CANCEL)) {
                handled = true;
                this.activePointer = -1;

                if (this.resetOnRelease) {
                    this.axisValue = 0.0f;
                    this.imageView.setRotationX(0.0f);
                    this.imageView.setRotationY(0.0f);
                    this.imageView.clearColorFilter();
                }
            } else if (pointerIndex != -1 && action == MotionEvent.ACTION_MOVE) {
                handled = true;
                this.updateAxis(event, pointerIndex);
            }
        } else {
            handled = true;
            // Tracks the id at pointer index 0 even on ACTION_POINTER_DOWN, where the new finger
            // may sit at another index.
            this.activePointer = event.getPointerId(0);
            this.updateAxis(event, 0);
        }

        if (handled) {
            // Tint while the value is nonzero; the filter is created once per press because it
            // stays set until cleared.
            if (this.axisValue == 0.0f) {
                this.imageView.clearColorFilter();
            } else if (this.imageView.getColorFilter() == null) {
                this.imageView.setColorFilter(new LightingColorFilter(-1, -16777216));
            }

            // The tag holds the code bindView stored: -5 and -4 are the right and left trigger in
            // keyCodes; other tags leave coords untouched but still send an event.
            switch ((int)this.imageView.getTag()) {
                case -5: // right trigger
                    pointer.coords[0].setAxisValue(MotionEvent.AXIS_RTRIGGER, this.axisValue);
                    break;

                case -4: // left trigger
                    pointer.coords[0].setAxisValue(MotionEvent.AXIS_LTRIGGER, this.axisValue);
                    break;

                default:
                    break;
            }

            // A one-pointer joystick ACTION_MOVE built from the whole buffer, so the session
            // receives every axis stored in coords[0], not only this trigger; it is recycled once
            // handleControllerMotion returns.
            MotionEvent e2 = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, 1, pointer.properties, pointer.coords, 0, 0, 0.0f, 0.0f, 255, 0, InputDevice.SOURCE_JOYSTICK, 0);
            this.session.handleControllerMotion(e2);
            e2.recycle();
        }

        return handled;
    }
}
