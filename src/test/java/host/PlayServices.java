package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.notification.StatusBarNotification;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.io.File;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's Google Play services as the host plays them: the app was registered for push messages
 * (the messaging library keeps the registration's token in its store, where its getToken finds it), and
 * a message for the app reaches the service its manifest declares for MESSAGING_EVENT, as the system
 * delivers it. The user taps a notification on the shade.
 */
public final class PlayServices {
    /** The token the device's registration gave the app. */
    public static final String TOKEN = "device-push-token-0001";

    private PlayServices() {}

    /** Keeps the device's registration for the app (for its sender), as the messaging library stored it (token, app version, time). */
    static void register(Application app) throws Exception {
        new File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        long version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
        String token = new JSONObject().put("token", TOKEN).put("appVersion", String.valueOf(version))
                .put("timestamp", System.currentTimeMillis()).toString();
        String sender = app.getString(app.getResources().getIdentifier("gcm_defaultSenderId", "string", app.getPackageName()));
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|" + sender + "|*", token).commit();
    }

    /**
     * Delivers a push message: fields "title", "body", "channel" (its notification's) and data entries "KEY=VALUE ...".
     * The messaging service gets it as its binder hands it on: handled on a worker thread of the service.
     */
    static void deliver(String fields) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        message.putExtra("google.message_id", "0:" + System.nanoTime()).putExtra("from", "000000000000");
        for (String field : fields.split("\\s+(?=\\w+=)")) {
            String[] pair = field.split("=", 2);
            String value = pair.length > 1 ? pair[1] : "";
            switch (pair[0]) {
                case "title": case "body": message.putExtra("gcm.n." + pair[0], value).putExtra("gcm.n.e", "1"); break;
                case "channel": message.putExtra("gcm.n.android_channel_id", value); break;
                default: message.putExtra(pair[0], value);
            }
        }
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
            var controller = Robolectric.buildService(type, message).create();
            Thread worker = new Thread(() -> ((FirebaseMessagingService) controller.get()).handleIntent(message), "messaging-event");
            worker.start();
            worker.join();
            controller.destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The notifications the app shows. */
    public static List<Notification> shown() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Taps the shown notification whose title is [title]: its content intent is sent, as the shade does, and a
     *  notification that cancels itself when tapped (FLAG_AUTO_CANCEL) leaves the shade. */
    static void tap(String title) throws PendingIntent.CanceledException {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (StatusBarNotification s : manager.getActiveNotifications()) {
            Notification n = s.getNotification();
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                n.contentIntent.send();
                if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(s.getTag(), s.getId());
                return;
            }
        }
        throw new IllegalArgumentException("No notification " + title);
    }
}
