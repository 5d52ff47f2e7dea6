/*
 * Runs one streaming session whose core lives in a native library reached through the handle
 * thisC_. The constructor binds to ServiceCGX and builds the audio and input helpers. When the
 * intent carries a URI, it also starts InitThread, which builds the Config, registers sensors and
 * connects natively. Touch, mouse, key and gamepad events are converted here and forwarded to the
 * native Send methods, while state changes go to the UI as broadcasts built by createActionIntent.
 * Terminate hands the exit status to the service and the "exitreason" preferences read by
 * LastExitStatus, then stops the workers and the native session.
 */
package com.melbero.cgxlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.input.InputManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Pair;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.core.app.NotificationManagerCompat;

import com.melbero.cgxlib.utils.PublishSFTP;
import com.melbero.logs.LogsManager;
import gamepad.DefaultInputHandler;
import gamepad.GamepadDevice;
import gamepad.InputHandler;
import gamepad.VirtualPad;
import cgx.sensors.SensorTypeIndexList;
import cgx.sensors.SensorUpdateThread;
import support.AudioController;
import support.ConfigListener;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Native methods that take a thisC argument are handed thisC_, so none of them may run before
 * ConstructorC has returned in the constructor.
 */
public class CGXSession 
{
    @Keep
    public enum IntentAction 
    {
        NONE,
        NETWORK_CUT,
        CONFIG_UNAVAILABLE,
        CONFIG_AVAILABLE,
        CONNECTION_FAILED,
        UPDATE_CONFIG,
        VIDEO_DECODER_READY,
        VIDEO_CHANGE_RESOLUTION,
        VIDEO_DECODER_GOTFRAME,
        DISPLAY_KEYBOARD,
        DISPLAY_CONFIG_DBG,
        EXIT_VIRTUALPAD_EDITOR,
        VIDEO_STATISTICS,
        AUDIO_STATISTICS,
        STATISTICS,
        GRAPH_UPDATE,
        BAD_NETWORK,
        VERY_BAD_NETWORK
    }

    /**
     * Matches only the ACTION_CALLBACK action, so a receiver registered with it gets every
     * broadcast from createActionIntent, whatever its IntentAction.
     */
    @Keep
    public static IntentFilter IntentFilter;
    @Keep
    public static final String ACTION_CALLBACK;

    /**
     * Runs once when the class loads. The native library has to be loaded before any native method
     * here is called, and the filter is built from ACTION_CALLBACK so the two always agree.
     */
    static
    {
        // Load the native library
        System.loadLibrary("CGXLib");

        ACTION_CALLBACK = "actioncallbackcgxsession2_key";
        IntentFilter = new IntentFilter(ACTION_CALLBACK);
    }

    /**
     * Written together with surfaceReady under stateLock in setRenderSurface. Readers should take
     * the same lock to see surface and frame duration as one pair.
     */
    public final class RenderTarget {

        public long frameDurationMicros;
        public Surface surface;

    }

    public interface SessionListener {
        void onReady();
    }

    /**
     * Runs the setup that the constructor starts when the intent has a URI. It broadcasts
     * CONFIG_UNAVAILABLE on failure; otherwise CONFIG_AVAILABLE, followed by CONNECTION_FAILED if
     * StartC fails. shutdownWorkers interrupts and joins it, and the isInterrupted checks let it
     * stop before the next step.
     */
    public final class InitThread extends Thread {
        public final Uri uri;
        public final Bundle extras;

        public InitThread(Uri uri, Bundle extras) {
            this.uri = uri;
            this.extras = extras;
        }

        @Override
        public final void run() {
            // constructor call
            config = new Config(context, extras, settingsStore);

            // Update the config with default values
            boolean ret = CreateConfig(thisC_, config, uri.toString(), false);
            // On failure config goes back to null, so later code sees no config. An interrupt from
            // shutdownWorkers is handled the same way.
            if (!ret || isInterrupted()) {
                config = null;
                sendActionConfigUnavailable();
                return;
            }

            // Apply overrides
            config.applyDeviceProfile(context);

            // Stats for all users are switched off, and ReducedStats becomes the inverse of
            // DisplayStats, so DisplayStats true gives ReducedStats false. DisplayStats must be
            // set, because the negation unboxes the Boolean.
            config.SetBool(Config.BaseTypeBool.AllUsersHaveStats, false);
            final Boolean displayStats = config.GetBool(Config.BaseTypeBool.DisplayStats);
            config.SetBool(Config.BaseTypeBool.ReducedStats, !displayStats);

            // Load sensors
            SensorUpdateThread sensors = new SensorUpdateThread();
            // Fields are reset one by one before the thread starts. The 11 slots match sensorTypes
            // position by position.
            sensors.sensorManager = null;
            sensors.activeSlot = null;
            sensors.semaphore = null;
            sensors.lastUpdateTime = 0L;
            sensors.cgxSession = CGXSession.this;
            sensors.slots = new SensorUpdateThread.SensorSlot[11];
            sensors.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // accelerometer, magnetic field, orientation, linear acceleration, gravity, gyroscope,
            // game rotation vector, geomagnetic rotation vector, rotation vector, proximity, light
            int[] sensorTypes = {1, 2, 3, 10, 9, 4, 15, 20, 11, 8, 5};
            // Each slot starts unregistered with rate Integer.MAX_VALUE. getDefaultSensor gives
            // null when the device lacks that type, and startSensors, stopSensors and
            // shutdownWorkers skip slots with a null sensor.
            for (int i = 0; i < 11; i++) {
                SensorUpdateThread.SensorSlot slot = new SensorUpdateThread.SensorSlot();
                slot.sensor = null;
                slot.rate = Integer.MAX_VALUE;
                slot.registered = false;
                slot.values = null;
                sensors.slots[i] = slot;
                slot.sensor = sensors.sensorManager.getDefaultSensor(sensorTypes[i]);
                if (sensors.slots[i].sensor != null) {
                    LogsManager.LogInfo("Sensor " + i + " " + sensors.slots[i].sensor.getName());
                }
            }
            sensors.semaphore = new Semaphore(0);
            // This is the same monitor that startSensors, stopSensors and shutdownWorkers take, so
            // registration cannot interleave with them.
            synchronized (sensors) {
                // Enable the sensors requested by the config
                Config sensorConfig = sensors.cgxSession.config.getExtra(Config.BaseTypeExtra.Sensors);
                if (sensorConfig != null) {
                    // In each pair, first is the config key and second is the slot index. A rate
                    // that is missing, zero or negative leaves that sensor off.
                    for (Pair pair : new SensorTypeIndexList()) {
                        Integer rate = sensorConfig.GetInt((Config.IntKey) pair.first);
                        if (rate != null && rate.intValue() > 0) {
                            sensors.registerSensor((Integer) pair.second, rate);
                        }
                    }
                }
            }
            sensors.start();
            // sensorController is set only after start, so shutdownWorkers, which reads this
            // field, never joins a thread that was not started.
            sensorController = sensors;

            sendActionConfigAvailable();

            // Connect to the server
            final int result = StartC(thisC_);
            // StartC returns 0 on success. Any other value, or an interrupt seen after it returns,
            // is reported as CONNECTION_FAILED.
            if(result != 0 || isInterrupted())
            {
                sendActionServerUnavailable();
            }
        }
    }

    /**
     * Holds the Messenger of the bound ServiceCGX. messenger is null before connection, after a
     * disconnect and for a null binding; sendExitStatus checks for null before sending.
     */
    public final class ServiceBinder implements ServiceConnection {
        public Messenger messenger = null;

        @Override
        public final void onNullBinding(ComponentName name) {
            messenger = null;
            ServiceConnection.super.onNullBinding(name);
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            messenger = new Messenger(service);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            messenger = null;
        }
    }

    /**
     * Created and bound in the constructor, then unbound in sendExitStatus.
     */
    public ServiceBinder connection = null;

    @Keep
    private String mqttExitMsg_ = ""; // if != "" will be sent by service to MQTT after ending the session
    /**
     * Whatever values these hold when sendExitStatus runs are sent to the service and stored under
     * "exitreason". If nothing changes them, -11 and "Apps crashed" are what gets stored. The
     * constructor resets both.
     */
    @Keep
    private String status_ = "Apps crashed";
    @Keep
    private int statusCode_ = -11;

    public final RenderTarget renderTarget = new RenderTarget();
    /**
     * Only setRenderSurface sets this, and only after the surface has been stored.
     */
    public boolean surfaceReady = false;
    public ReentrantLock stateLock = null;

    /**
     * Filled lazily and cached by hasVirtualPad.
     */
    public int virtualPadState = -1; // -1:not initialized, 0:false, 1:true

    /**
     * Set once by ConstructorC in the constructor. It is passed to each native call with a thisC
     * parameter, including DestructorC in finalize.
     */
    @Keep
    private long thisC_ = 0; // Pointer on the native object, used to access native methods/members

    public Context context = null;
    public boolean sessionStopped = false;
    /**
     * Both are stamped on every broadcast by createActionIntent. random is seeded with
     * initialRandomSeed plus the PID, so two processes given the same seed draw different Weight
     * values.
     */
    public final int processId;
    public final Random random;
    public ConfigListener settingsStore = null;
    public InitThread initThread = null;
    public Config config = null;

    /**
     * handleTouchEvent divides touch coordinates by these as width and height, and they are also
     * passed to handleMouse. They must hold the view size before touches arrive: dividing by the
     * initial 0 gives infinity, clamped to 1, or NaN for a coordinate of 0.
     */
    public int touchOffsetX = 0;
    public int touchOffsetY = 0;

    /**
     * handleTouchEvent subtracts these from the event location while it works and adds them back
     * before returning, so the caller's event comes back unchanged.
     */
    public int viewOffsetX = 0;
    public int viewOffsetY = 0;

    public AudioController audioController = null;
    public boolean audioUnmuted = true; // audio stays muted while true
    /**
     * updateAudioMute stores its argument here. Audio is muted whenever this or audioUnmuted is
     * true, as startSensors applies.
     */
    public boolean audioMuted = false;

    public DefaultInputHandler inputController = null;
    public WindowManager windowManager = null;
    /**
     * Set by InitThread once the sensor thread is running; it stays null when there was no URI or
     * config creation failed.
     */
    public SensorUpdateThread sensorController = null;

    public native int SendMouseData(float dx, float dy, int scroll, int buttons);

    public native int SendXinput(int buttons, int a, int b, int c, int d, int e, int f, int g);

    public native void RequestVideoIDR();

    public native GamepadManual GamePadManual();

    public native boolean HaveGamePadManual();

    public native int SendKeyboard3(char unicode, boolean value1_down_value0_up, int device);

    public native int SendTouchEvent(float[] event, int nbEvents);

    public native int UpdateSensors(float[] values, int channelMask);

    public native void AudioPlayerPause();

    public native void AudioPlayerResume();

    public native void AudioPlayerMute(boolean playerMuted);

    public native String Statistics();

    public native void RequestStopByUser();

    // Decodes texts starting with "69", other texts are returned as they are
    public static String restoreText(String msg){
        // A null or non-prefixed text is returned untouched.
        if(msg == null){
            return msg;
        }
        if(!msg.startsWith("69")){
            return msg;
        }
        String ret = "";
        // Starting at index 2, each pair of characters is read as a base 20 number and reduced by
        // this offset. The offset rises by one per decoded character and wraps from 25 back to 15,
        // so after ten characters the eleventh uses 15 again.
        int dec = 15;

        for(int i = 2 ; i < msg.length() ; i += 2){ // every fourth pair of chars is skipped
            // Pairs starting at indices 8, 16, 24 and so on are dropped and do not advance the
            // offset.
            if(i % 8 == 0){
                continue;
            }
            // An odd-length text makes substring throw on its last pair, and a pair that is not
            // valid base 20 makes parseInt throw.
            String sub = msg.substring(i,i+2);
            int chara = Integer.parseInt(sub, 20); // 2 chars in base 20
            chara -= dec;
            ret += (char)chara;
            dec++;
            if(dec >= 25)
            {
                dec = 15;
            }
        }
        return ret;
    }

    /**
     * Frees the native object through DestructorC when the garbage collector finalizes this
     * session.
     */
    @Override
    public final void finalize() throws Throwable {
        LogsManager.LogDebug("CGXSession::finalize start");
        DestructorC(thisC_);
        LogsManager.LogDebug("CGXSession::finalize end");
        super.finalize();
    }

    /**
     * Counts a started player under the controller lock. Playback resumes only when focus is held
     * and audio is not muted, so a player that starts while muted stays paused.
     */
    @Keep
    public void AudioPlayerStarted() {
        AudioController audio = this.audioController;
        ReentrantLock lock = audio.lock;
        lock.lock();
        audio.activePlayers++;
        if (audio.hasFocus && !audio.muted) {
            audio.session.AudioPlayerResume();
        }
        lock.unlock();
    }

    /**
     * When focus is held, every end pauses the native player, and the controller is released once
     * the count reaches zero. For example, with two players the first end only pauses and the
     * second pauses and releases. Without focus only the count changes.
     */
    @Keep
    public void AudioPlayerEnd() {
        AudioController audio = this.audioController;
        ReentrantLock lock = audio.lock;
        lock.lock();
        audio.activePlayers--;
        if (audio.hasFocus) {
            audio.session.AudioPlayerPause();
            if (audio.activePlayers == 0) {
                audio.release();
            }
        }
        lock.unlock();
    }

    /**
     * Mouse sources go to handleMouse. Joystick motion is matched with ==, so a source combining
     * joystick with other bits falls through. State is sent only when updateAxes reports a change.
     * Returns false for other sources, for ACTION_CANCEL and when no pad is found for the device.
     */
    public final boolean handleControllerMotion(MotionEvent event) {
        int offsetX = touchOffsetX;
        int offsetY = touchOffsetY;
        DefaultInputHandler inputs = inputController;

        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
            return inputs.handleMouse(event, offsetX, offsetY);
        }
        if (event.getSource() == InputDevice.SOURCE_JOYSTICK && event.getAction() != MotionEvent.ACTION_CANCEL) {
            GamepadDevice pad = inputs.getOrRegisterDevice(event.getDeviceId());
            if (pad != null) {
                if (pad.updateAxes(event)) {
                    pad.sendState(inputs.session);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Limits a normalized coordinate to 0..1. NaN fails both comparisons and is returned
     * unchanged.
     */
    private static float clampToUnit(float value) {
        if (value < 0.0F) {
            return 0.0F;
        }
        if (value > 1.0F) {
            return 1.0F;
        }
        return value;
    }

    public final boolean handleTouchEvent(MotionEvent event) {
        // shift the event by the view offset while it is handled
        event.offsetLocation(-viewOffsetX, -viewOffsetY);

        // The gesture is shifted back by the view offset on every path out, including the
        // unknown-action return.
        int offsetX = touchOffsetX;
        int offsetY = touchOffsetY;
        DefaultInputHandler inputs = inputController;

        boolean handled;
        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
            handled = inputs.handleMouse(event, offsetX, offsetY);
        } else if ((event.getSource() & InputDevice.SOURCE_TOUCHSCREEN) == InputDevice.SOURCE_TOUCHSCREEN) {
            // touchPoints holds five slots of three floats: a state word, then x and y as
            // fractions of touchOffsetX and touchOffsetY. The low four bits of the state are 2 on
            // down, 1 on move and 0 on up; the age sits above them.
            int[] ages = inputs.touchAges;
            float[] touches = inputs.touchPoints; // 5 touches of (state, x, y)
            int actionIndex = event.getActionIndex();
            int pointerId = event.getPointerId(actionIndex);
            float x = event.getX(actionIndex);
            float y = event.getY(actionIndex);
            float width = offsetX;
            float height = offsetY;

            // A slot whose state is 0 after an earlier up becomes 4 on the next event, so each up
            // is sent with state 0 just once. The mask ignores the age bits written last time.
            for (int i = 0; i < 5; i++) {
                int index = i * 3;
                if ((0xf & (int) touches[index]) == 0) {
                    touches[index] = 4.0F;
                }
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only pointer ids 0 to 4 fit the array; higher ids are dropped, but the other
                    // slots are still sent. For example, x 540 on a touchOffsetX of 1080 gives
                    // 0.5.
                    if (pointerId < 5) {
                        int index = pointerId * 3;
                        touches[index] = 2.0F;
                        touches[index + 1] = clampToUnit(x / width);
                        touches[index + 2] = clampToUnit(y / height);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    if (pointerId < 5) {
                        // The age is reset to 0 so that the increment below sends this up with age
                        // 1.
                        ages[pointerId] = 0;
                        int index = pointerId * 3;
                        touches[index] = 0.0F;
                        touches[index + 1] = clampToUnit(x / width);
                        touches[index + 2] = clampToUnit(y / height);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move event carries every active pointer, so up to five are refreshed here,
                    // not just the one at the action index.
                    for (int i = 0; i < Math.min(event.getPointerCount(), 5); i++) {
                        int movedId = event.getPointerId(i);
                        if (movedId < 5) {
                            int index = movedId * 3;
                            touches[index] = 1.0F;
                            touches[index + 1] = clampToUnit(event.getX(i) / width);
                            touches[index + 2] = clampToUnit(event.getY(i) / height);
                        }
                    }
                    break;
                default:
                    LogsManager.LogDebug("Unknown touch action: " + event.getActionMasked() + " on "
                            + event.getActionIndex());
                    event.offsetLocation(viewOffsetX, viewOffsetY);
                    return false;
            }

            // store the age of each touch in the upper bits of its state
            for (int i = 0; i < 5; i++) {
                // Ages stop at 15 so they fit in four bits above the state. For example, a pressed
                // touch of age 3 is sent as 2 + (3 << 4) = 50. Ages start at -1, so an untouched
                // slot reaches 0 on the first event and then climbs like the others.
                if (ages[i] < 15) {
                    ages[i]++;
                }
                int index = i * 3;
                touches[index] = (0xf & (int) touches[index]) + (ages[i] << 4);
            }
            // The full five-slot array is sent on every handled touch event.
            inputs.session.SendTouchEvent(touches, 5);
            handled = true;
        } else {
            handled = false;
        }

        event.offsetLocation(viewOffsetX, viewOffsetY);

        return handled;
    }

    /**
     * Mouse keys are consumed and a plain keyboard source goes to handleKey; only gamepad or
     * joystick sources reach the pad code. A device with no pad still feeds updateDebugCombo with
     * the raw action, while a known pad passes it through translateKey first. State is sent only
     * when the pad handled the key.
     */
    public final boolean handleControllerKey(int action, KeyEvent event) {
        DefaultInputHandler inputs = inputController;
        if (event.getSource() == InputDevice.SOURCE_MOUSE) {
            return true;
        }
        if (event.getSource() == InputDevice.SOURCE_KEYBOARD) {
            return inputs.handleKey(action, event);
        }
        if ((event.getSource() & InputDevice.SOURCE_GAMEPAD) == 0 && (event.getSource() & InputDevice.SOURCE_JOYSTICK) == 0) {
            return false;
        }
        GamepadDevice pad = inputs.getOrRegisterDevice(event.getDeviceId());
        if (pad == null) {
            inputs.updateDebugCombo(action, event);
            return false;
        }
        inputs.updateDebugCombo(pad.translateKey(action), event);
        boolean handled = pad.handleKey(action, event);
        if (handled) {
            pad.sendState(inputs.session);
        }
        return handled;
    }

    /**
     * The broadcast carries no extra beyond those added by createActionIntent.
     */
    @Keep
    public void VeryBadNetworkUI() {
        final Intent intent = createActionIntent(IntentAction.VERY_BAD_NETWORK);
        context.sendBroadcast(intent);
    }

    /**
     * The State extra carries the caller's flag unchanged.
     */
    @Keep
    public void BadNetworkUI(boolean state) {
        Intent intent = createActionIntent(IntentAction.BAD_NETWORK);
        intent.putExtra("State", state);
        context.sendBroadcast(intent);
    }

    /**
     * The config is stored on the session before the native benchmark uses it; the returned array
     * comes straight from StartSessionBenchC.
     */
    @Keep
    public int[] StartSessionBench(Config config, int pathflags, long codecTime, long connectTime) {
        this.config = config;
        return StartSessionBenchC(thisC_, config, pathflags, codecTime, connectTime);
    }

    /**
     * In the muted branch the native player is always muted. Otherwise it follows audioUnmuted,
     * since audioMuted is false there, so muted false with audioUnmuted true still mutes the
     * player. applyNow also updates the AudioController: it releases it when muting and requests
     * focus when not.
     */
    public final void updateAudioMute(boolean muted, boolean applyNow) {
        audioMuted = muted;
        if(audioMuted) {
            AudioPlayerMute(true);
            if(applyNow) {
                audioController.setMuted(true);
                audioController.release();
            }
        }
        else {
            AudioPlayerMute(audioUnmuted || audioMuted);
            if (applyNow) {
                audioController.setMuted(audioUnmuted || audioMuted);
                audioController.requestFocus();
            }
        }
    }

    /**
     * eventTS goes as its own double extra. The other values are widened into one long array in
     * parameter order without eventTS, so receivers read each metric by its index.
     */
    @Keep
    public void UpdateGraph(long eventId, double eventTS, long nb, int decode, int decoded, int render, int rendered, int recv, int sent, int netlatency, int pclatency)
    {
        final long[] myArray = new long[]{eventId, nb, decode, decoded, render, rendered, recv, sent, netlatency, pclatency};
        Intent intent = createActionIntent(IntentAction.GRAPH_UPDATE);
        intent.putExtra("EventTS", eventTS);
        intent.putExtra("Values", myArray);
        context.sendBroadcast(intent);
    }

    /**
     * sessionStopped only moves from false to true here, so a later call with false cannot clear a
     * lost connection. Workers are shut down before NETWORK_CUT is broadcast. The method is
     * synchronized with Terminate, so the two never run at once.
     */
    @Keep
    public synchronized void Stop(boolean connectionsLost)
    {
        if(connectionsLost) sessionStopped = connectionsLost;

        shutdownWorkers();

        final Intent intent = createActionIntent(IntentAction.NETWORK_CUT);
        intent.putExtra("Connections Lost", connectionsLost);
        context.sendBroadcast(intent);
    }

    /**
     * The message (what 1) carries the MQTT text and status code and is sent only when a Messenger
     * is connected. A RemoteException is ignored so that unbinding, stopping the service and
     * storing the status still happen.
     */
    public final void sendExitStatus()
    {
        ComputeStopInfos(thisC_, sessionStopped);

        // tell the service to end and/or deliver MQTT msgs
        ServiceBinder binder = connection;
        try {
            LogsManager.LogDebug("CGXSession::EndService ask service to send MQTT");
            Message msg = Message.obtain(null, 1);
            Bundle bundle = new Bundle();
            bundle.putString("mqttMsg", mqttExitMsg_);
            bundle.putInt("statusCode", statusCode_);
            msg.setData(bundle);
            if (binder.messenger != null) {
                binder.messenger.send(msg);
            }
        } catch (RemoteException e) {
            // nothing to do here
        }

        // disconnect from the service
        context.unbindService(binder);

        // stop the service
        context.stopService(new Intent(context, ServiceCGX.class));

        // store last exit status info
        if(config != null)
        {
            // Nothing is written when the stored sessionID equals the current one, so a second
            // call for the same session keeps the first code and label. commit writes before
            // returning, unlike apply.
            SharedPreferences pref = context.getSharedPreferences("exitreason", Context.MODE_PRIVATE);
            String sessionIDCurrent = config.GetString(Config.BaseTypeString.SessionID);
            String sessionIDLast = pref.getString("sessionID", "");
            LogsManager.LogDebug("Exit Reason: sessionIDCurrent " + sessionIDCurrent + " sessionIDLast " + sessionIDLast);
            if(sessionIDCurrent.compareTo(sessionIDLast) != 0) { // to avoid storing info of same session more than once
                LogsManager.LogDebug("Exit Reason: " + statusCode_ + " " + status_);
                SharedPreferences.Editor preferencesEditor = pref.edit();
                preferencesEditor.putString("sessionID", sessionIDCurrent);
                preferencesEditor.putInt("code", statusCode_);
                preferencesEditor.putString("label", status_);
                preferencesEditor.commit();
            }
        }
    }

    /**
     * The order matters. The exit status reaches the service and preferences first. Then sensors,
     * audio, the init thread and the device listener are stopped, and only after that is the
     * native session stopped with StopC.
     */
    @Keep
    public synchronized void Terminate()
    {
        // send MQTT msg, exit status
        sendExitStatus();

        // Stop session
        shutdownWorkers();
        StopC(thisC_, sessionStopped);
    }

    /**
     * setPackage limits delivery to receivers in this app's own package. Every intent draws a
     * fresh Weight from random.
     */
    public final Intent createActionIntent(IntentAction action) {
        Intent ret = new Intent(ACTION_CALLBACK);
        ret.setPackage(context.getPackageName());
        ret.putExtra("PID", processId);
        ret.putExtra("Weight", random.nextInt());
        ret.putExtra("Action", action);

        return ret;
    }

    // Called when the config is ready
    private void sendActionConfigAvailable() {
        // Sent from InitThread after the sensors have started and before StartC.
        final Intent intent = createActionIntent(IntentAction.CONFIG_AVAILABLE);
        context.sendBroadcast(intent);
    }

    private void sendActionServerUnavailable() {
        final Intent intent = createActionIntent(IntentAction.CONNECTION_FAILED);
        context.sendBroadcast(intent);
    }

    private void sendActionConfigUnavailable() {
        final Intent intent = createActionIntent(IntentAction.CONFIG_UNAVAILABLE);
        context.sendBroadcast(intent);
    }

    /**
     * Posts the notification and binds the service first, then resets fields and builds the audio
     * and input helpers. Next it creates the native object, which must exist before InitThread
     * passes thisC_ to CreateConfig and StartC. Without a URI, config is an empty Config and no
     * connection is started.
     */
    public CGXSession(final Context context, final Intent intent, long initialRandomSeed)
    {
        LogsManager.LogDebug("CGXSession::CGXSession");

        // start service
        NotificationManagerCompat notificationManager  = NotificationManagerCompat.from(context);
        try {
            // A SecurityException from posting the notification is ignored, so construction goes
            // on.
            notificationManager.notify(1, ServiceCGX.createNotification(context, true).build());
        }
        catch (SecurityException se) {}
        connection = new ServiceBinder();
        Intent serviceIntent = new Intent(context, ServiceCGX.class);
        // With flags 0 bindService does not create the service; the connection completes only if
        // ServiceCGX is running already or is started some other way.
        context.bindService(serviceIntent, connection, 0);

        // Reset all states
        sessionStopped = false;
        mqttExitMsg_ = "";
        status_ = "Apps crashed";
        statusCode_ = -11;

        processId = android.os.Process.myPid();
        random = new Random(initialRandomSeed + processId);

        settingsStore = new ConfigListener(context);

        // Variables to be filled if the intent has URI
        Uri uri = null;
        Bundle extras = null;

        if(intent != null) {
            uri = intent.getData();
            extras = intent.getExtras();
        }

        // Reset attributes
        touchOffsetX = 0;
        touchOffsetY = 0;

        viewOffsetX = 0;
        viewOffsetY = 0;

        stateLock = new ReentrantLock();

        // Reset other states
        config = null;
        initThread = null;
        this.context = context;

        audioUnmuted = true;

        // Create the audio controller
        AudioController audio = new AudioController();
        // Fields are reset and then set, and focusRequest is built only on API 26 and later. muted
        // starts true, so AudioPlayerStarted resumes nothing until the controller is unmuted.
        audio.audioManager = null;
        audio.focusRequest = null;
        audio.lock = null;
        audio.hasFocus = false;
        audio.audioSessionId = 0;
        audio.activePlayers = 0;
        audio.muted = true;
        audio.session = this;
        AudioManager audioManager = audio.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.focusRequest = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes.Builder attributes = new AudioAttributes.Builder();
            attributes.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
            attributes.setUsage(AudioAttributes.USAGE_GAME);
            AudioFocusRequest.Builder focusBuilder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
            focusBuilder.setAcceptsDelayedFocusGain(true);
            focusBuilder.setAudioAttributes(attributes.build());
            // The controller itself receives the focus change callbacks.
            focusBuilder.setOnAudioFocusChangeListener(audio);
            focusBuilder.setWillPauseWhenDucked(true);
            audio.focusRequest = focusBuilder.build();
        }
        audio.lock = new ReentrantLock();
        audio.hasFocus = false;
        audio.audioSessionId = audioManager.generateAudioSessionId();
        audio.activePlayers = 0;
        audioController = audio;

        // Create the input handler and count the connected controllers
        DefaultInputHandler inputs = new DefaultInputHandler();
        inputs.inputManager = null;
        inputs.controllerCount = 0;
        inputs.executor = null;
        inputs.lock = null;
        inputs.pendingTask = null;
        inputs.session = this;
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        inputs.inputManager = inputManager;
        inputs.controllerCount = 0;
        inputs.lock = new ReentrantLock();
        inputs.executor = Executors.newFixedThreadPool(1);
        inputs.controllerCount = 0;
        int[] deviceIds = inputManager.getInputDeviceIds();
        // Only enabled gamepad or joystick devices are counted. isEnabled is checked from API 27
        // and isExternal from API 29, so on older versions built-in controllers are counted too.
        for (int i = 0; i < deviceIds.length; i++) {
            InputDevice device = inputManager.getInputDevice(deviceIds[i]);
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.O_MR1 || device.isEnabled()) {
                int sources = device.getSources();
                if (((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                        || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)
                        && (sdk < Build.VERSION_CODES.Q || device.isExternal())) {
                    LogsManager.LogDebug("Controller found (" + sources + "): " + device.getName());
                    inputs.controllerCount++;
                }
            }
        }
        inputManager.getInputDevice(0);
        // A null handler means callbacks arrive on the calling thread's looper; shutdownWorkers
        // removes the listener.
        inputManager.registerInputDeviceListener(inputs, null);
        // Ages start at -1, and all five touch slots start at state 4 with zero coordinates, the
        // layout handleTouchEvent expects.
        inputs.touchAges = new int[]{-1, -1, -1, -1, -1};
        inputs.touchPoints = new float[]{4.0F, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F};
        // Four pad slots, the same count resetControllerStates walks.
        inputs.pads = new GamepadDevice[]{null, null, null, null};
        inputs.extraPads = new ArrayList<>();
        inputs.padLock = null;
        inputs.timer = null;
        inputs.timerLock = new ReentrantLock();
        inputs.backHeld = false;
        inputs.startHeld = false;
        inputs.mouseX = 0.0F;
        inputs.mouseY = 0.0F;
        inputs.buttons = 0;
        LogsManager.LogDebug("Using default inputs manager");
        inputs.padLock = new ReentrantLock();
        inputs.worker = Executors.newFixedThreadPool(1);
        LogsManager.LogDebug("Using no keyboard default inputs manager");
        inputController = inputs;

        // Get the windowManager
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // The native object is created after every Java helper exists and before InitThread
        // starts.
        thisC_ = ConstructorC(uri != null ? uri.toString() : null);

        if (uri != null) {
            LogsManager.LogDebug("CGXSession::InitializeFromURI");
            if(initThread != null && initThread.isAlive()){
                throw new RuntimeException("CGXSession::InitializeFromURI: Session already started, cannot be initialize again");
            }
            else {
                initThread = new InitThread(uri, extras);
                initThread.start();
            }
        }
        else  {
            LogsManager.LogDebug("CGXSession::InitializeFromBundle");
            if(initThread != null && initThread.isAlive()){
                throw new RuntimeException("CGXSession::InitializeFromBundle: Session already started, cannot be initialize again");
            }
            else {
                // List the bundle entries (not used further)
                if(extras != null) {
                    ArrayList<String> entries = new ArrayList<>();
                    for (String key : extras.keySet()) {
                        entries.add(key + ": " + extras.get(key));
                    }
                }

                // Final initialization
                config = new Config();
            }
        }
    }

    /**
     * getRefreshRate2 is called only when config exists; otherwise the rate is 0 and 16666 is
     * kept. The duration and surface are stored together under stateLock, and surfaceReady is set
     * with them. Any exception returns early without storing the surface, and the finally unlocks
     * only when the lock was actually taken.
     */
    public final void setRenderSurface(Surface surface) {
        ReentrantLock lock = stateLock;
        try {
            if(config != null) {
                config.GetInt(Config.BaseTypeInt.ServerCaptureRate);
            }
            long durationMicros = 16666; // 60Hz
            float Refresh = config != null ? getRefreshRate2(surface) : 0;
            LogsManager.LogDebug("Refresh rate of surface: " + Refresh + " Hz");
            if (Refresh != 0) {
                // A 60 Hz display gives 1000000 / 60 = 16666, which is not below 16666, so 16 is
                // stored. A 120 Hz display gives 8333, so 1 is stored. The 1000 returned when
                // adjustment is disabled also leads to 1.
                long frameMicros = 1000000 / (int)Refresh;
                if (frameMicros >= durationMicros) durationMicros = frameMicros / 1000; // in ms
                else durationMicros = 1;
            }
            LogsManager.LogDebug("Decoder render rate set to " + 1000L/durationMicros + " Hz");

            lock.lock();
            renderTarget.frameDurationMicros = durationMicros;
            renderTarget.surface = surface;
            surfaceReady = true;
        } catch (Exception e) {
            return;
        } finally {
            if (lock.isHeldByCurrentThread()) lock.unlock();
        }
    }

    /**
     * On API 30 and later the surface is first asked for ServerCaptureRate when it is set. Then
     * the rate is 1000 when DisableAdjustRefreshRateToDevice is true, else DisplayRefreshRate from
     * the config, else the default display's rate. A null surface gives 0. config must not be
     * null.
     */
    public final float getRefreshRate2(Surface surface)
    {
        float ret = 0;

        if(surface != null) {
            final Integer increase_frame_rate_by = config.GetInt(Config.BaseTypeInt.ServerCaptureRate);
            if (increase_frame_rate_by != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                LogsManager.LogDebug("Surface set frame rate to " + increase_frame_rate_by);
                surface.setFrameRate(increase_frame_rate_by.intValue(), Surface.FRAME_RATE_COMPATIBILITY_DEFAULT);
            }

            final Boolean disable_adjust_to_device = config.GetBool(Config.BaseTypeBool.DisableAdjustRefreshRateToDevice);
            if (disable_adjust_to_device != null && disable_adjust_to_device) {
                return 1000;
            }

            Float config_refresh_rate = config.GetFloat(Config.BaseTypeFloat.DisplayRefreshRate);
            if (config_refresh_rate != null) {
                return config_refresh_rate;
            }

            ret = windowManager.getDefaultDisplay().getRefreshRate();
        }

        return ret;
    }

    /**
     * Sticks, triggers and buttons are zeroed in every slot holding a pad with player index 0 or
     * more, and each neutral state is sent through the session.
     */
    public final void resetControllerStates()
    {
        for (int i = 0; i < 4; i++) {
            final GamepadDevice pad = inputController.pads[i];
            if (pad != null) {
                CGXSession session = inputController.session;
                if (pad.playerIndex >= 0) {
                    pad.leftX = 0.0F;
                    pad.leftY = 0.0F;
                    pad.rightX = 0.0F;
                    pad.rightY = 0.0F;
                    pad.leftTrigger = 0.0F;
                    pad.rightTrigger = 0.0F;
                    pad.buttons = 0;
                    pad.sendState(session);
                }
            }
        }
    }

    /**
     * The answer is worked out once and cached in virtualPadState, so later config changes or a
     * different loadConfig result are not seen. The first call needs a non-null config. The result
     * is true only when VirtualPadEnabled is true and VirtualPad.loadConfig returns non-null.
     */
    public final boolean hasVirtualPad()
    {
        if(virtualPadState == -1) {
            final Boolean enabled = config.GetBool(Config.BaseTypeBool.VirtualPadEnabled);
            if (enabled == null ? false : enabled.booleanValue()) {
                // Try to load config to see if there is a default config to display
                virtualPadState = VirtualPad.loadConfig(this) != null ? 1 : 0;
            } else {
                virtualPadState = 0;
            }
        }
        return virtualPadState == 1;
    }

    /**
     * Besides sensors, it restores audio: mute follows audioUnmuted or audioMuted, and focus is
     * requested. Listeners are then registered again at their stored rate for slots marked
     * registered, under the same monitor InitThread used.
     */
    public final void startSensors() {
        audioController.setMuted(audioUnmuted || audioMuted);
        audioController.requestFocus();

        SensorUpdateThread sensors = this.sensorController;
        if(sensors != null) {
            synchronized(sensors) {
                for(SensorUpdateThread.SensorSlot slot : sensors.slots) {
                    Sensor sensor = slot.sensor;

                    if (sensor != null) {
                        if (slot.registered) {
                            sensors.sensorManager.registerListener(sensors, sensor, slot.rate);
                        }
                    }
                }
            }
        }
    }
    /**
     * Mutes and releases audio, then unregisters listeners. registered and rate stay set, so
     * startSensors can bring the same sensors back.
     */
    public final void stopSensors() {
        audioController.setMuted(true);
        audioController.release();

        SensorUpdateThread sensors = this.sensorController;
        if(sensors != null) {
            synchronized (sensors) {
                for (SensorUpdateThread.SensorSlot slot : sensors.slots) {
                    Sensor sensor = slot.sensor;

                    if (sensor != null) {
                        if (slot.registered) {
                            SensorManager sensorManager = sensors.sensorManager;

                            sensorManager.unregisterListener(sensors, sensor);
                        }
                    }
                }
            }
        }
    }
    /**
     * Interrupts and joins the sensor thread while holding its monitor, then unregisters each
     * registered slot and resets it to unregistered with rate Integer.MAX_VALUE. After this,
     * startSensors registers nothing.
     */
    public final void shutdownWorkers()
    {
        // Stop sensors
        SensorUpdateThread sensors = this.sensorController;
        if (sensors != null) {

            // Stop the sensors thread
            synchronized (sensors) {
                sensors.interrupt();

                try {
                    sensors.join();
                } catch (InterruptedException e) {
                }

                // release the sensors
                for (SensorUpdateThread.SensorSlot slot : sensors.slots) {
                    Sensor sensor = slot.sensor;

                    if (sensor != null) {
                        if (slot.registered) {
                            SensorManager sensorManager = sensors.sensorManager;
                            sensorManager.unregisterListener(sensors, sensor);
                            slot.registered = false;
                            slot.rate = Integer.MAX_VALUE;
                        }
                    }
                }
                sensors.activeSlot = null;
            }
        }

        // Stop sounds
        audioController.release();

        // The interrupt lets InitThread stop at its next isInterrupted check; join also waits for
        // any native call in progress to return.
        if(initThread != null && initThread.isAlive()) {
            initThread.interrupt();
            try {
                initThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Clear the inputs
        final InputHandler inputController = this.inputController;
        if(inputController != null)
            inputController.inputManager.unregisterInputDeviceListener(inputController);
    }
    /**
     * Needs a non-null config. Returns true only when ClientType is exactly this string, and false
     * when ClientType is missing.
     */
    public final boolean isCloudGamingClient() {
        final String clientType = config.GetString(Config.BaseTypeString.ClientType);
        return clientType != null && clientType.compareTo("AndroidCloudGaming") == 0;
    }

    /**
     * CreateConfig fills the given Config from the URI and returns false on failure, which
     * InitThread treats as config unavailable.
     */
    private native long ConstructorC(String uri);
    private native int StartC(long thisC);
    private native int[] StartSessionBenchC(long thisC, Config config, int pathflags, long codecTime, long connectTime);
    private native void StopC(long thisC, boolean connection_lost);
    private native void DestructorC(long thisC);
    private native void ComputeStopInfos(long thisC, boolean connection_lost);
    private native boolean CreateConfig(long thisC, Config config, String uri, boolean connection_lost);

    public static native void SendMQTTMsg(String host, String topic, boolean usePreKey, String preSharedKey, int port, String user, String pass, String msg);
    public static native String GenerateMQTTExitMsg(String NetworkTag, long timeout_value, int status_code);

    /**
     * These give the last session's statistics file names, relative to the cache path, and read
     * the session ID from such a file. The ID is null when the file cannot be read.
     */
    private static native String LastSessionStatisticsFile();
    private static native String LastSessionDetailedStatisticsFile();
    private static native String LastSessionStatisticsSessionID(String file);

    @Keep
    public static String BuildVersion() {
        return "Java: 2-1.10.34295-240222-1517 240222-1517";
    }
    /**
     * Returns a PublishSFTP with password login for the summary and detailed statistics files, or
     * null when the session ID cannot be read. A null pathCache falls back to Config.CachePath.
     */
    @Keep
    public static PublishSFTP PublishSFTPLastSessionStats(Context context, String server, int port, String user, String password, String pathCache, String PathFolderRoot)
    {
        // Get the cache path
        if(pathCache == null) pathCache = Config.CachePath(context);

        // Get the statistics file path
        String statisticsFile = LastSessionStatisticsFile();
        String SessionID = LastSessionStatisticsSessionID(pathCache + "/" + statisticsFile);
        // If the file could not be read, exit
        if(SessionID == null) return null;
        // Add the detailed logs
        String[] localFiles = {pathCache + "/" + statisticsFile, pathCache + "/" + LastSessionDetailedStatisticsFile()};
        // For example, root /stats and session abc give /stats/abc and /stats/abc_detailed, in the
        // same order as localFiles.
        String[] remoteDestPath = {PathFolderRoot + "/" + SessionID, PathFolderRoot + "/" + SessionID + "_detailed"};

        return new PublishSFTP(server, port, user, password, localFiles, remoteDestPath);
    }
    /**
     * Works like the password overload, but logs in with a private key and its passphrase.
     */
    @Keep
    public static PublishSFTP PublishSFTPLastSessionStats(Context context, String server, int port, String user,  byte privateKey[], String privateKeyPassword, String pathCache, String PathFolderRoot)
    {
        // Get the cache path
        if(pathCache == null) pathCache = Config.CachePath(context);

        // Get the statistics file path
        String statisticsFile = LastSessionStatisticsFile();
        String SessionID = LastSessionStatisticsSessionID(pathCache + "/" + statisticsFile);
        // If the file could not be read, exit
        if(SessionID == null) return null;
        // Add the detailed logs
        String[] localFiles = {pathCache + "/" + statisticsFile, pathCache + "/" + LastSessionDetailedStatisticsFile()};
        String[] remoteDestPath = {PathFolderRoot + "/" + SessionID, PathFolderRoot + "/" + SessionID + "_detailed"};

        return new PublishSFTP(server, port, user, privateKey, privateKeyPassword, localFiles, remoteDestPath);
    }

    /**
     * Reads and then clears the stored status, so a second call returns -10 and "Never started"
     * until sendExitStatus stores a new one. Clearing also removes the sessionID that
     * sendExitStatus compares against.
     */
    @Keep
    public static Pair<Integer, String> LastExitStatus(Context context)
    {
        // Get the reason of the crash if the session crashed
        SharedPreferences pref = context.getSharedPreferences("exitreason", Context.MODE_PRIVATE);
        int code = pref.getInt("code", -10);
        String status = pref.getString("label", "Never started");
        // clear all data
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();

        return new Pair<Integer, String>(Integer.valueOf(code), status);
    }

}
