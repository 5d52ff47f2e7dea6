/*
 * A parcelable request to change the playback rate, carrying a MediaRequestBase plus optional rate
 * and resumePosition doubles. Its fields start at 1: the base's Bundle is field 1, rate is field 2
 * and resumePosition is field 3, matching SetPlaybackRateReqDataCreator.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.m7_2;

import app.ui.units.ParcelWriter;
import common.CastThreadChecks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SetPlaybackRateReqData extends AbstractSafeParcelable implements MediaRequestData {

  public static final Parcelable.Creator<SetPlaybackRateReqData> CREATOR;

  public Bundle bundle;
  public final MediaRequestBase mediaRequestBase;
  /**
   * These fields are not final, so they can be changed after construction and the next write sends
   * the new values.
   */
  public Double rate;
  public Double resumePosition;

  static {
    // This check runs during class initialization before CREATOR is assigned. If it threw, the
    // class would fail to load and no CREATOR would exist.
    CastThreadChecks.checkNotEmpty("SetPlbkRateReq", "The log tag cannot be null or empty.");
    CREATOR = new SetPlaybackRateReqDataCreator();
  }

  public SetPlaybackRateReqData(
      MediaRequestBase mediaRequestBase,
      Double rate,
      Double resumePosition) {
    this.mediaRequestBase = mediaRequestBase;
    this.rate = rate;
    this.resumePosition = resumePosition;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    bundle = mediaRequestBase.toBundle();
    int start = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeBundle(out, 1, bundle);
    ParcelWriter.writeDoubleObject(out, 2, rate);
    ParcelWriter.writeDoubleObject(out, 3, resumePosition);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public final long getRequestId() {
    return mediaRequestBase.requestId;
  }

  @Override
  public final m7_2 getDefaultHandler() {
    return mediaRequestBase.defaultHandler;
  }
}
