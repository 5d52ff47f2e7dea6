package gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melbero.cgxlib.CGXSession;

/**
 * Pad state sent through SendXinput: a bitmask of buttons, stick values up to ±32767 and trigger
 * values.
 */
public abstract class GamepadDevice {
    public int buttons = 0;
    public boolean dpadAsHat = false;
    public float leftX = 0.0f;
    public float leftY = 0.0f;
    public float rightX = 0.0f;
    public float rightY = 0.0f;
    public float leftTrigger = 0.0f;
    public float rightTrigger = 0.0f;
    public int playerIndex = -1;
    public boolean virtualPad = false;
    public final int deviceId;

    public GamepadDevice(int i) {
        this.deviceId = i;
    }

    /**
     * Sets the flag on key down and clears it otherwise; returns false when the translated code
     * maps to no flag.
     */
    public boolean handleKey(int i, KeyEvent keyEvent) {
        int i2;
        switch (translateKey(keyEvent.getKeyCode())) {
            case 19:
                // A D-pad key event makes subclasses stop deriving D-pad bits from hat axes.
                this.dpadAsHat = true;
                i2 = 1;
                break;
            case 20:
                this.dpadAsHat = true;
                i2 = 2;
                break;
            case 21:
                this.dpadAsHat = true;
                i2 = 4;
                break;
            case 22:
                this.dpadAsHat = true;
                i2 = 8;
                break;
            case 4:
            case 109:
            case 196:
                i2 = 32;
                break;
            case 82:
            case 108:
            case 197:
                i2 = 16;
                break;
            case 96:
            case 189:
                i2 = 4096;
                break;
            case 97:
            case 190:
                i2 = 8192;
                break;
            case 99:
            case 188:
                i2 = 16384;
                break;
            case 100:
            case 191:
                i2 = 32768;
                break;
            case 102:
            case 192:
                i2 = 256;
                break;
            case 103:
            case 193:
                i2 = 512;
                break;
            case 106:
            case 198:
                i2 = 64;
                break;
            case 107:
            case 199:
                i2 = 128;
                break;
            default:
                i2 = 0;
                break;
        }
        this.buttons = keyEvent.getAction() == 0 ? this.buttons | i2 : this.buttons & ~i2;
        return i2 != 0;
    }

    public abstract int translateKey(int i);

    public abstract boolean updateAxes(MotionEvent motionEvent);

    public final void sendState(CGXSession cGXSession) {
        // Float axes are truncated to int here; playerIndex is -1 for a pad never given a slot.
        cGXSession.SendXinput(this.playerIndex, (int) this.leftX, (int) this.leftY, (int) this.rightX, (int) this.rightY, (int) this.leftTrigger, (int) this.rightTrigger, this.buttons);
    }
}
