/*
 * Base for one physical or virtual gamepad. It holds the button bitmask, stick and trigger values
 * and player slot, and sends them to the session as one controller state. Subclasses map raw key
 * codes with translateKey and read axes in updateAxes; handleKey then turns the mapped code into a
 * button bit.
 */
package gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melbero.cgxlib.CGXSession;

public abstract class GamepadDevice {
    /**
     * Bitmask of held buttons. The d-pad uses bits 1, 2, 4 and 8, the same bits subclasses set
     * from hat axes.
     */
    public int buttons = 0;
    /**
     * Set once any d-pad key arrives; a subclass can then stop hat axes from overwriting the d-pad
     * bits.
     */
    public boolean dpadAsHat = false;
    public float leftX = 0.0f;
    public float leftY = 0.0f;
    public float rightX = 0.0f;
    public float rightY = 0.0f;
    public float leftTrigger = 0.0f;
    public float rightTrigger = 0.0f;
    /**
     * Stays -1 until registration assigns a slot.
     */
    public int playerIndex = -1;
    public boolean virtualPad = false;
    public final int deviceId;

    public GamepadDevice(int i) {
        this.deviceId = i;
    }

    /**
     * The switch uses the event's own key code, not i. For example, BUTTON_A down sets bit 4096
     * and its release clears it. Unknown codes give 0, leave buttons unchanged and return false.
     */
    public boolean handleKey(int i, KeyEvent keyEvent) {
        int i2;
        switch (translateKey(keyEvent.getKeyCode())) {
            case KeyEvent.KEYCODE_DPAD_UP:
                this.dpadAsHat = true;
                i2 = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                this.dpadAsHat = true;
                i2 = 2;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                this.dpadAsHat = true;
                i2 = 4;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                this.dpadAsHat = true;
                i2 = 8;
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_BUTTON_9:
                i2 = 32;
                break;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_10:
                i2 = 16;
                break;
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_2:
                i2 = 4096;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_3:
                i2 = 8192;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_1:
                i2 = 16384;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
            case KeyEvent.KEYCODE_BUTTON_4:
                i2 = 32768;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_5:
                i2 = 256;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_6:
                i2 = 512;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
            case KeyEvent.KEYCODE_BUTTON_11:
                i2 = 64;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
            case KeyEvent.KEYCODE_BUTTON_12:
                i2 = 128;
                break;
            default:
                i2 = 0;
                break;
        }
        this.buttons = keyEvent.getAction() == KeyEvent.ACTION_DOWN ? this.buttons | i2 : this.buttons & ~i2;
        return i2 != 0;
    }

    public abstract int translateKey(int i);

    public abstract boolean updateAxes(MotionEvent motionEvent);

    public final void sendState(CGXSession cGXSession) {
        // Float values are truncated to int here, so 16383.5 is sent as 16383.
        cGXSession.SendXinput(this.playerIndex, (int) this.leftX, (int) this.leftY, (int) this.rightX, (int) this.rightY, (int) this.leftTrigger, (int) this.rightTrigger, this.buttons);
    }
}
