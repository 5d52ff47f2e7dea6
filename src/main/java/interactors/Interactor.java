/*
 * Base for reactive use cases: a subclass supplies the Observable, and execute subscribes this
 * observer to it on the io scheduler and delivers results on the scheduler chosen at construction.
 * Once disposed, an instance cannot be executed again.
 */
package interactors;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import rx.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public abstract class Interactor<T> extends DisposableObserver<T> {
public final Scheduler observeOn;
public final Scheduler subscribeOn;

    /**
     * observerThread 0 picks computation, 1 keeps io, 2 picks the Android main thread, and any
     * other value gives null, which skips observeOn.
     */
    public Interactor(int observerThread) {
        super();
        Scheduler io = Schedulers.ioScheduler;
        this.subscribeOn = io;
        if (observerThread == 0) {
            io = Schedulers.computationScheduler;
        } else if (observerThread == 2) {
            io = AndroidSchedulers.mainThread();
            if (io == null) {
                throw new NullPointerException("scheduler == null");
            }
        } else if (observerThread != 1) {
            io = null;
        }
        this.observeOn = io;
    }

    public abstract Observable<T> buildObservable();

    public final Interactor execute() {
        Observable<T> safeObserver = this.buildObservable();
        // The check comes after buildObservable, so a disposed instance still builds its
        // Observable before throwing.
        if (this.isDisposed()) {
            throw new RuntimeException("Observer already disposed! You cannot reuse this interactor.");
        }
        Scheduler scheduler = this.subscribeOn;
        Observable<T> result = safeObserver;
        if (scheduler != null) {
            result = safeObserver.subscribeOn(scheduler);
        }
        Scheduler scheduler2 = this.observeOn;
        (scheduler2 != null ? result.observeOn(scheduler2) : result).subscribe(this);
        return this;
    }
}
