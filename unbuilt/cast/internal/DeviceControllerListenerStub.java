/*
 * Decodes incoming Binder transactions for the device controller listener and sends each one to
 * the matching listener method, leaving the handling to subclasses. The constructor registers the
 * interface descriptor with the superclass. q maps transaction codes 1 to 15 to callbacks, reading
 * the arguments from the parcel in the order the sender wrote them. Codes outside that range
 * return false.
 */
package cast.internal;

import android.os.Parcel;
import android.os.RemoteException;

import cast.ApplicationMetadata;
import com.google.android.gms.internal.cast.v0_2;

public abstract class DeviceControllerListenerStub extends com.google.android.gms.internal.cast.g0_2 implements DeviceControllerListener {
    public DeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override
    public final boolean q(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // Within each case the reads must follow the sender's write order exactly, because Parcel
        // values are positional and reordering them shifts every later value. v0_2.b is called
        // after the last read and before the callback runs.
        switch (i) {
            case 1:
                int readInt4 = parcel.readInt();
                v0_2.b(parcel);
                onDisconnectReason(readInt4);
                return true;
            case 2:
                ApplicationMetadata applicationMetadata = (ApplicationMetadata) v0_2.a(parcel, ApplicationMetadata.CREATOR);
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                // Booleans travel as ints, so any nonzero value, such as 2, becomes true and only
                // 0 becomes false.
                boolean readBoolean = parcel.readInt() != 0;
                v0_2.b(parcel);
                onApplicationConnected(applicationMetadata, readString, readString2, readBoolean);
                return true;
            case 3:
                int readInt3 = parcel.readInt();
                v0_2.b(parcel);
                onApplicationLaunched(readInt3);
                return true;
            // Code 4 ends in onDisconnected rather than onDisconnectReason; code 1 is the one that
            // calls onDisconnectReason.
            case 4:
                // The transaction's fields are read but not passed on.
                parcel.readString();
                parcel.readDouble();
                int i2 = v0_2.a;
                parcel.readInt();
                v0_2.b(parcel);
                onDisconnected();
                return true;
            case 5:
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                v0_2.b(parcel);
                onApplicationInfoReceived(readString3, readString4);
                return true;
            case 6:
                String readString5 = parcel.readString();
                byte[] createByteArray = parcel.createByteArray();
                v0_2.b(parcel);
                onMessageReceived(readString5, createByteArray);
                return true;
            case 7:
                int readInt2 = parcel.readInt();
                v0_2.b(parcel);
                onVolumeChanged(readInt2);
                return true;
            case 8:
                int readInt5 = parcel.readInt();
                v0_2.b(parcel);
                onErrorReceived(readInt5);
                return true;
            case 9:
                int readInt6 = parcel.readInt();
                v0_2.b(parcel);
                onApplicationStopped(readInt6);
                return true;
            // The leading string is read only to move past it, and the long and int are passed in
            // swapped order: the int becomes the first argument of onRequestCompleted and the long
            // the second.
            case 10:
                parcel.readString();
                long readLong = parcel.readLong();
                int readInt7 = parcel.readInt();
                v0_2.b(parcel);
                onRequestCompleted(readInt7, readLong);
                return true;
            // As in code 10, the leading string is skipped and only the long reaches the listener.
            case 11:
                parcel.readString();
                long readLong2 = parcel.readLong();
                v0_2.b(parcel);
                onSequenceAcknowledged(readLong2);
                return true;
            case 12:
                DeviceInfo deviceInfo = (DeviceInfo) v0_2.a(parcel, DeviceInfo.CREATOR);
                v0_2.b(parcel);
                onDeviceInfoReceived(deviceInfo);
                return true;
            case 13:
                DeviceStatus deviceStatus = (DeviceStatus) v0_2.a(parcel, DeviceStatus.CREATOR);
                v0_2.b(parcel);
                onStatusUpdated(deviceStatus);
                return true;
            case 14:
                int readInt8 = parcel.readInt();
                v0_2.b(parcel);
                onActiveInputChanged(readInt8);
                return true;
            case 15:
                int readInt9 = parcel.readInt();
                v0_2.b(parcel);
                onMuteChanged(readInt9);
                return true;
            default:
                return false;
        }
    }
}
