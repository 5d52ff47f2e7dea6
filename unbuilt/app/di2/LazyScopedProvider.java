/*
 * Caching provider that asks its delegate for a value on the first get and returns the stored
 * result on later calls, using double-checked locking on volatile fields.
 */
package app.di2;

import lazy.LazyValue;
import javax.inject.Provider;

public final class LazyScopedProvider<T> implements Provider<T>, LazyValue<T> {
    /**
     * A sentinel rather than null marks the empty state, so a null result from the delegate is
     * cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public LazyScopedProvider(Provider<T> provider) {
        this.delegate = provider;
    }

    public static Provider wrap(ScopedProvider provider) {
        if (((Object) provider) instanceof LazyScopedProvider) {
            return provider;
        }
        return new LazyScopedProvider<>(provider);
    }

    @Override
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    Object current = this.instance;
                    // If the delegate re-entered get on this same provider, the inner call has
                    // already stored a value. The same object is accepted, and a different one
                    // throws.
                    if (!(current == uninitialized || current == result)) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // The delegate is released once a value is stored, since later calls take the
                    // fast path without it.
                    this.delegate = null;
                }
            }
        }
        return (T) result;
    }
}
