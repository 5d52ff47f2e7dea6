package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class QueueSeekReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = ParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    // itemIndex is a primitive, so a missing field 3 leaves it at 0. currentTime and resumeState
    // stay null instead.
    int itemIndex = 0;
    Long currentTime = null;
    Long resumeState = null;
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      // The switch uses the low 16 bits of the header int as the field id. Unknown ids are
      // skipped.
      switch((char)field) {
        case 2:
          b = ParcelReader.createBundle(parcel, field);
          break;
        case 3:
          itemIndex = ParcelReader.readInt(parcel, field);
          break;
        case 4:
          currentTime = ParcelReader.readLongObject(parcel, field);
          break;
        case 5:
          resumeState = ParcelReader.readLongObject(parcel, field);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, field);
      }
    }

    ParcelReader.ensureAtEnd(parcel, p);
    // MediaRequestBase reads the field 2 bundle directly, so that field must be present.
    return new QueueSeekReqData(new MediaRequestBase(b), itemIndex, currentTime, resumeState);
  }

  @Override
  public final Object[] newArray(int p) {
    return new QueueSeekReqData[p];
  }
}
