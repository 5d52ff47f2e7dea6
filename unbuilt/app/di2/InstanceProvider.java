/*
 * Provider that hands back the one instance it was built with on every get and never creates
 * another. The of factory rejects null with a NullPointerException.
 */
package app.di2;

import java.util.Objects;

import lazy.LazyValue;

public final class InstanceProvider<T> implements ScopedProvider<T>, LazyValue<T> {
    public final T instance;

    public InstanceProvider(T t) {
        this.instance = t;
    }

    public static InstanceProvider of(Object instance) {
        Objects.requireNonNull(instance, "instance cannot be null");
        return new InstanceProvider<>(instance);
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
