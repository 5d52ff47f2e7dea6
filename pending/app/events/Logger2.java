package app.events;

import java.util.Locale;

public final class Logger2 {
    public final EventBusKt logger;
    public boolean enabled;

    public static volatile Logger2 instance;
    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public Logger2(){
        this.enabled = false;
        EventBusKt backend;
        synchronized (EventBusKt.class) {
            if (EventBusKt.instance == null) {
                EventBusKt.instance = new EventBusKt();
            }
            backend = EventBusKt.instance;
        }
        this.logger = backend;
    }

    public void dumpLog() {
        if (!this.enabled) {
            return;
        }
        this.logger.getClass();
    }

    public void logDebug(String fmt, Object... args) {
        if (!this.enabled) {
            return;
        }
        String.format(Locale.ENGLISH, fmt, args);
        this.logger.getClass();
    }

    public void logInfo(String fmt, Object... args) {
        if (!this.enabled) {
            return;
        }
        String.format(Locale.ENGLISH, fmt, args);
        this.logger.getClass();
    }

    public void logWarning(String fmt, Object... args) {
        if (!this.enabled) {
            return;
        }
        String.format(Locale.ENGLISH, fmt, args);
        this.logger.getClass();
    }

    public void flushLog() {
        if (!this.enabled) {
            return;
        }
        this.logger.getClass();
    }

    public void logError(String fmt, Object... args) {
        if (!this.enabled) {
            return;
        }
        String.format(Locale.ENGLISH, fmt, args);
        this.logger.getClass();
    }
}
