package host;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Handler;
import android.os.Process;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The system's media session service, as far as the app's controllers use it: a controller's transport
 * controls reach the session whose token it holds (Robolectric's sessions have no service behind them,
 * so a controller's commands went nowhere). The Cast receiver's seeks come this way.
 */
public class MediaSessions {
    static final List<MediaSession> sessions = new ArrayList<>();

    /** Robolectric's media session, which the service knows once it takes commands (its callback is set). */
    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject MediaSession session;

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            if (!sessions.contains(session)) sessions.add(session);
            reflector(SessionReflector.class, session).setCallback(callback, handler);
        }
    }

    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setCallback(MediaSession.Callback callback, Handler handler);
    }

    /** A controller's transport controls: the seek is dispatched to its session, as from this app's process. */
    @Implements(className = "android.media.session.MediaController$TransportControls")
    public static class Controls {
        @RealObject Object controls;

        @Implementation
        protected void seekTo(long position) throws Exception {
            Field outer = controls.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            MediaSession.Token token = ((MediaController) outer.get(controls)).getSessionToken();
            for (MediaSession session : sessions) {
                if (!session.getSessionToken().equals(token)) continue;
                Method dispatch = MediaSession.class.getDeclaredMethod("dispatchSeekTo", MediaSessionManager.RemoteUserInfo.class, long.class);
                dispatch.setAccessible(true);
                dispatch.invoke(session, new MediaSessionManager.RemoteUserInfo(session.getController().getPackageName(), Process.myPid(), Process.myUid()), position);
            }
        }
    }
}
