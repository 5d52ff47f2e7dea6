/*
 * Static one-line wrappers over single platform calls: a media-images permission check on an
 * Activity, routing an AudioTrack to a preferred device, capping StaticLayout lines, and sizing a
 * ViewStructure.
 */
package android.support.v4.media;

import android.app.Activity;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.text.StaticLayout;
import android.view.ViewStructure;

public final class a_2 {
    public static int a(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static void f(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }

    public static void h(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void i(ViewStructure viewStructure, int i, int i2, int i3, int i4) {
        // Scroll offsets are fixed at 0, so i3 and i4 become the width and height.
        viewStructure.setDimens(i, i2, 0, 0, i3, i4);
    }
}
