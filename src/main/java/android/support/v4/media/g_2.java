/*
 * Thin static bridges to platform and Firebase calls: building an Icon from bytes, looking up the
 * Vibrator and NotificationManager system services, setting a media URI, building a StaticLayout
 * and marking a view structure focusable.
 */
package android.support.v4.media;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Vibrator;
import android.text.StaticLayout;
import android.view.ViewStructure;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class g_2 {
    public static Icon f(int i, byte[] bArr) {
        // Uses the first i bytes of bArr from offset 0, so i must not exceed bArr.length.
        return Icon.createWithData(bArr, 0, i);
    }

    public static Object g(Context context) {
        // Returned as Object for the caller to cast, and the lookup can give null when the service
        // is absent.
        return context.getSystemService(Vibrator.class);
    }

    public static Object h(FirebaseMessagingService firebaseMessagingService) {
        return firebaseMessagingService.getSystemService(NotificationManager.class);
    }

    public static void j(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void k(StaticLayout.Builder builder) {
        builder.build();
    }

    public static void l(ViewStructure viewStructure) {
        viewStructure.setFocusable(true);
    }
}
