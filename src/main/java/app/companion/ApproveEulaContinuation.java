/*
 * Holds the resume state of the suspending approveEula call on PelriTecInstance. When the
 * coroutine resumes, invokeSuspend stores the result and re-enters approveEula with this object.
 */
package app.companion;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.pelritec.repositories.PelriTecInstance", f = "PelriTecInstance.kt", l = 391, m = "approveEula")
public final class ApproveEulaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final PelriTecInstance this$0;

    public ApproveEulaContinuation(PelriTecInstance pelriTecInstance, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pelriTecInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resumption, so approveEula can tell this continuation from
        // a new caller's.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.approveEula(this);
    }
}
