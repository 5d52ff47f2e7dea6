/*
 * Abstract base for checked exceptions whose fillInStackTrace records no trace. It also notes
 * whether the surefire.test.class.path system property is set.
 */
package app.barcode.writer;

public abstract class BaseWriterException extends Exception {

    public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

    public static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;
}
