/*
 * Adapts a PlaybackStateComparator into a raw java.util.Comparator by calling it and taking the
 * int value of the Number it returns.
 */
package app.feed10;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final PlaybackStateComparator comparison;

    public FunctionComparator(PlaybackStateComparator comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((Number) this.comparison.invoke(a, b)).intValue();
    }
}
