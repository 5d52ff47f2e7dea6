/*
 * Holds the resume state of a suspending PelriTecInstance call. On resumption, invokeSuspend
 * stores the result and re-enters findPlayingProfile with this continuation, passing null for the
 * other two arguments.
 */
package app.companion;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.pelritec.repositories.PelriTecInstance", f = "PelriTecInstance.kt", l = {256, 257}, m = "fetchSession")
public final class FetchSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final PelriTecInstance this$0;

    public FetchSessionContinuation(PelriTecInstance pelriTecInstance, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pelriTecInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findPlayingProfile(null, null, this);
    }
}
