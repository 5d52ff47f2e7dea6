package gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Gamepad matched by name, with its own key remapping, digital triggers and hat-based D-pad.
 */
public final class NaconPad extends GamepadDevice {
    public NaconPad(int i) {
        super(i);
    }

    @Override // gamepad.GamepadDevice
    public final boolean handleKey(int i, KeyEvent keyEvent) {
        if (super.handleKey(i, keyEvent)) {
            return true;
        }
        if (i != 102) {
            if (i == 103) {
                this.rightTrigger = keyEvent.getAction() == 0 ? 255.0f : 0.0f;
                return true;
            }
            return false;
        }
        this.leftTrigger = keyEvent.getAction() == 0 ? 255.0f : 0.0f;
        return true;
    }

    @Override // gamepad.GamepadDevice
    public final int translateKey(int i) {
        switch (i) {
            case 96:
                return 100;
            case 97:
            case 99:
            default:
                return i;
            case 98:
                return 96;
            case 100:
                return 102;
            case 101:
                return 103;
            case 102:
            case 103:
                return 0;
            case 104:
                return 109;
            case 105:
                return 108;
            case 107:
                return 107;
            case 108:
                return 107;
            case 109:
                return 106;
        }
    }

    @Override // gamepad.GamepadDevice
    public final boolean updateAxes(MotionEvent motionEvent) {
        float f = this.leftX;
        float f2 = this.leftY;
        float f3 = this.rightX;
        float f4 = this.rightY;
        int i = this.buttons;
        this.leftX = motionEvent.getAxisValue(0);
        if (Math.abs(this.leftX) < 0.125d) {
            this.leftX = 0.0f;
        }
        this.leftX *= 32767.0f;
        this.leftY = -motionEvent.getAxisValue(1);
        if (Math.abs(this.leftY) < 0.125d) {
            this.leftY = 0.0f;
        }
        this.leftY *= 32767.0f;
        this.rightX = motionEvent.getAxisValue(11);
        if (Math.abs(this.rightX) < 0.125d) {
            this.rightX = 0.0f;
        }
        this.rightX *= 32767.0f;
        this.rightY = -motionEvent.getAxisValue(14);
        if (Math.abs(this.rightY) < 0.125d) {
            this.rightY = 0.0f;
        }
        this.rightY *= 32767.0f;
        // The hat sets D-pad bits only until a D-pad key event has set dpadAsHat.
        if (!this.dpadAsHat) {
            double axisValue = motionEvent.getAxisValue(15);
            if (axisValue < -0.99d) {
                this.buttons = (this.buttons & -13) | 4;
            } else if (axisValue > 0.99d) {
                this.buttons = (this.buttons & -13) | 8;
            } else {
                // -13 clears bits 4 and 8, leaving the other buttons intact.
                this.buttons &= -13;
            }
            double axisValue2 = motionEvent.getAxisValue(16);
            if (axisValue2 < -0.99d) {
                this.buttons = (this.buttons & -4) | 1;
            } else if (axisValue2 > 0.99d) {
                this.buttons = (this.buttons & -4) | 2;
            } else {
                // -4 clears bits 1 and 2.
                this.buttons &= -4;
            }
        }
        return (f == this.leftX && f2 == this.leftY && f3 == this.rightX && f4 == this.rightY && i == this.buttons) ? false : true;
    }
}
