package interactors;

import disposables.Disposable;

import reactive.Result;
import reactive.Scheduler;

import scheduling.SchedulerPool;

import uithread.MainThreadScheduler;

public abstract class Interactor<T> extends Disposable<T> {
public final Scheduler observeOn;
public final Scheduler subscribeOn;

    public Interactor(int observerThread) {
        super();
        Scheduler io = SchedulerPool.ioScheduler;
        this.subscribeOn = io;
        if (observerThread == 0) {
            io = SchedulerPool.computationScheduler;
        } else if (observerThread == 2) {
            io = MainThreadScheduler.scheduler;
            if (io == null) {
                throw new NullPointerException("scheduler == null");
            }
        } else if (observerThread != 1) {
            io = null;
        }
        this.observeOn = io;
    }

    public abstract Result<T> buildObservable();

    public final Interactor execute() {
        Result<T> safeObserver = this.buildObservable();
        if (this.isDisposed()) {
            throw new RuntimeException("Observer already disposed! You cannot reuse this interactor.");
        }
        Scheduler scheduler = this.subscribeOn;
        Result<T> result = safeObserver;
        if (scheduler != null) {
            result = safeObserver.subscribeOn(scheduler);
        }
        Scheduler scheduler2 = this.observeOn;
        (scheduler2 != null ? result.observeOn(scheduler2) : result).subscribe(this);
        return this;
    }
}
