/*
 * Wraps a MediaRequestBase so it can cross a Binder boundary as a SafeParcelable. writeToParcel
 * turns the base into a Bundle and writes it as field 2. BaseReqDataCreator reads that Bundle back
 * and rebuilds the base through MediaRequestBase's Bundle constructor. The request id and handler
 * getters delegate to the base.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.m7_2;

import app.ui.units.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BaseReqData extends AbstractSafeParcelable implements MediaRequestData {
  public static final Parcelable.Creator<BaseReqData> CREATOR = new BaseReqDataCreator();

  public final MediaRequestBase base;
  public Bundle bundle;

  public BaseReqData(MediaRequestBase base) {
    this.base = base;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The Bundle is rebuilt on every write, so the parcel reflects the base's current requestId
    // and defaultHandler, neither of which is final.
    bundle = base.toBundle();
    int p = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeBundle(out, 2, bundle);
    ParcelWriter.finishObjectHeader(out, p);
  }

  public BaseReqData(Bundle b) {
    this(new MediaRequestBase(b));
  }

  @Override
  public final long getRequestId() {
    return base.requestId;
  }

  @Override
  public final m7_2 getDefaultHandler() {
    return base.defaultHandler;
  }
}
