/*
 * Reads a SetPlaybackRateReqData from a SafeParcel using the layout that class writes: the Bundle
 * at field 1, rate at 2 and resumePosition at 3. Other ids are skipped, and a missing rate or
 * resumePosition stays null.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SetPlaybackRateReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    Double rate = null;
    Double resumePosition = null;
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      // The char cast keeps the low 16 bits of the header int, which the case labels match as the
      // field id.
      switch((char)field) {
        case 1:
          b = SafeParcelReader.createBundle(parcel, field);
          break;
        case 2:
          rate = SafeParcelReader.readDoubleObject(parcel, field);
          break;
        case 3:
          resumePosition = SafeParcelReader.readDoubleObject(parcel, field);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, p);
    return new SetPlaybackRateReqData(new MediaRequestBase(b), rate, resumePosition);
  }

  @Override
  public final Object[] newArray(int p) {
    return new SetPlaybackRateReqData[p];
  }
}
