package app.barcode.writer;

/**
 * Checked exception for a failed barcode encoding, with an optional message.
 */
public final class WriterException extends Exception {

    public WriterException() {
        super();
    }

    public WriterException(String message) {
        super(message);
    }
}
