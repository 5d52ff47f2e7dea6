package app.feed7;

public final class DefaultFeedWorker {
    /**
     * Builds the worker. Its base class (an obfuscated library class, built with the argument 0)
     * is unknown, and nothing calls a member of it.
     */
    public DefaultFeedWorker() {
    }
}
