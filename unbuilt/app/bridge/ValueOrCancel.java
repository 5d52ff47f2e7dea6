/*
 * Holds either a call's Result or a Cancellable, a rule checked in the two-argument constructor.
 */
package app.bridge;

import kotlin.Result;

public final class ValueOrCancel<T> {
    public final Cancellable cancelable;
    public final Result<T> value;

    public ValueOrCancel() {
        this(null, null, 3);
    }

    public ValueOrCancel(Result<? extends T> result, Cancellable cancellable) {
        this.value = (Result<T>) result;
        this.cancelable = cancellable;
        // exactly one of result and cancellable must be set
        if ((result != null) == (cancellable != null)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public ValueOrCancel(Result result, CancelCallback cancelCallback, int i) {
        // Bit 1 of i drops result and bit 2 drops cancelCallback; for example, i 2 keeps only the
        // result.
        this((i & 1) != 0 ? null : result, (i & 2) != 0 ? null : cancelCallback);
    }
}
