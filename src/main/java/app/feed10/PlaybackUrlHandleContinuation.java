/*
 * Continuation for the suspending PlaybackUrlLifecycle.Companion.handle call. On resume it stores
 * the result, sets the label's sign bit and re-enters handle through the saved companion, passing
 * itself so handle can continue where it suspended.
 */
package app.feed10;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.raltetro.tools.PlaybackUrlLifecycle$Companion", f = "LocationUtils.kt", l = {289}, m = "handle")
public final class PlaybackUrlHandleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public Object result;
    public int label;
    public final PlaybackUrlLifecycle.Companion handler;

    public PlaybackUrlHandleContinuation(PlaybackUrlLifecycle.Companion handler, kotlin.coroutines.jvm.internal.ContinuationImpl completion)
    {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handle(null, null, null, this);
    }
}
