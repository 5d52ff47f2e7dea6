/*
 * Tells a PlayerController when an A2DP output appears or the last one goes away, using
 * AudioManager device callbacks on API 23 and later. The constructor checks the current outputs
 * (getDevices(2) asks for output devices), reports only true, then registers itself. close
 * unregisters it and drops both references. The player is held weakly, so callbacks do nothing
 * once it is collected, and exceptions inside callbacks are swallowed.
 */
package com.telvanex.voplayer;

import android.annotation.TargetApi;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;

import java.lang.ref.WeakReference;

@TargetApi(23)
public final class AudioDeviceMonitor extends AudioDeviceCallback implements AutoCloseable {
    /**
     * Weak, so this registered callback does not keep the player alive.
     */
    public WeakReference<PlayerController> audioCallbackTarget = null;
    public AudioManager audioManager = null;

    public AudioDeviceMonitor(PlayerController player, AudioManager audioManager) {
        this.audioCallbackTarget = new WeakReference<>(player);
        this.audioManager = audioManager;
        if(hasAnyDevice(audioManager.getDevices(2))) {
            player.setAudioDeviceConnected(true);
        }

        this.audioManager.registerAudioDeviceCallback(this, (Handler)null);
    }

    // True if any of the devices is of type 8 (Bluetooth A2DP)
    public static boolean hasAnyDevice(AudioDeviceInfo[] devices) {
        boolean found = false;

        // Scans the whole array; an empty array gives false.
        for(AudioDeviceInfo device : devices) {
            found = found || 8 == device.getType();
        }

        return found;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        try {
            super.onAudioDevicesAdded(addedDevices);
            PlayerController player = this.audioCallbackTarget.get();
            // Any A2DP device among those added reports true again, even if one was already
            // connected.
            if(null != player && hasAnyDevice(addedDevices)) {
                player.setAudioDeviceConnected(true);
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        try {
            super.onAudioDevicesRemoved(removedDevices);
            PlayerController player = this.audioCallbackTarget.get();
            // Removing an A2DP device reports false only when no other one is still connected.
            if(null != player && hasAnyDevice(removedDevices) && !hasAnyDevice(this.audioManager.getDevices(2))) {
                player.setAudioDeviceConnected(false);
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public final void close() throws Exception {
        // After close, audioManager is null, so a second close throws and the object must not be
        // reused.
        this.audioManager.unregisterAudioDeviceCallback(this);
        this.audioManager = null;
        this.audioCallbackTarget = null;
    }
}
