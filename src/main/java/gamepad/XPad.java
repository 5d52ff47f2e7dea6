/*
 * Turns one gamepad MotionEvent into the stick, trigger and buttons fields inherited from
 * GamepadDevice. Keys pass through translateKey unchanged, and updateAxes returns true only when
 * some value differs from its value before the call.
 */
package gamepad;

import android.view.MotionEvent;

/**
 * Standard Android gamepad layout: left stick X/Y (0, 1), right stick Z/RZ (11, 14), triggers on
 * LTRIGGER/RTRIGGER (17, 18) and the D-pad as keys or hat axes (15, 16). Keys keep their standard
 * codes, so GamepadDevice.handleKey maps them.
 */
public class XPad extends GamepadDevice {
    public final int leftTriggerAxis;
    public final int rightTriggerAxis;

    /**
     * Reads the triggers from AXIS_LTRIGGER/AXIS_RTRIGGER, while subclasses pass other trigger
     * axes through the three-argument form.
     */
    public XPad(int i) {
        this(i, MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER);
    }

    public XPad(int i, int leftTriggerAxis, int rightTriggerAxis) {
        super(i);
        this.leftTriggerAxis = leftTriggerAxis;
        this.rightTriggerAxis = rightTriggerAxis;
    }

    @Override
    public int translateKey(int i) {
        return i;
    }

    /**
     * Dead zone: a magnitude below 0.125 reads as 0, and anything larger is scaled, so 0.5 gives
     * 16383.5 and -1.0 gives -32767.
     */
    private static float stick(float value) {
        return Math.abs(value) < 0.125f ? 0.0f : value * 32767.0f;
    }

    /**
     * Values below 0.125, negatives included, give 0, and 1.0 gives 255.
     */
    private static float trigger(float value) {
        return value < 0.125f ? 0.0f : value * 255.0f;
    }

    @Override
    public boolean updateAxes(MotionEvent me) {
        // The values from before this event are kept so the return can tell whether anything
        // moved.
        float lastLeftX = leftX, lastLeftY = leftY, lastRightX = rightX, lastRightY = rightY;
        float lastLeftTrigger = leftTrigger, lastRightTrigger = rightTrigger;
        int lastButtons = buttons;
        leftX = stick(me.getAxisValue(MotionEvent.AXIS_X));
        // Android reports up as negative Y, so the negation makes up positive on both sticks.
        leftY = stick(-me.getAxisValue(MotionEvent.AXIS_Y));
        rightX = stick(me.getAxisValue(MotionEvent.AXIS_Z));
        rightY = stick(-me.getAxisValue(MotionEvent.AXIS_RZ));
        leftTrigger = trigger(me.getAxisValue(leftTriggerAxis));
        rightTrigger = trigger(me.getAxisValue(rightTriggerAxis));
        if (!dpadAsHat) {
            float hatX = me.getAxisValue(MotionEvent.AXIS_HAT_X);
            // Below -0.99 sets bit 4 and clears 8, above 0.99 sets 8 and clears 4, and otherwise
            // clears both, so the pair is never set together. hatY does the same with bits 1 and
            // 2.
            buttons = hatX < -0.99f ? (buttons & ~8) | 4 : hatX > 0.99f ? (buttons & ~4) | 8 : buttons & ~12;
            float hatY = me.getAxisValue(MotionEvent.AXIS_HAT_Y);
            buttons = hatY < -0.99f ? (buttons & ~2) | 1 : hatY > 0.99f ? (buttons & ~1) | 2 : buttons & ~3;
        }
        return leftX != lastLeftX || leftY != lastLeftY || rightX != lastRightX || rightY != lastRightY
                || leftTrigger != lastLeftTrigger || rightTrigger != lastRightTrigger || buttons != lastButtons;
    }
}
