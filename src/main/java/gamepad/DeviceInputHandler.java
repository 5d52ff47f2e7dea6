/*
 * Turns Android input into remote session input. Mouse motion, buttons and wheel go through
 * handleMouse, keyboard keys through handleKey, and gamepads are classified and given player slots
 * by getOrRegisterDevice. Pads live in four numbered slots plus a list for KeyTableMapper devices,
 * all guarded by padLock, and onInputDeviceRemoved frees them. updateDebugCombo watches the
 * back/select and start keys; when both stay held for three seconds, a timer task broadcasts the
 * session's debug display action. The session and input manager come from InputHandler.
 */
package gamepad;

import android.content.Intent;
import android.hardware.input.InputManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public class DeviceInputHandler extends InputHandler {
    /**
     * Last mouse button state from MotionEvent.getButtonState, kept so the next event can work out
     * which button changed.
     */
    public int buttons;
    public int[] touchAges;
    public float[] touchPoints;
    /**
     * Held flags for the debug combo. They change only on first presses or releases, never on key
     * repeats.
     */
    public boolean backHeld;
    public boolean startHeld;
    /**
     * Pending debug combo timer, or null when none is scheduled. Both methods that touch it hold
     * timerLock, one on the input thread and one on the timer thread.
     */
    public volatile Timer timer;
    public ReentrantLock timerLock;
    /**
     * Four player slots indexed by playerIndex, with null marking a free slot. Guarded by padLock
     * together with extraPads.
     */
    public GamepadDevice[] pads;
    /**
     * Devices built as KeyTableMapper. They take no slot and are all given player index 0.
     */
    public ArrayList<GamepadDevice> extraPads;
    public ReentrantLock padLock;
    public ExecutorService worker;
    /**
     * Last normalized pointer position, reused for wheel events, which carry no new position.
     */
    public float mouseX;
    public float mouseY;

    /**
     * Fires once on the timer thread three seconds after the combo began, unless updateDebugCombo
     * cancels it first.
     */
    public final class ComboTimerTask extends TimerTask {
        public ComboTimerTask() {
        }

        @Override // java.util.TimerTask, java.lang.Runnable
        public final void run() {
            DeviceInputHandler.this.timerLock.lock();
            // The timer is stopped and cleared first, so a later combo can schedule a new one.
            if (DeviceInputHandler.this.timer != null) {
                DeviceInputHandler.this.timer.cancel();
            }
            DeviceInputHandler.this.timer = null;
            DeviceInputHandler.this.timerLock.unlock();
            // The broadcast is sent after timerLock is released, so the lock is not held during
            // the session call.
            CGXSession session = DeviceInputHandler.this.session;
            Intent intent = session.createActionIntent(CGXSession.IntentAction.DISPLAY_CONFIG_DBG);
            session.context.sendBroadcast(intent);
        }
    }

    /**
     * Runs on every key event. Trace: back down sets backHeld, start down sets startHeld, and that
     * call schedules the task for 3000 ms. Releasing either key before then clears its flag, and
     * that same call falls to the cancel branch.
     */
    public final void updateDebugCombo(int keyCode, KeyEvent keyEvent) {
        // Auto-repeat events of a held key leave the flags alone, so only real presses and
        // releases count.
        if (keyEvent.getRepeatCount() == 0) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT) {
                this.backHeld = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            } else if (keyCode == KeyEvent.KEYCODE_BUTTON_START) {
                this.startHeld = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            }
        }
        // Holding back and start together for three seconds opens the debug configuration
        if (this.backHeld && this.startHeld) {
            this.timerLock.lock();
            // Only one timer at a time: repeats while both keys stay down do not restart the
            // three-second count.
            if (this.timer == null) {
                this.timer = new Timer();
                this.timer.schedule(new ComboTimerTask(), 3000L);
            }
            this.timerLock.unlock();
            return;
        }
        this.timerLock.lock();
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timerLock.unlock();
    }

    /**
     * Returns false only for hover enter and exit, leaving those events unhandled. Every other
     * event is sent to the session and consumed.
     */
    public final boolean handleMouse(MotionEvent motionEvent, int width, int height) {
        CGXSession session = this.session;
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER || motionEvent.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
            return false;
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_SCROLL) {
            // A scroll sends the last position with flag 1024 and the wheel scaled by 128, so a
            // vertical scroll of 1.0 becomes 128 and -0.5 becomes -64.
            int wheel = (int) (motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL) * 128.0f);
            session.SendMouseData(this.mouseX, this.mouseY, 1024, wheel);
            return true;
        }
        int buttonState = motionEvent.getButtonState();
        // The position is divided by the view size, so the centre of a 1920 by 1080 view becomes
        // 0.5, 0.5.
        this.mouseX = motionEvent.getX() / width;
        this.mouseY = motionEvent.getY() / height;
        // Old minus new button state: negative on a press, positive on a release. Pressing the
        // state-bit-1 button from nothing gives -1 and flags 1; releasing it gives +1 and flags 2.
        int change = this.buttons - buttonState;
        int flags;
        if (change != 0) {
            // Only single-bit differences map to a flag. A difference of 3, from two buttons
            // changing in one event, falls to the default and sends 0.
            switch (Math.abs(change)) {
                case 1:
                    flags = 1;
                    break;
                case 2:
                case 8:
                    flags = 4;
                    break;
                case 4:
                    flags = 16;
                    break;
                default:
                    flags = 0;
                    break;
            }
            // A released button is sent with its flag doubled
            if (change > 0) {
                flags *= 2;
            }
        } else {
            flags = 0;
        }
        // The state is stored before sending so the next event compares against it. With no
        // change, the position is still sent with flags 0 as a plain move.
        this.buttons = buttonState;
        session.SendMouseData(this.mouseX, this.mouseY, flags, 0);
        return true;
    }

    /**
     * Returns the device already registered for deviceId, or classifies and registers a new one.
     * It returns null for id -1 or for a device that matches no layout. padLock is held through
     * the search and classification, and every return path unlocks it itself, so any new return
     * must do the same.
     */
    public final GamepadDevice getOrRegisterDevice(int deviceId) {
        InputManager inputManager = this.inputManager;
        ArrayList<GamepadDevice> extraPads = this.extraPads;
        GamepadDevice[] pads = this.pads;
        ReentrantLock padLock = this.padLock;
        padLock.lock();
        if (deviceId == -1) {
            padLock.unlock();
            return null;
        }
        // Slots are searched first, then the extra list, so a device already stored under this id
        // is returned as is.
        for (int slot = 0; slot < 4; slot++) {
            GamepadDevice pad = pads[slot];
            if (pad != null && pad.deviceId == deviceId) {
                padLock.unlock();
                return pads[slot];
            }
        }
        for (GamepadDevice pad : extraPads) {
            if (pad.deviceId == deviceId) {
                padLock.unlock();
                return pad;
            }
        }
        InputDevice inputDevice = inputManager.getInputDevice(deviceId);
        GamepadDevice device;
        // With no InputDevice for the id, the pad is built with device id 255 rather than
        // deviceId; the registration step later marks it virtual.
        if (inputDevice == null) {
            LogsManager.LogDebug("ManageDevice device is null");
            device = new XPad(255);
        } else {
            LogsManager.LogDebug("Device " + inputDevice.getVendorId() + "/" + inputDevice.getProductId() + ": "
                    + inputDevice.getName());
            // An exact name match picks NaconPad before any axis or key test.
            if (inputDevice.getName().compareTo("Nacon Nacon GC-200WL") == 0) {
                LogsManager.LogDebug("Buggy gamepad using custom configuration");
                device = new NaconPad(inputDevice.getId());
            } else {
                List<InputDevice.MotionRange> motionRanges = inputDevice.getMotionRanges();
                HashSet<Integer> axes = new HashSet<>();
                // Stick and trigger axes
                for (InputDevice.MotionRange range : motionRanges) {
                    int axis = range.getAxis();
                    if ((axis == 0 || axis == 1 || axis == 11 || axis == 14 || axis == 17 || axis == 18)
                            && !axes.contains(axis)) {
                        axes.add(axis);
                    }
                }
                // Exactly four found means the trigger axes of that set are missing, so the two
                // alternative trigger axes are added. With both present, the count reaches six.
                if (axes.size() == 4) {
                    // Triggers reported as gas and brake
                    for (InputDevice.MotionRange range : motionRanges) {
                        int axis = range.getAxis();
                        if ((axis == 22 || axis == 23) && !axes.contains(axis)) {
                            axes.add(axis);
                        }
                    }
                }
                LogsManager.LogDebug("ManageDevice step1 nbAxis = " + axes.size());
                // hasKeys returns one flag per code given. Each call groups alternative codes for
                // one button and needs at least one of them present. The ten results are ANDed, so
                // one missing group makes hasAllButtons false.
                boolean[] keys = inputDevice.hasKeys(96, 189);
                boolean hasAllButtons = keys[0] | keys[1];
                keys = inputDevice.hasKeys(97, 190);
                hasAllButtons &= keys[0] | keys[1];
                keys = inputDevice.hasKeys(99, 188);
                hasAllButtons &= keys[0] | keys[1];
                keys = inputDevice.hasKeys(100, 191);
                hasAllButtons &= keys[0] | keys[1];
                keys = inputDevice.hasKeys(102, 192);
                hasAllButtons &= keys[0] | keys[1];
                keys = inputDevice.hasKeys(103, 193);
                hasAllButtons &= keys[0] | keys[1];
                keys = inputDevice.hasKeys(106, 198);
                hasAllButtons &= keys[0] | keys[1];
                keys = inputDevice.hasKeys(107, 199);
                hasAllButtons &= keys[0] | keys[1];
                keys = inputDevice.hasKeys(108, 197, 82);
                hasAllButtons &= keys[0] | keys[1] | keys[2];
                keys = inputDevice.hasKeys(109, 196, 4);
                hasAllButtons &= keys[0] | keys[1] | keys[2];
                LogsManager.LogDebug("ManageDevice step2 hasKey = ".concat(hasAllButtons ? "true" : "false"));
                // Six axes plus every button group go straight to XPad in the else branch;
                // otherwise the later tests run in turn.
                if (axes.size() != 6 || !hasAllButtons) {
                    // Step 3 recounts from a different six-axis set and, separately, the two hat
                    // axes.
                    axes.clear();
                    HashSet<Integer> hatAxes = new HashSet<>();
                    for (InputDevice.MotionRange range : motionRanges) {
                        int axis = range.getAxis();
                        switch (axis) {
                            case 0:
                            case 1:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                if (!axes.contains(axis)) {
                                    axes.add(axis);
                                }
                                break;
                            case 15:
                            case 16:
                                if (!hatAxes.contains(axis)) {
                                    hatAxes.add(axis);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    LogsManager.LogDebug("ManageDevice step3 nbAxis = " + axes.size() + " nbOptionalAxis = "
                            + hatAxes.size());
                    // All four d-pad key codes must be present. Either this or both hat axes
                    // satisfies the d-pad test used by the next two checks.
                    boolean hasDpadKeys = true;
                    for (boolean present : inputDevice.hasKeys(19, 20, 21, 22)) {
                        if (!present) {
                            hasDpadKeys = false;
                            break;
                        }
                    }
                    LogsManager.LogDebug("ManageDevice step4 optionalKeys = ".concat(hasDpadKeys ? "true" : "false"));
                    // This still needs hasAllButtons from step 2, so only the axis set differs
                    // from the XPad test.
                    if (axes.size() == 6 && hasAllButtons && (hatAxes.size() == 2 || hasDpadKeys)) {
                        LogsManager.LogDebug("ManageDevice return XBox One");
                        device = new XboxOnePad(inputDevice.getId());
                    } else {
                        // Step 5 replaces the grouped button test with twelve codes that must all
                        // be present.
                        boolean hasPs4Keys = true;
                        for (boolean present : inputDevice.hasKeys(96, 97, 98, 99, 100, 101, 102, 103, 109, 108, 104, 105)) {
                            if (!present) {
                                hasPs4Keys = false;
                                break;
                            }
                        }
                        LogsManager.LogDebug("ManageDevice step5 hasKey= ".concat(hasPs4Keys ? "true" : "false"));
                        if (axes.size() == 6 && hasPs4Keys && (hatAxes.size() == 2 || hasDpadKeys)) {
                            LogsManager.LogDebug("ManageDevice return PS4");
                            device = new DpadLayoutMapper(inputDevice.getId());
                        } else {
                            // Step 6 recounts axes from a third set of six named axes and drops
                            // the d-pad requirement.
                            axes.clear();
                            hatAxes.clear();
                            for (InputDevice.MotionRange range : motionRanges) {
                                int axis = range.getAxis();
                                if ((axis == MotionEvent.AXIS_X || axis == MotionEvent.AXIS_Y || axis == MotionEvent.AXIS_Z || axis == MotionEvent.AXIS_RZ || axis == MotionEvent.AXIS_LTRIGGER || axis == MotionEvent.AXIS_RTRIGGER)
                                        && !axes.contains(axis)) {
                                    axes.add(axis);
                                }
                            }
                            boolean hasOperatorPadKeys = true;
                            for (boolean present : inputDevice.hasKeys(KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_THUMBR, KeyEvent.KEYCODE_BUTTON_THUMBL, KeyEvent.KEYCODE_BUTTON_L2, KeyEvent.KEYCODE_BUTTON_R2, KeyEvent.KEYCODE_BUTTON_1)) {
                                if (!present) {
                                    hasOperatorPadKeys = false;
                                    break;
                                }
                            }
                            LogsManager.LogDebug("ManageDevice step6 nbAxis= " + axes.size() + " hasKey= "
                                    + (hasOperatorPadKeys ? "true" : "false"));
                            if (axes.size() == 6 && hasOperatorPadKeys) {
                                LogsManager.LogDebug("ManageDevice return PadOperatorPS4");
                                device = new AxisLayoutMapper(inputDevice.getId());
                            } else if ((inputDevice.getSources() & 0x301) == 769) {
                                LogsManager.LogDebug("ManageDevice return remoteController");
                                KeyTableMapper remote = new KeyTableMapper(inputDevice.getId());
                                // Remote key codes to pad button flags
                                KeyTable keyMap = new KeyTable();
                                // Each value is one of the button bits GamepadDevice.handleKey
                                // produces; for example, DPAD_UP gives 1 and the 1 key gives 8192.
                                keyMap.put(KeyEvent.KEYCODE_DPAD_UP, 1);
                                keyMap.put(KeyEvent.KEYCODE_DPAD_DOWN, 2);
                                keyMap.put(KeyEvent.KEYCODE_DPAD_LEFT, 4);
                                keyMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, 8);
                                keyMap.put(KeyEvent.KEYCODE_DPAD_CENTER, 4096);
                                keyMap.put(KeyEvent.KEYCODE_1, 8192);
                                keyMap.put(KeyEvent.KEYCODE_2, 16384);
                                keyMap.put(KeyEvent.KEYCODE_3, 32768);
                                keyMap.put(KeyEvent.KEYCODE_4, 16);
                                keyMap.put(KeyEvent.KEYCODE_5, 32);
                                remote.keyTable = keyMap;
                                device = remote;
                            } else {
                                LogsManager.LogDebug("ManageDevice fail :(");
                                device = null;
                            }
                        }
                    }
                } else {
                    LogsManager.LogDebug("ManageDevice return XPad");
                    device = new XPad(inputDevice.getId());
                }
            }
        }
        if (device == null) {
            padLock.unlock();
            return null;
        }
        // A pad takes the first free slot of the four, and that index becomes its playerIndex.
        // KeyTableMapper devices go to extraPads with player index 0 instead.
        if (!(device instanceof KeyTableMapper)) {
            for (int slot = 0; slot < 4; slot++) {
                if (pads[slot] == null) {
                    device.playerIndex = slot;
                    pads[slot] = device;
                    // The lock is released before the input manager is queried again, and no
                    // shared list or slot is touched after that.
                    padLock.unlock();
                    // A null result here, as for an id the input manager does not know, marks the
                    // pad virtual.
                    InputDevice registered = inputManager.getInputDevice(deviceId);
                    String name;
                    if (registered != null) {
                        name = registered.getName();
                    } else {
                        device.virtualPad = true;
                        name = "Virtual Pad";
                    }
                    LogsManager.LogDebug("Registered as " + slot + " device " + name);
                    return device;
                }
            }
        } else {
            device.playerIndex = 0;
            extraPads.add(device);
        }
        // Reached for KeyTableMapper devices, or when all four slots are full. In the second case
        // the pad is returned without being stored and keeps playerIndex -1.
        padLock.unlock();
        return device;
    }

    /**
     * Only logs; it registers nothing.
     */
    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceAdded(int i) {
        LogsManager.LogDebug("onInputDeviceAdded " + i);
        InputDevice device = InputDevice.getDevice(i);
        if (device != null) {
            LogsManager.LogDebug(" device " + device.getVendorId() + "/" + device.getProductId() + ": " + device.getName());
        } else {
            LogsManager.LogError("Device added is null !");
        }
    }

    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceChanged(int i) {
        LogsManager.LogDebug("onInputDeviceChanged " + i);
    }

    /**
     * Frees every slot holding this id, then removes the first extra pad that has it.
     */
    @Override // android.hardware.input.InputManager.InputDeviceListener
    public final void onInputDeviceRemoved(int i) {
        ArrayList<GamepadDevice> arrayList = this.extraPads;
        LogsManager.LogDebug("onInputDeviceRemoved " + i);
        this.padLock.lock();
        for (int i2 = 0; i2 < 4; i2++) {
            GamepadDevice gamepadDevice = this.pads[i2];
            if (gamepadDevice != null && gamepadDevice.deviceId == i) {
                this.pads[i2] = null;
            }
        }
        Iterator<GamepadDevice> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext())
            {
                break;
            }
            final GamepadDevice next = it.next();
            if (next.deviceId == i) {
                // Breaking right after the removal is required: advancing the iterator after a
                // removal through the list could throw ConcurrentModificationException.
                arrayList.remove(next);
                break;
            }
        }
        this.padLock.unlock();
    }

    /**
     * Back and volume keys return false, so they are not consumed. Every other key is sent as a
     * keyboard event, with its key code narrowed to a char and down only for ACTION_DOWN, and is
     * reported as handled.
     */
    @Override
    public final boolean handleKey(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            LogsManager.LogDebug("ManageKeyboard return false");
            return false;
        }
        if (i == KeyEvent.KEYCODE_VOLUME_UP || i == KeyEvent.KEYCODE_VOLUME_DOWN || i == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return false;
        }
        this.session.SendKeyboard3((char) i, keyEvent.getAction() == KeyEvent.ACTION_DOWN, 0);
        return true;
    }
}
