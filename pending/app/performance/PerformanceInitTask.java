/*
 * Runs as an AppMonitor callback that fetches the PerformanceManager from the CoreApp instance and
 * discards it, so only the lookup itself matters. If the lookup throws IllegalStateException, the
 * task logs that Firebase Performance will collect no metrics and then returns normally.
 */
package app.performance;

import app.events.Logger2;
import app.monitor.AppMonitor;
import app.support.CoreApp;

public final class PerformanceInitTask implements AppMonitor.Callback {
    public static final Logger2 logger;

    @Override
    public void run() {
        try {
            // Reading the static field forces PerformanceManager's class initialization
            Logger2 performanceLogger = PerformanceManager.logger;
            PerformanceManager performance = CoreApp.getInstance().get(PerformanceManager.class);
            return;
        }
        catch (IllegalStateException e) {
            logger.logError("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", new Object[] { e });
        }
    }

    static {
        logger = Logger2.getInstance();
    }
}
