package app.di2;

import provider.Provider;

/**
 * Adds no methods; it only marks a Provider as the type wrap accepts.
 */
public interface ScopedProvider<T> extends Provider<T> {
}
