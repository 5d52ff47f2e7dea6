/*
 * Holds the suspended state of Analytics.buildTitle$raltetro_release so that the function can
 * resume after its suspension point.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.raltetro.analytics.Analytics",
    f = "Analytics.kt",
    l = {196},
    m = "buildTitle$raltetro_release"
)
public final class BuildTitleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    // The Analytics instance the resumed call goes to.
    public final Analytics analytics;

    public BuildTitleContinuation(Analytics analytics, ContinuationImpl continuation) {
        super(continuation);
        this.analytics = analytics;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so the called function reuses this state
        // instead of making a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.analytics.buildTitle$raltetro_release(null, this);
    }
}
