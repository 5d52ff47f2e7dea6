/*
 * Holds the values shared by the queue media requests: a request id, optional custom JSON data and
 * an optional defaultHandler. It can be built directly, from JSON through fromJson, or from a
 * Bundle. toBundle produces the Bundle form that the request classes write into their parcels, and
 * the Bundle constructor reverses it on the reading side.
 */
package cast.queue;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast_tv.l7;
import com.google.android.gms.internal.cast_tv.m7_2;
import com.google.android.gms.internal.cast_tv.q6_2;

import org.json.JSONObject;

import cast.internal.JsonParser;

public final class MediaRequestBase implements MediaRequestData {

  public long requestId;
  public final JSONObject customData;
  public m7_2 defaultHandler;

  public MediaRequestBase(
      long requestId,
      JSONObject customData,
      m7_2 defaultHandler) {
    this.requestId = requestId;
    this.customData = customData;
    this.defaultHandler = defaultHandler;
  }

  /** Constructs the mediaRequestBase object by parsing the JSONObject. */
  public static MediaRequestBase fromJson(
          JSONObject json) {
    // optLong gives 0 when "requestId" is missing, and optJSONObject gives null when "customData"
    // is missing or is not an object; the JSON path never supplies a handler.
    long requestId = json.optLong("requestId");
    JSONObject customData = json.optJSONObject("customData");
    return new MediaRequestBase(requestId, customData, null);
  }

  @TargetApi(21)
  public final Bundle toBundle() {
    Bundle b = new Bundle();
    b.putLong("requestId", requestId);
    // Optional entries are left out rather than stored as null. For example, requestId 7 with no
    // customData and no handler yields a Bundle holding only requestId=7.
    if (customData != null) {
      b.putString("customData", customData.toString());
    }

    if (defaultHandler != null) {
      // The handler travels as its IBinder, which the Bundle constructor turns back into an
      // interface.
      b.putBinder("defaultHandler", defaultHandler.asBinder());
    }

    return b;
  }

  @Override
  public final m7_2 getDefaultHandler() {
    return defaultHandler;
  }

  @Override
  public final long getRequestId() {
    return requestId;
  }

  public MediaRequestBase(Bundle b) {
    long requestId = b.getLong("requestId");
    JSONObject customData = JsonParser.parse(b.getString("customData"));

    m7_2 defaultHandler = null;
    IBinder iBinder = b.getBinder("defaultHandler");
    if (iBinder != null) {
      int ignored = l7.c;
      // Use the in-process handler when available, otherwise wrap the binder in a proxy.
      IInterface local = iBinder.queryLocalInterface("com.google.android.gms.cast.tv.media.internal.IDefaultCommandHandler");
      defaultHandler = local instanceof m7_2 ? (m7_2) local
          : new q6_2(iBinder, "com.google.android.gms.cast.tv.media.internal.IDefaultCommandHandler");
    }

    this.requestId = requestId;
    this.customData = customData;
    this.defaultHandler = defaultHandler;
  }
}
