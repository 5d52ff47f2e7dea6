/*
 * Supplies a count result built from a count fixed at construction.
 */
package app.ui5;

import app.counter.CountResult;

import kotlin.jvm.functions.Function0;

public final class CountResultSupplier implements Function0 {
    public final int count;

    public CountResultSupplier(final int count) {
        this.count = count;
    }

    @Override
    public final Object invoke() {
        final int count = this.count;
        // The flag is true only for positive counts: 3 gives (3, true), while 0 or -1 give false.
        return new CountResult(count, count > 0);
    }
}
