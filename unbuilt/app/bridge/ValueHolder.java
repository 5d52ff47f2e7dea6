/*
 * Flow that also exposes its current value through getValue.
 */
package app.bridge;

public interface ValueHolder<T> extends Flow<T> {
    T getValue();
}
