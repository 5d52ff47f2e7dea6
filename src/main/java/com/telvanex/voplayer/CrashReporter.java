/*
 * Installs a process-wide uncaught exception handler and forwards crashes, errors, log lines and
 * events to native code, with a report level deciding what is sent. init must succeed first. It
 * fills a ReportInfo with app and device details, passes it to native code with the files
 * directory, stores the context and then pulls the native report level. setReportLevel swaps the
 * default handler in or out as crash reporting turns on or off, and remembers the handler it
 * replaced. CrashHandler sends a crash summary and then passes the exception on to the replaced or
 * original handler.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public final class CrashReporter {
    /**
     * Captured once at class load, before any handler from this class is installed; it is the
     * fallback when no previous handler was saved.
     */
    public static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Set only when crash reporting is switched on, to the handler in place at that moment, so
     * that it can be restored later.
     */
    public static Thread.UncaughtExceptionHandler previousHandler = null;
    public static final CrashHandler crashHandler = new CrashHandler();
    /**
     * Starts at REPORT_NONE, so the first switch to a crash-reporting level installs the handler.
     */
    public static PlayerController.ReportLevel reportLevel = PlayerController.ReportLevel.REPORT_NONE;
    /**
     * Non-null only after a successful init. setReportLevel and refreshReportLevel return at once
     * while it is null, and the crash handler then skips sending.
     */
    public static Context appContext;
    /**
     * Boxed flag; once it is TRUE, init returns early and ignores any later context.
     */
    public static Boolean initialized;

    static {
        new ArrayList<>();
        appContext = null;
        initialized = Boolean.FALSE;
    }

    // Installs the crash handler when crash reporting gets enabled and restores the previous one when it gets disabled.
    public static void setReportLevel(PlayerController.ReportLevel level) {
        // Before init there is no stored context, so the call is ignored and the level does not
        // change.
        if (appContext != null) {
            try {
                PlayerController.ReportLevel current = reportLevel;
                Thread.UncaughtExceptionHandler handler;
                // Handlers change only when crash reporting crosses between off and on. NONE to
                // ERRORS, or CRASHES to ALL, leaves the installed handler alone; saving again
                // while crashHandler is installed would overwrite previousHandler with
                // crashHandler itself.
                if ((current == PlayerController.ReportLevel.REPORT_NONE
                        || current == PlayerController.ReportLevel.REPORT_ERRORS)
                        && (level == PlayerController.ReportLevel.REPORT_CRASHES
                        || level == PlayerController.ReportLevel.REPORT_ALL)) {
                    previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    handler = crashHandler;
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                } else if ((current == PlayerController.ReportLevel.REPORT_CRASHES
                        || current == PlayerController.ReportLevel.REPORT_ALL)
                        && (level == PlayerController.ReportLevel.REPORT_ERRORS
                        || level == PlayerController.ReportLevel.REPORT_NONE)) {
                    // Restores what was replaced, or the class-load default when nothing was
                    // saved.
                    handler = previousHandler;
                    if (handler == null) {
                        handler = defaultHandler;
                    }
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                }
                // The level is stored even when no handler change was needed; an exception before
                // this point leaves the old level in place.
                reportLevel = level;
                level.ordinal();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Forwards straight to native code with no level or init check; CrashHandler guards its own
     * call with appContext.
     */
    public static void sendCrash(String type, String details) {
        NUU0NDU1M0I1RDA0NDlDMTg3RDkxODYzOThFMjA2RUY(type, details);
    }

    // Applies the report level configured on the native side (0 to 3).
    public static void refreshReportLevel() {
        if (appContext != null) {
            int level = NEEzQzIyN0E5RkU5NEExNTg2NkYyNEFEQTFBMTExQ0IK();
            // Out-of-range native values are ignored, and nothing happens when the level already
            // matches. The ordinal comparison agrees with the mapping below only if the enum
            // declares NONE, CRASHES, ERRORS, ALL in that order; for example, native 2 while at
            // REPORT_NONE selects REPORT_ERRORS, and no handler changes.
            if (level >= 0 && level <= 3 && reportLevel.ordinal() != level) {
                PlayerController.ReportLevel newLevel;
                if (level == 0) {
                    newLevel = PlayerController.ReportLevel.REPORT_NONE;
                } else if (level == 1) {
                    newLevel = PlayerController.ReportLevel.REPORT_CRASHES;
                } else if (level == 2) {
                    newLevel = PlayerController.ReportLevel.REPORT_ERRORS;
                } else if (level == 3) {
                    newLevel = PlayerController.ReportLevel.REPORT_ALL;
                } else {
                    return;
                }
                setReportLevel(newLevel);
            }
        }
    }

    public static Boolean init(Context context) {
        // Repeat calls return TRUE without looking at the new context.
        if (initialized) {
            return Boolean.TRUE;
        }
        // A null context or files directory fails without marking initialization, so init can be
        // called again.
        if (context == null) {
            return Boolean.FALSE;
        }
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return Boolean.FALSE;
        }
        try {
            ReportInfo reportInfo = new ReportInfo();
            String packageName = context.getPackageName();
            reportInfo.filesPath = filesDir.getAbsolutePath();
            reportInfo.filesPathSlash = filesDir.getAbsolutePath() + "/";
            reportInfo.packageName = packageName;
            reportInfo.appVersion = "1.0";
            // Keeps the last segment of the package name, for example com.example.player gives
            // player; a name without dots is kept whole because lastIndexOf returns -1.
            reportInfo.appName = packageName.substring(packageName.lastIndexOf(".") + 1);
            reportInfo.appBuild = "1.0";
            reportInfo.deviceModel = Build.MODEL;
            reportInfo.deviceBoard = Build.BOARD;
            reportInfo.deviceManufacturer = Build.MANUFACTURER;
            reportInfo.osVersion = "and " + Build.VERSION.RELEASE;
            reportInfo.deviceProfile = PlayerController.getDeviceProfile(context);
            reportInfo.deviceSerial = PlayerController.getDeviceSerial(context);
            reportInfo.buildTags = PlayerController.getBuildTags(context);
            reportInfo.buildFingerprint = PlayerController.getBuildFingerprint(context);
            // A non-zero native result fails init before the context is stored, which leaves the
            // reporter inactive.
            if (QjMzNjNBMTg5QUVDNDg1RjhFQ0UzOTFFNzkzMkE1MTMK(context.getFilesDir().getPath(), reportInfo) != 0) {
                return Boolean.FALSE;
            }
            // Stored only after native setup succeeds; the appContext checks elsewhere rely on
            // this.
            appContext = context;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
        RDFCMzQ4ODc0ODJFNDFGRkFCNjVDQ0RERTAxRjMxOEM(true);
        // Must run after appContext is set, because refreshReportLevel returns early without it.
        refreshReportLevel();
        return initialized = Boolean.TRUE;
    }

    public static void logMessage(String message) {
        // Any level except REPORT_NONE logs, REPORT_CRASHES included.
        if (reportLevel != PlayerController.ReportLevel.REPORT_NONE) {
            MTYyNTUyRDg3REU1NDEyMkFDMzdBNTdBQjJGQURCMTQ(message);
        }
    }

    public static void logTaggedMessage(String tag, String message) {
        // For example, tag net and message timeout become "[net] timeout".
        logMessage("[" + tag + "] " + message);
    }

    public static void reportError(PlayerController player, String message) {
        // Refreshing first lets a level changed on the native side apply to this report.
        refreshReportLevel();
        PlayerController.ReportLevel level = reportLevel;
        // Only REPORT_ERRORS and REPORT_ALL send errors; REPORT_CRASHES does not.
        if (level != PlayerController.ReportLevel.REPORT_NONE
                && (level == PlayerController.ReportLevel.REPORT_ERRORS
                || level == PlayerController.ReportLevel.REPORT_ALL)) {
            String header = "PSR [ ";
            try {
                if (player != null) {
                    // Prefers the primary stream's description and falls back to the secondary. A
                    // description "live" gives the header "PSR [ live ]\n", and with no stream the
                    // header is "PSR [  ]\n".
                    StreamInfo streamInfo = player.getPrimaryStreamInfo();
                    if (streamInfo == null) {
                        streamInfo = player.getSecondaryStreamInfo();
                    }
                    if (streamInfo != null) {
                        header = "PSR [ " + streamInfo.description;
                    }
                }
                String fullHeader = header + " ]\n";
                // Each report gets a new random UUID, and exceptions while building or sending it
                // are swallowed.
                REYzM0YzM0VEMjQzNEE0REE0Q0FEN0FFNzBEMzQ0MkIK(UUID.randomUUID().toString(), message, fullHeader, false);
            } catch (Exception e) {
            }
        }
    }

    public static void reportPendingCrash() {
        refreshReportLevel();
        PlayerController.ReportLevel level = reportLevel;
        // The native pending check runs only when crash reporting is on, because the &&
        // short-circuits.
        if ((level == PlayerController.ReportLevel.REPORT_CRASHES || level == PlayerController.ReportLevel.REPORT_ALL)
                && MzIwRTcyQzY2QTFENDRFQTgzMjM3NTQwMjYzOTlBNEQK()) {
            QzQ1QkJDOEY2RDlGNEU2NEIxRUZCM0I2MzcyMEU3QTIK(UUID.randomUUID().toString());
        }
    }

    public static void logEvent(String event) {
        // Null events are dropped here; events are sent whatever the report level.
        if (event == null) {
            return;
        }
        MTQ4RkM0RDhFQjMxNDQ4MjkzQUZFRDRFRTQyMjhDNzEK(event);
    }

    private static native void MTQ4RkM0RDhFQjMxNDQ4MjkzQUZFRDRFRTQyMjhDNzEK(String event);

    private static native void MTYyNTUyRDg3REU1NDEyMkFDMzdBNTdBQjJGQURCMTQ(String message);

    private static native boolean MzIwRTcyQzY2QTFENDRFQTgzMjM3NTQwMjYzOTlBNEQK();

    private static native boolean Mzc5QTIzNTUwNjU4NDY0NkFBM0JFOEI3QTQ0Nzg4NUYK();

    private static native int NEEzQzIyN0E5RkU5NEExNTg2NkYyNEFEQTFBMTExQ0IK();

    private static native void NUU0NDU1M0I1RDA0NDlDMTg3RDkxODYzOThFMjA2RUY(String type, String details);

    private static native int QjMzNjNBMTg5QUVDNDg1RjhFQ0UzOTFFNzkzMkE1MTMK(String path, Object info);

    private static native void QzQ1QkJDOEY2RDlGNEU2NEIxRUZCM0I2MzcyMEU3QTIK(String id);

    private static native void RDFCMzQ4ODc0ODJFNDFGRkFCNjVDQ0RERTAxRjMxOEM(boolean enabled);

    private static native void REYzM0YzM0VEMjQzNEE0REE0Q0FEN0FFNzBEMzQ0MkIK(String id, String message, String header,
            boolean flag);

    /**
     * Holder for the app and device details that init passes to native code; filesPathSlash is
     * filesPath with a trailing slash.
     */
    public static final class ReportInfo {
        public String appBuild;
        public String appName;
        public String appVersion;
        public String buildFingerprint;
        public String buildTags;
        public String deviceBoard;
        public String deviceManufacturer;
        public String deviceModel;
        public String deviceProfile;
        public String deviceSerial;
        public String filesPath;
        public String filesPathSlash;
        public String osVersion;
        public String packageName;
    }

    /**
     * Reports the crash and then chains on, so the previous or original handler still receives the
     * exception.
     */
    public static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        @Override // java.lang.Thread.UncaughtExceptionHandler
        public final void uncaughtException(Thread thread, Throwable th) {
            try {
                String str = "unknown";
                StringBuilder sb = new StringBuilder();
                if (th != null) {
                    try {
                        // The crash type is the cause's text before its first colon, for example a
                        // cause printing "java.io.IOException: closed" gives java.io.IOException.
                        // A missing cause, or a cause without a colon, throws here and falls back
                        // to the whole exception string.
                        str = th.getCause().toString().substring(0, th.getCause().toString().indexOf(":"));
                    } catch (Exception e) {
                        try {
                            str = th.toString();
                        } catch (Exception e2) {
                            str = "crash report error";
                        }
                    }
                    sb.append(th.getLocalizedMessage());
                    for (StackTraceElement stackTraceElement : th.getStackTrace()) {
                        sb.append(stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + "(" + stackTraceElement.getLineNumber() + ")\n");
                    }
                }
                // Without a stored context nothing is sent, but the chaining below still happens.
                if (CrashReporter.appContext != null) {
                    CrashReporter.sendCrash(str, sb.toString());
                }
            } catch (Exception e) {
            }
            // Chains to the handler replaced at install time, otherwise to the class-load default;
            // with neither, the exception goes no further.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = CrashReporter.previousHandler;
            if (uncaughtExceptionHandler == null) {
                uncaughtExceptionHandler = CrashReporter.defaultHandler;
                if (uncaughtExceptionHandler == null) {
                    return;
                }
            }
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
