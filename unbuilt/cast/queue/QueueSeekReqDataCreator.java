/*
 * Reads a SafeParcel into a QueueSeekReqData. The Bundle at field 2 becomes a MediaRequestBase,
 * field 3 is an item index, and fields 4 and 5 are optional long values named currentTime and
 * resumeState. Other field ids are skipped, and the end position is checked after the loop.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueSeekReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    // itemIndex is a plain int, so a parcel without field 3 gives index 0, which cannot be told
    // apart from an explicit 0; the two Long fields stay null instead.
    int itemIndex = 0;
    Long currentTime = null;
    Long resumeState = null;
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      switch((char)field) {
        case 2:
          b = SafeParcelReader.createBundle(parcel, field);
          break;
        case 3:
          itemIndex = SafeParcelReader.readInt(parcel, field);
          break;
        case 4:
          currentTime = SafeParcelReader.readLongObject(parcel, field);
          break;
        case 5:
          resumeState = SafeParcelReader.readLongObject(parcel, field);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, p);
    return new QueueSeekReqData(new MediaRequestBase(b), itemIndex, currentTime, resumeState);
  }

  @Override
  public final Object[] newArray(int p) {
    return new QueueSeekReqData[p];
  }
}
