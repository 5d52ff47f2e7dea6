/*
 * A parcelable request aimed at a MediaTarget, paired with a MediaRequestBase. writeToParcel
 * stores the base's Bundle at field 2 and the target as a nested parcelable at field 3. Equality
 * and hashing look only at the target and the base's customData, not at the request id or the
 * handler.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.m7_2;

import java.util.Arrays;

import app.ui.units.ParcelWriter;
import common.ObjectUtils;
import jsonutil.JsonEquality;
import media.MediaTarget;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class TargetedReqData extends AbstractSafeParcelable implements MediaRequestData {

  public static final Parcelable.Creator<TargetedReqData> CREATOR = new TargetedReqDataCreator();

  public Bundle bundle;
  public final MediaRequestBase mediaRequestBase;
  public final MediaTarget target;

  public TargetedReqData(
      MediaRequestBase mediaRequestBase,
      MediaTarget target) {
    this.mediaRequestBase = mediaRequestBase;
    this.target = target;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof TargetedReqData)) {
      return false;
    }

    TargetedReqData that = (TargetedReqData) o;

    // The JSON objects are compared through JsonEquality, because JSONObject's own equals only
    // checks identity.
    if (!JsonEquality.areEqual(mediaRequestBase.customData, that.mediaRequestBase.customData)) {
      return false;
    }

    return ObjectUtils.equal(target, that.target);
  }

  @Override
  public final int hashCode() {
    // String.valueOf turns a null customData into "null". So two requests with null customData and
    // equal targets both hash as Arrays.hashCode of {target, "null"}.
    String customData = String.valueOf(mediaRequestBase.customData);
    return Arrays.hashCode(new Object[]{target, customData});
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    bundle = mediaRequestBase.toBundle();
    int start = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeBundle(out, 2, bundle);
    // flags is passed through so the target's own write can honour the caller's parcel flags.
    ParcelWriter.writeParcelable(out, 3, target, flags);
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
