package host;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.pm.PackageManager;
import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The system's picture-in-picture (robolectric.properties): it keeps the PiP parameters each activity
 * gives it, and when the user leaves an activity (home) it tells the activity, then shows it in a PiP
 * window if its parameters ask to enter one automatically, or stops it. The PiP window's buttons send
 * their actions' intents.
 */
@Implements(className = "android.app.ActivityClient", isInAndroidSdk = false)
public class DevicePip {
    private static final Map<IBinder, PictureInPictureParams> given = new HashMap<>();

    @Implementation
    protected void setPictureInPictureParams(IBinder token, PictureInPictureParams params) {
        given.put(token, params);
    }

    /** The user leaves the activity on top (the home key). */
    static void leave(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        if (Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getField(activity, "mStopped"))) return; // already left
        new Instrumentation().callActivityOnUserLeaving(activity);
        PictureInPictureParams params = given.get(activity.getActivityToken());
        if (params != null && params.isAutoEnterEnabled()
                && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            activity.enterPictureInPictureMode(params);
            controller.pause();
            activity.onPictureInPictureModeChanged(true, activity.getResources().getConfiguration());
        } else {
            controller.pause().stop();
        }
    }

    /** Taps the button of the activity's PiP window whose title is given. */
    static void tap(Activity activity, String title) throws PendingIntent.CanceledException {
        PictureInPictureParams params = given.get(activity.getActivityToken());
        if (params == null || !activity.isInPictureInPictureMode()) throw new IllegalStateException("No PiP window");
        for (RemoteAction action : params.getActions()) {
            if (title.equalsIgnoreCase(String.valueOf(action.getTitle()))) {
                action.getActionIntent().send();
                return;
            }
        }
        throw new IllegalArgumentException("No PiP action " + title);
    }
}
