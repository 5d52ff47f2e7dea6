package host;

import android.hardware.input.InputManagerGlobal;
import android.util.SparseArray;
import android.view.InputDevice;
import java.lang.reflect.Method;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's input devices, for the host: a game pad that the user connects (paired over Bluetooth) joins the
 * system's input devices, and the apps' input-device listeners hear of it, as the system's input service tells them
 * (its list of device ids and generations changed; the new device is then read by its id).
 */
public final class InputDevices {
    private static int nextId = 20;
    private static final int REMOTE = 10;

    private InputDevices() {}

    /** A game pad named NAME connects. */
    static void connectGamepad(String name) throws Exception {
        InputManagerGlobal input = InputManagerGlobal.getInstance();
        int[] ids = input.getInputDeviceIds();
        InputDevice pad = new InputDevice.Builder().setId(nextId++).setGeneration(1).setName(name).setDescriptor("pad-" + name)
                .setSources(InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_JOYSTICK | InputDevice.SOURCE_DPAD)
                .setKeyboardType(InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC).setExternal(true).setEnabled(true).build();
        int[] changed = new int[ids.length * 2 + 2];
        for (int i = 0; i < ids.length; i++) {
            changed[2 * i] = ids[i];
            changed[2 * i + 1] = input.getInputDevice(ids[i]).getGeneration();
        }
        changed[changed.length - 2] = pad.getId();
        changed[changed.length - 1] = pad.getGeneration();
        Method devicesChanged = InputManagerGlobal.class.getDeclaredMethod("onInputDevicesChanged", int[].class);
        devicesChanged.setAccessible(true);
        devicesChanged.invoke(input, (Object) changed); // the listeners are told on their handlers
        SparseArray<InputDevice> devices = ReflectionHelpers.getField(input, "mInputDevices");
        devices.put(pad.getId(), pad); // what the input service answers for the new id
    }

    /** The remote (its D-pad and keys, a device of its own, not a virtual keyboard) that the host's key presses come from. */
    static InputDevice remote() {
        InputManagerGlobal input = InputManagerGlobal.getInstance();
        input.getInputDeviceIds(); // the system's list is read first
        SparseArray<InputDevice> devices = ReflectionHelpers.getField(input, "mInputDevices");
        if (devices.get(REMOTE) == null) devices.put(REMOTE, new InputDevice.Builder().setId(REMOTE).setGeneration(1).setName("Remote")
                .setDescriptor("remote").setSources(InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD)
                .setKeyboardType(InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC).setExternal(true).setEnabled(true).build());
        return devices.get(REMOTE);
    }
}
