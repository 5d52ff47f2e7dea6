/*
 * Stand-in for the vendor playback engine's background start-up task (VOPlayer SDK, not served),
 * under the shortened package the app imports: it runs the engine's one-time start-up.
 */
package startup;

import android.content.Context;

import com.telvanex.common.CommonInitializer;

import startuperror.StartupException;
import startuperror.StartupStateException;

public final class StartupTask {
    private StartupTask() {}

    /** Runs the engine start-up once for the process; a null context is refused. */
    public static void execute(Context context) throws StartupException, StartupStateException {
        if (context == null) throw new StartupStateException("no context");
        CommonInitializer.init();
    }
}
