/*
 * Drives a four-way directional pad. An overlay ImageView placed over the pad's image takes the
 * touches, and onTouch turns the tracked finger's offset from the pad center into up, down, left
 * and right bits with a dead zone, tilts the image toward the pressed side, and sends a DPAD key
 * down or up to the session for each bit that changed. dirMask persists between events so only
 * changes produce key events, and resetState clears it without sending any. bindView must precede
 * layout and setVisible, which use the overlay.
 */
package app.pad;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.melbero.cgxlib.CGXSession;

public final class TiltPad extends BasePad {
    /**
     * Direction bits currently held, compared with their previous value in onTouch to find which
     * keys changed.
     */
    public int dirMask;
    /**
     * Touch coordinates are divided by these to get the offset from the center.
     */
    public float padWidth;
    public float padHeight;
    public ImageView layoutOverlay;

    public TiltPad(@NonNull CGXSession session, String name, double w, double h, int x, int y) {
        super(session, name, w, h, x, y);
    }

    @Override
    public void bindView(@NonNull View view, @NonNull String path) {
        super.bindView(view, path);
        // The image is display only; the overlay created next receives the touches.
        this.imageView.setClickable(false);
        this.imageView.setEnabled(false);
        this.layoutOverlay = new ImageView(this.session.context);
        final Resources resources = this.session.context.getResources();
        final String pkgName = this.session.context.getPackageName();
        ((RelativeLayout)view.findViewById(resources.getIdentifier("cgxlib_rlVirtualpadRoot", "id", pkgName))).addView(this.layoutOverlay);

        this.layoutOverlay.setSoundEffectsEnabled(false);
        this.layoutOverlay.setClickable(true);
        this.layoutOverlay.bringToFront();
        this.layoutOverlay.setOnTouchListener(this);
    }

    @Override
    public void resetState() {
        // Clears state without sending key up events for directions still held.
        this.activePointer = -1;
        this.dirMask = 0;
        this.imageView.setRotationX(0.0f);
        this.imageView.setRotationY(0.0f);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void layout(boolean usePadding, double scaleX, double scaleY, int paddingX, int paddingY) {
        super.layout(usePadding, scaleX, scaleY, paddingX, paddingY);

        ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
        // Centering the pivot makes the tilt rotate about the pad's middle.
        this.imageView.setPivotX(layoutParams.width / 2);
        this.imageView.setPivotY(layoutParams.height / 2);
        // getWidth and getHeight report the last completed layout pass, not the params just set,
        // so these can lag a resize and are 0 before the view is first laid out.
        this.padWidth = this.imageView.getWidth();
        this.padHeight = this.imageView.getHeight();
        layoutParams = this.layoutOverlay.getLayoutParams();
        layoutParams.width = (int)this.padWidth;
        layoutParams.height = (int)this.padHeight;
        this.layoutOverlay.setLayoutParams(layoutParams);
        layoutParams = this.imageView.getLayoutParams();
        this.imageView.setPivotX(layoutParams.width / 2);
        this.imageView.setPivotY(layoutParams.height / 2);
        this.padWidth = this.imageView.getWidth();
        this.padHeight = this.imageView.getHeight();
        // The overlay follows the image's position and alpha so it covers the same spot.
        this.layoutOverlay.setX((float)this.posX);
        this.layoutOverlay.setY((float)this.posY);
        this.layoutOverlay.setAlpha(this.alpha);
    }

    @Override
    public void setVisible(int visibility) {
        super.setVisible(visibility);
        this.layoutOverlay.setVisibility(this.imageView.getVisibility());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getActionMasked();
        int mask = 0;

        // Only ACTION_DOWN starts a press, so a finger that lands while another is already down is
        // not picked up.
        if (this.activePointer == -1 && action == MotionEvent.ACTION_DOWN) {
            this.activePointer = event.getPointerId(event.getActionIndex());
            this.imageView.setColorFilter(new LightingColorFilter(-1, -16777216));
        }

        if (this.activePointer != -1) {
            int lastMask = this.dirMask;
            // Reset on every event, so actions other than down and move, such as another finger
            // lifting, leave the image flat even while dirMask keeps its bits.
            int rx = 0;
            int ry = 0;

            // Direction bits: 1 up, 2 down, 4 left, 8 right
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    final int pointerIndex = event.findPointerIndex(this.activePointer);

                    if (pointerIndex != -1) {
                        // Offset from center as a fraction of the pad: 0 at the middle and ±0.5 at
                        // the edges, so the ±1 clamp only acts on touches well outside the pad.
                        // With padWidth 200 a touch at x 170 gives 0.35.
                        float x = (event.getX(pointerIndex) / this.padWidth) - 0.5f;
                        if (x > 1.0f) x = 1.0f;
                        else if (x < -1.0f) x = -1.0f;

                        float y = (event.getY(pointerIndex) / this.padHeight) - 0.5f;
                        if (y > 1.0f) y = 1.0f;
                        else if (y < -1.0f) y = -1.0f;

                        // Clears the four direction bits before deriving them again, so a drifting
                        // finger drops its old direction.
                        this.dirMask &= ~0xf;

                        // Dead zone of 0.2 on each side: the 0.35 above sets right (8) with a 35
                        // degree tilt about y, while x 110 gives 0.05 and no horizontal bit. Both
                        // axes can set a bit, giving diagonals.
                        if (x > 0.2f) {
                            this.dirMask |= 8;
                            ry = 35;
                        } else if (x < -0.2f) {
                            this.dirMask |= 4;
                            ry = -35;
                        }

                        if (y > 0.2f) {
                            this.dirMask |= 2;
                            rx = -35;
                        } else if (y < -0.2f) {
                            this.dirMask |= 1;
                            rx = 35;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // A pointer-up ends the press only when the tracked finger lifted.
                case MotionEvent.ACTION_POINTER_UP:
                    if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerId(event.getActionIndex()) != this.activePointer) {
                        break;
                    }
                    this.activePointer = -1;
                    this.dirMask = 0;
                    this.imageView.clearColorFilter();
                    break;
                default:
                    break;
            }

            this.imageView.setRotationX(rx);
            this.imageView.setRotationY(ry);
            // XOR leaves only the changed bits: moving from right (8) to up-right (9) gives 1, so
            // only an up key down is sent.
            mask = this.dirMask ^ lastMask;

            if ((mask & 1) != 0) {
                final long now = SystemClock.uptimeMillis();
                // Key down if the bit is now set, key up if it was just cleared.
                final KeyEvent keyEvent = new KeyEvent(now, now, ((this.dirMask & 1) != 0) ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP, 0, 0, 255, 0, 0, InputDevice.SOURCE_GAMEPAD);
                this.session.handleControllerKey(KeyEvent.KEYCODE_DPAD_UP, keyEvent);
            }

            if ((mask & 2) != 0) {
                final long now = SystemClock.uptimeMillis();
                final KeyEvent keyEvent = new KeyEvent(now, now, ((this.dirMask & 2) != 0) ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN, 0, 0, 255, 0, 0, InputDevice.SOURCE_GAMEPAD);
                this.session.handleControllerKey(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent);
            }

            if ((mask & 4) != 0) {
                final long now = SystemClock.uptimeMillis();
                final KeyEvent keyEvent = new KeyEvent(now, now, ((this.dirMask & 4) != 0) ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT, 0, 0, 255, 0, 0, InputDevice.SOURCE_GAMEPAD);
                this.session.handleControllerKey(KeyEvent.KEYCODE_DPAD_LEFT, keyEvent);
            }

            if ((mask & 8) != 0) {
                final long now = SystemClock.uptimeMillis();
                final KeyEvent keyEvent = new KeyEvent(now, now, ((this.dirMask & 8) != 0) ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0, 0, 255, 0, 0, InputDevice.SOURCE_GAMEPAD);
                this.session.handleControllerKey(KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent);
            }
        }

        // True only when at least one key event was sent; touches that change nothing return
        // false.
        return mask != 0;
    }
}
