/*
 * A no-argument function whose every call throws a NullPointerException instead of returning.
 */
package app.types;

import kotlin.jvm.functions.Function0;

public final class ThrowingSupplier implements Function0 {
    @Override
    public final Object invoke() {
        throw null;
    }
}
