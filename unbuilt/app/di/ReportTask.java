/*
 * Runnable that reports the failure of a Deferred source to its owner's callback. It holds the
 * owner's lock while it reads the callback field and invokes it.
 */
package app.di;

import app.checks.CastThreadChecks;

public final class ReportTask implements Runnable {
    public final ReportOwner owner;
    public final Deferred source;

    public ReportTask(ReportOwner owner, Deferred source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            ResString callback = owner.callback;
            // The exception is passed to checkNotNull before onFailure receives it, so the source
            // is expected to have failed when this runs.
            Exception e = source.getException();
            CastThreadChecks.checkNotNull(e);
            callback.onFailure(e);
        }
    }
}
