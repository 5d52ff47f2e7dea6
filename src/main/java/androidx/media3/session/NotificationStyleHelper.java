/*
 * Passes the given action index array to the decorated media style as the actions shown in the
 * compact notification view.
 */
package androidx.media3.session;

import android.app.Notification;

public final class NotificationStyleHelper {
    public static void setCompactActions(Notification.DecoratedMediaCustomViewStyle decoratedMediaCustomViewStyle, int[] actionIndices) {
        decoratedMediaCustomViewStyle.setShowActionsInCompactView(actionIndices);
    }
}
