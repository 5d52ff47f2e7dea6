/*
 * Gamepad mapping for the device that DeviceInputHandler selects by name. translateKey remaps its
 * buttons onto standard codes, and handleKey turns its raw shoulder keys into full trigger values.
 * updateAxes reads both sticks with a dead zone and, until d-pad keys are seen, the hat axes.
 */
package gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

public final class NaconPad extends GamepadDevice {
    public NaconPad(int i) {
        super(i);
    }

    @Override // gamepad.GamepadDevice
    public final boolean handleKey(int i, KeyEvent keyEvent) {
        // Raw L1 and R1 translate to UNKNOWN, so the base class ignores them and they reach the
        // checks below. Those checks test i, the raw code, not the translated one.
        if (super.handleKey(i, keyEvent)) {
            return true;
        }
        if (i != KeyEvent.KEYCODE_BUTTON_L1) {
            if (i == KeyEvent.KEYCODE_BUTTON_R1) {
                // Triggers are on or off: 255 while pressed, 0 on release.
                this.rightTrigger = keyEvent.getAction() == KeyEvent.ACTION_DOWN ? 255.0f : 0.0f;
                return true;
            }
            return false;
        }
        this.leftTrigger = keyEvent.getAction() == KeyEvent.ACTION_DOWN ? 255.0f : 0.0f;
        return true;
    }

    @Override // gamepad.GamepadDevice
    public final int translateKey(int i) {
        // Example: a raw BUTTON_C becomes BUTTON_A, which the base class maps to bit 4096, and a
        // raw A becomes Y, bit 32768.
        switch (i) {
            case KeyEvent.KEYCODE_BUTTON_A:
                return KeyEvent.KEYCODE_BUTTON_Y;
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_X:
            default:
                return i;
            case KeyEvent.KEYCODE_BUTTON_C:
                return KeyEvent.KEYCODE_BUTTON_A;
            case KeyEvent.KEYCODE_BUTTON_Y:
                return KeyEvent.KEYCODE_BUTTON_L1;
            case KeyEvent.KEYCODE_BUTTON_Z:
                return KeyEvent.KEYCODE_BUTTON_R1;
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_R1:
                // Shoulder keys become UNKNOWN, so handleKey treats them as triggers rather than
                // buttons.
                return KeyEvent.KEYCODE_UNKNOWN;
            case KeyEvent.KEYCODE_BUTTON_L2:
                return KeyEvent.KEYCODE_BUTTON_SELECT;
            case KeyEvent.KEYCODE_BUTTON_R2:
                return KeyEvent.KEYCODE_BUTTON_START;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                return KeyEvent.KEYCODE_BUTTON_THUMBR;
            case KeyEvent.KEYCODE_BUTTON_START:
                return KeyEvent.KEYCODE_BUTTON_THUMBR;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                return KeyEvent.KEYCODE_BUTTON_THUMBL;
        }
    }

    @Override // gamepad.GamepadDevice
    public final boolean updateAxes(MotionEvent motionEvent) {
        // The previous values are saved so a change can be detected at the end.
        float f = this.leftX;
        float f2 = this.leftY;
        float f3 = this.rightX;
        float f4 = this.rightY;
        int i = this.buttons;
        this.leftX = motionEvent.getAxisValue(MotionEvent.AXIS_X);
        // Dead zone: magnitudes under 0.125 become 0, and the rest scale by 32767, so 0.5 gives
        // 16383.5.
        if (Math.abs(this.leftX) < 0.125d) {
            this.leftX = 0.0f;
        }
        this.leftX *= 32767.0f;
        // Both Y axes are negated, so a raw value of 0.5 is stored as about -16383.5.
        this.leftY = -motionEvent.getAxisValue(MotionEvent.AXIS_Y);
        if (Math.abs(this.leftY) < 0.125d) {
            this.leftY = 0.0f;
        }
        this.leftY *= 32767.0f;
        this.rightX = motionEvent.getAxisValue(MotionEvent.AXIS_Z);
        if (Math.abs(this.rightX) < 0.125d) {
            this.rightX = 0.0f;
        }
        this.rightX *= 32767.0f;
        this.rightY = -motionEvent.getAxisValue(MotionEvent.AXIS_RZ);
        if (Math.abs(this.rightY) < 0.125d) {
            this.rightY = 0.0f;
        }
        this.rightY *= 32767.0f;
        // Hat axes drive the d-pad bits only until a d-pad key arrives. -13 clears bits 4 and 8
        // and -4 clears bits 1 and 2; then one direction bit is set when an axis passes ±0.99, for
        // example HAT_X at -1.0 sets bit 4.
        if (!this.dpadAsHat) {
            double axisValue = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_X);
            if (axisValue < -0.99d) {
                this.buttons = (this.buttons & -13) | 4;
            } else if (axisValue > 0.99d) {
                this.buttons = (this.buttons & -13) | 8;
            } else {
                this.buttons &= -13;
            }
            double axisValue2 = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_Y);
            if (axisValue2 < -0.99d) {
                this.buttons = (this.buttons & -4) | 1;
            } else if (axisValue2 > 0.99d) {
                this.buttons = (this.buttons & -4) | 2;
            } else {
                this.buttons &= -4;
            }
        }
        // True when a stick or the button mask changed; trigger values are not compared.
        return (f == this.leftX && f2 == this.leftY && f3 == this.rightX && f4 == this.rightY && i == this.buttons) ? false : true;
    }
}
