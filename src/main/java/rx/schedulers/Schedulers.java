/*
 * Builds the shared RxJava schedulers once, in the static initializer, by forcing each holder
 * instance to load in a fixed order: single, computation, io, trampoline, then new thread. Only
 * the computation and io schedulers are kept in public fields. The holder classes stay public, so
 * their instances can also be reached directly.
 */
package rx.schedulers;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Each holder instance is null-checked in turn, and any failure goes through
 * ExceptionHelper.wrapOrThrow.
 */
public final class Schedulers {
    public static final ComputationScheduler computationScheduler;
    public static final Scheduler ioScheduler;

    /**
     * Each nested holder creates its scheduler only when the holder class is first referenced,
     * which here happens inside the static block.
     */
    public static final class NewThreadHolder {
        public static final NewThreadScheduler instance = new NewThreadScheduler();
    }

    public static final class IoHolder {
        public static final IoScheduler instance = new IoScheduler();
    }

    public static final class ComputationHolder {
        public static final ComputationScheduler instance = new ComputationScheduler();
    }

    public static final class SingleHolder {
        public static final SingleScheduler instance = new SingleScheduler();
    }

    static {
        ComputationScheduler computation;
        IoScheduler io;
        try {
            Objects.requireNonNull(SingleHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable th) {
            // An exception here aborts class initialization, so this first use fails with
            // ExceptionInInitializerError and every later access to Schedulers fails with
            // NoClassDefFoundError.
            throw ExceptionHelper.wrapOrThrow(th);
        }
        try {
            computation = ComputationHolder.instance;
            Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
        } catch (Throwable th2) {
            throw ExceptionHelper.wrapOrThrow(th2);
        }
        // Assigned only after the check passes, because a static final field must be set exactly
        // once on every path that completes normally.
        computationScheduler = computation;
        try {
            io = IoHolder.instance;
            Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
        } catch (Throwable th3) {
            throw ExceptionHelper.wrapOrThrow(th3);
        }
        // Like the computation field, this is set only after its null check has succeeded.
        ioScheduler = io;
        TrampolineScheduler trampoline = TrampolineScheduler.instance();
        try {
            Objects.requireNonNull(NewThreadHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable th4) {
            throw ExceptionHelper.wrapOrThrow(th4);
        }
    }
}
