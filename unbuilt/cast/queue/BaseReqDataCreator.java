/*
 * Reads a BaseReqData from a SafeParcel. It walks the field headers up to the object's end, keeps
 * the Bundle stored as field 2 and skips any other field id. It then hands that Bundle to
 * BaseReqData's Bundle constructor.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BaseReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      // The cast keeps the low 16 bits of the header int, and the case labels compare those bits
      // as the field id.
      switch((char)field) {
        case 2:
          b = SafeParcelReader.createBundle(parcel, field);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, p);
    return new BaseReqData(b);
  }

  @Override
  public final Object[] newArray(int p) {
    return new BaseReqData[p];
  }
}
