/*
 * Holds one batch value, set once when constructed and never changed.
 */
package app.batchupload;

public final class BatchHolder {
    public final q6.b_2 batch;

    public BatchHolder(q6.b_2 batch) {
        this.batch = batch;
    }
}
