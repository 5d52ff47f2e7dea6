/*
 * Two-argument function that forwards a stored enabled flag and composable lambda, with the
 * incoming state and a changed-flags value from the compose runtime, to w.c.
 */
package app.theme;

import app.ui.units.w;

import kotlin.Unit;

import t0.i_2;

import kotlin.jvm.functions.Function2;

public final class ToggleHandler implements Function2 {
    public final boolean enabled;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl stateHolder;

    public ToggleHandler(boolean enabled, androidx.compose.runtime.internal.ComposableLambdaImpl stateHolder, int flags) {
        this.enabled = enabled;
        this.stateHolder = stateHolder;
    }

    /**
     * Passes enabled, stateHolder and the incoming state on every call, then returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object state, Object flags) {
        // The cast throws ClassCastException unless state is an i_2, and the next statement throws
        // if flags is null or not an Integer, so bad input fails before w.c runs.
        i_2 composeState = (i_2) state;
        ((Integer) flags).getClass();
        int stateFlag = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        w.c(enabled, stateHolder, composeState, stateFlag);
        return Unit.INSTANCE;
    }
}
