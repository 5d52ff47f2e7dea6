/*
 * Keeps the locals of UserActionEvent.Builder's suspending build across its suspension point, so
 * that load can continue where it stopped.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.analytics.SimpleUserAction$Builder", f = "SimpleUserAction.kt", l = {55}, m = "build$suspendImpl")
public final class BuildUserActionContinuation extends ContinuationImpl {
    // Action, both texts and the builder carry values over the suspension, and result receives the
    // value the call is resumed with.
    public Analytics.ConsentAction action;
    public String firstText;
    public String secondText;
    public UserActionEvent.Builder builder;
    public Object result;
    public int label;
    public final UserActionEvent.Builder owner;

    public BuildUserActionContinuation(UserActionEvent.Builder owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resumption through the sign bit of label before re-entering load with this
        // same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
