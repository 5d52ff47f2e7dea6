/*
 * Builds a device-tagged URL from a base URL. It parses the base and appends device and app
 * details from the shared DeviceSession as query parameters. It then appends any UTM key/value
 * pairs carried in the extras bundle. A null base URL is logged and yields null instead of a URL.
 */
package app.diamond;

import android.net.Uri;
import android.os.Bundle;

import app.events.Logger2;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;

public final class AuthUrlBuilder {
    public final String buildUrl(DeviceSession session, String baseUrl, Bundle extras) {
        // A null baseUrl leaves base null, which skips straight to the log call and the null
        // return at the end.
        Uri base = baseUrl != null ? Uri.parse(baseUrl) : null;
        if (base != null) {
            Uri.Builder builder = base.buildUpon();

            // The session argument is replaced here, so every value below comes from the holder's
            // shared instance.
            session = DeviceSession.holder.getInstance();
            String deviceName = session.deviceName;

            boolean needsFallback;
            // Both a null and a zero-length device name count as missing, and either one falls
            // back to the brand and model string.
            if (deviceName != null && deviceName.length() != 0) {
                needsFallback = false;
            } else {
                needsFallback = true;
            }

            if (needsFallback) {
                deviceName = session.getBrandModel();
            }

            String modelString = session.getManufacturerModel();
            String deviceType = session.deviceType;
            String osVersion = session.getOsVersion();
            String versionString = session.getVersionString();

            // appendQueryParameter encodes each value and returns the same builder, so uriBuilder
            // and builder are one object. These parameters therefore stay in this order, ahead of
            // any UTM pairs.
            Uri.Builder uriBuilder = builder.appendQueryParameter("deviceid", session.androidId);
            uriBuilder = uriBuilder.appendQueryParameter("devicename", deviceName);
            uriBuilder = uriBuilder.appendQueryParameter("devicemodel", modelString);
            uriBuilder = uriBuilder.appendQueryParameter("deviceos", deviceType);
            uriBuilder = uriBuilder.appendQueryParameter("deviceosversion", osVersion);
            uriBuilder = uriBuilder.appendQueryParameter("appversion", versionString);

            uriBuilder.appendQueryParameter("", "true");

            if (extras != null) {
                String utmString = extras.getString("com.alrelio.auth.model.auth_result_utm");
                if (utmString != null) {
                    char[] delimiters = new char[]{};
                    List<String> pairs = StringsKt.split(utmString, delimiters, false, 0);

                    Iterator it = pairs.iterator();
                    while (true) {
                        boolean hasNext = it.hasNext();

                        if (!hasNext) {
                            break;
                        }

                        String pair = (String) it.next();
                        char[] delim = new char[]{};
                        List<String> kv = StringsKt.split(pair, delim, false, 0);

                        // Only pieces that split into at least two parts are used. A piece with
                        // one part is dropped, and any parts after the second are ignored.
                        if (kv.size() >= 2) {
                            // Key and value are decoded first because appendQueryParameter encodes
                            // them again. An already escaped "%20" becomes a space and is written
                            // back as "%20" rather than "%2520".
                            String key = Uri.decode(kv.get(0));
                            String value = Uri.decode(kv.get(1));
                            builder.appendQueryParameter(key, value);
                        }
                    }
                }
            }

            Uri result = builder.build();
            return result.toString();
        }

        Logger2.INSTANCE.log("Missing base URL");

        return null;
    }
}
