/*
 * Keeps the A2DP profile proxy that the Bluetooth service connection hands over, and clears it on
 * disconnect. Events for other profiles are ignored, so a2dp stays null until A2DP connects and
 * callers must check it for null.
 */
package net.jalvovia;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;

public final class A2dpServiceListener implements BluetoothProfile.ServiceListener {
    public BluetoothA2dp a2dp;

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == BluetoothProfile.A2DP) {
            this.a2dp = (BluetoothA2dp) proxy;
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        if (profile == BluetoothProfile.A2DP) {
            this.a2dp = null;
        }
    }
}
