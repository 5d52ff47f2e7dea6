package app.feed7;

public final class DefaultFeedWorker extends cf.d_2 {
    /**
     * Builds the base worker with the argument 0.
     */
    public DefaultFeedWorker() {
        super(0);
    }
}
