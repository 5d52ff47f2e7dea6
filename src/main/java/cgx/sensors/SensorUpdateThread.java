/*
 * Collects Android sensor readings on listener callbacks and forwards them in batches to a
 * CGXSession from its own thread. registerSensor attaches a slot's sensor to the SensorManager at
 * a rate. onSensorChanged copies each event into its slot and releases the semaphore once enough
 * time has passed. run waits on that semaphore, packs every registered slot that has values into
 * one float array, and sends it. The slot values are shared between the callbacks and the loop and
 * guarded by this object's monitor. sensorManager, cgxSession, slots and semaphore must be set
 * before sensors are registered or the thread starts.
 */
package cgx.sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.melbero.cgxlib.CGXSession;
import com.melbero.logs.LogsManager;

import java.util.concurrent.Semaphore;

public final class SensorUpdateThread extends Thread implements SensorEventListener {
    public SensorManager sensorManager;
    public CGXSession cgxSession;
    public SensorSlot activeSlot;
    public SensorSlot[] slots;
    public long lastUpdateTime = 0;
    public Semaphore semaphore;

    /**
     * typeId indexes slots directly, so it must be within the array. An existing registration is
     * removed first, so the new rate replaces it rather than adding a second listener.
     */
    public final synchronized void registerSensor(int typeId, int rate) {
        SensorSlot slot = slots[typeId];
        if (slot.sensor == null)
            return;
        if (slot.registered) {
            sensorManager.unregisterListener(this, slot.sensor);
            slot.registered = false;
        }
        if (sensorManager.registerListener(this, slot.sensor, rate)) {
            slot.registered = true;
            slot.rate = rate;
            LogsManager.LogInfo("Sensor " + typeId + " registered at " + rate);
        }
        // activeSlot changes only when none is set or the new rate is lower than the active one's,
        // so the lowest rate value sets the release pace.
        if (slot.registered && (activeSlot == null || activeSlot.rate > rate)) {
            activeSlot = slot;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public final void onSensorChanged(SensorEvent sensorevent) {
        // Every slot is checked without stopping at the first match, so two slots that hold the
        // same Sensor both receive the reading.
        for (SensorSlot slot : slots) {
            if (slot.sensor == sensorevent.sensor) {
                synchronized (SensorUpdateThread.this) {
                    // The array is copied under the monitor, so run never reads the event's own
                    // array or a half-written slot.
                    slot.values = sensorevent.values.clone();
                }
                long time = System.currentTimeMillis();
                // Elapsed milliseconds times 1000 gives microseconds, compared with
                // activeSlot.rate. With rate 20000, an event 21 ms after the last release gives
                // 21000 > 20000 and releases. An event after 15 ms does not. activeSlot must
                // already be set.
                if ((time - lastUpdateTime) * 1000 > activeSlot.rate) {
                    lastUpdateTime = time;
                    // Each release allows one packing pass in run, and releases that arrive while
                    // run is busy add up.
                    semaphore.release();
                }
            }
        }
    }

    @Override
    public final void run() {
        try {
            // The buffer holds eleven four-float records and is reused on every pass.
            float values[] = new float[11 * 4];
            while (!isInterrupted()) {
                semaphore.acquire();
                int correctSize = 0;
                synchronized (SensorUpdateThread.this) {
                    // Each active sensor takes four entries: its index followed by up to three values.
                    for (int i = 0; i < slots.length; i++) {
                        SensorSlot slot = slots[i];
                        if (slot.registered && slot.values != null) {
                            values[correctSize] = i;
                            // Default falls through to case 3, so longer arrays send only their
                            // first three values. Shorter arrays leave the rest of their record
                            // unchanged from earlier passes.
                            switch (slot.values.length) {
                                default:
                                case 3:
                                    values[correctSize + 1] = slot.values[0];
                                    values[correctSize + 2] = slot.values[1];
                                    values[correctSize + 3] = slot.values[2];
                                    break;
                                case 2:
                                    values[correctSize + 1] = slot.values[0];
                                    values[correctSize + 2] = slot.values[1];
                                    break;
                                case 1:
                                    values[correctSize + 1] = slot.values[0];
                                    break;
                            }
                            // A record always takes four floats. For example, if the second active
                            // slot has index 5, it writes 5 at position 4 and its values at
                            // positions 5 to 7.
                            correctSize += 4;
                        }
                    }
                }
                // correctSize counts the floats filled and is always a multiple of four. Nothing
                // is sent until some registered slot has a reading.
                if (correctSize > 0) {
                    cgxSession.UpdateSensors(values, correctSize);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Per-sensor state: values stays null until the first event arrives, and rate holds the last
     * successful registration rate.
     */
    public static final class SensorSlot {
        public Sensor sensor;
        public boolean registered;
        public int rate;
        public float[] values;
    }
}
