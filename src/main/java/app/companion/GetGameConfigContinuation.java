/*
 * Holds the resume state of getGameConfig on PelriTecInstance. When the coroutine resumes,
 * invokeSuspend stores the result and calls getGameConfig again with this continuation.
 */
package app.companion;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.pelritec.repositories.PelriTecInstance", f = "PelriTecInstance.kt", l = 205, m = "getGameConfig")
public final class GetGameConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final PelriTecInstance this$0;

    public GetGameConfigContinuation(PelriTecInstance pelriTecInstance, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pelriTecInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the saved label is honoured.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getGameConfig(null, this);
    }
}
