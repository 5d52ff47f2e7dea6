/*
 * Rebuilds a DeviceStatus from safe-parcel data and creates DeviceStatus arrays. Fields are read
 * in a loop up to the end position given by the object header, then passed to the constructor.
 */
package cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import cast.ApplicationInfo;
import cast.ApplicationMetadata;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readBufferLoadPos = SafeParcelReader.validateObjectHeader(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        ApplicationMetadata applicationMetadata = null;
        ApplicationInfo applicationInfo = null;
        boolean z = false;
        int i = 0;
        int i2 = 0;
        // Fields may arrive in any order. A field id seen twice keeps the last value, and an
        // absent field keeps its default of 0, false or null.
        while (parcel.dataPosition() < readBufferLoadPos) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field id, so a header of
            // 0x00080005 selects field 5.
            switch ((char) header) {
                case 2:
                    d = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    applicationMetadata = SafeParcelReader.createParcelable(parcel, header, ApplicationMetadata.CREATOR);
                    break;
                case 6:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    applicationInfo = SafeParcelReader.createParcelable(parcel, header, ApplicationInfo.CREATOR);
                    break;
                case '\b':
                    d2 = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, not rejected, so data with extra fields still
                    // decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readBufferLoadPos);
        return new DeviceStatus(d, z, i, applicationMetadata, i2, applicationInfo, d2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DeviceStatus[i];
    }
}
