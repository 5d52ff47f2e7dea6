package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class SetPlaybackRateReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = ParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    Double rate = null;
    Double resumePosition = null;
    // Reads until the object's end position. Unknown ids are skipped.
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      switch((char)field) {
        // The bundle is field 1 here, matching SetPlaybackRateReqData.writeToParcel.
        case 1:
          b = ParcelReader.createBundle(parcel, field);
          break;
        case 2:
          rate = ParcelReader.readDoubleObject(parcel, field);
          break;
        case 3:
          resumePosition = ParcelReader.readDoubleObject(parcel, field);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, field);
      }
    }

    ParcelReader.ensureAtEnd(parcel, p);
    // If a field is absent, rate and resumePosition stay null.
    return new SetPlaybackRateReqData(new MediaRequestBase(b), rate, resumePosition);
  }

  @Override
  public final Object[] newArray(int p) {
    return new SetPlaybackRateReqData[p];
  }
}
