package gamepad;

import android.view.MotionEvent;

/**
 * Xbox One pad as DeviceInputHandler detects it: six axes among X/Y, Z/RZ and RX/RY, so the
 * triggers are read from RX/RY (12, 13) instead of LTRIGGER/RTRIGGER.
 */
public final class XboxOnePad extends XPad {
    public XboxOnePad(int i) {
        super(i, MotionEvent.AXIS_RX, MotionEvent.AXIS_RY);
    }
}
