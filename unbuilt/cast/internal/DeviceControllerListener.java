/*
 * Callback contract for events from a cast device controller over Binder: connection and
 * disconnection, application launch, stop and info, incoming messages as a string plus byte array,
 * volume, mute and active-input changes, errors, request completion, sequence acknowledgement, and
 * device info and status updates. Each method can throw RemoteException because it is meant to be
 * called across processes.
 */
package cast.internal;

import android.os.IInterface;
import android.os.RemoteException;

import cast.ApplicationMetadata;

public interface DeviceControllerListener extends IInterface {
    void onActiveInputChanged(int i) throws RemoteException;

    void onApplicationConnected(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) throws RemoteException;

    void onApplicationInfoReceived(String str, String str2) throws RemoteException;

    void onApplicationLaunched(int i) throws RemoteException;

    void onApplicationStopped(int i) throws RemoteException;

    void onDeviceInfoReceived(DeviceInfo deviceInfo) throws RemoteException;

    void onDisconnectReason(int i) throws RemoteException;

    void onDisconnected() throws RemoteException;

    void onErrorReceived(int i) throws RemoteException;

    void onMessageReceived(String str, byte[] bArr) throws RemoteException;

    void onMuteChanged(int i) throws RemoteException;

    void onRequestCompleted(int i, long j) throws RemoteException;

    void onSequenceAcknowledged(long j) throws RemoteException;

    void onStatusUpdated(DeviceStatus deviceStatus) throws RemoteException;

    void onVolumeChanged(int i) throws RemoteException;
}
