package app.barcode.writer;

/**
 * One shared instance, given an empty stack trace when the class loads, so it can be thrown
 * repeatedly without trace data.
 */
public final class StacklessWriterException extends BaseWriterException {

    public final static StacklessWriterException INSTANCE = new StacklessWriterException();

    static {
        INSTANCE.setStackTrace(BaseWriterException.NO_STACK_TRACE);
    }
}
