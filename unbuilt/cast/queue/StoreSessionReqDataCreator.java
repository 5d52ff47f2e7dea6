/*
 * Builds a ParentalControlManager from a SafeParcel holding two Bundles. Field 2 carries the
 * MediaRequestBase. Field 3 carries extra data: a serializable map under
 * "targetDeviceCapabilities" and an optional binder under "storeSessionDefaultHandler". After the
 * loop it rebuilds the base, extracts the map and turns the binder into an interface before
 * calling the constructor.
 */
package cast.queue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.t7_2;
import com.google.android.gms.internal.cast_tv.u7_2;
import com.google.android.gms.internal.cast_tv.v7_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator (de-serializer) for creating {@link ParentalControlManager} from the parcel.
 */
public final class StoreSessionReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    Bundle baseBundle = null;
    Bundle extraDataBundle = null;
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      switch((char)field) {
        case 2:
          baseBundle = SafeParcelReader.createBundle(parcel, field);
          break;
        case 3:
          extraDataBundle = SafeParcelReader.createBundle(parcel, field);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, p);
    MediaRequestBase mediaRequestBase = new MediaRequestBase(baseBundle);
    Serializable o = extraDataBundle.getSerializable("targetDeviceCapabilities");
    // A value that is missing or is not a Map is replaced by an empty HashMap, so the constructor
    // always receives a non-null map.
    Map targetDeviceCapabilities = o instanceof Map ? (Map) o : new HashMap<>();
    // The handler stays null when the extra Bundle has no binder under that key.
    v7_2 storeSessionDefaultHandler = null;
    IBinder iBinder = extraDataBundle.getBinder("storeSessionDefaultHandler");
    if (iBinder != null) {
      int ignored = u7_2.c;
      // Use the in-process handler when available, otherwise wrap the binder in a proxy.
      IInterface local = iBinder.queryLocalInterface("com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler");
      storeSessionDefaultHandler = local instanceof v7_2 ? (v7_2) local
          : new t7_2(iBinder, "com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler");
    }

    return new ParentalControlManager(
            mediaRequestBase, targetDeviceCapabilities, storeSessionDefaultHandler);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ParentalControlManager[size];
  }
}
