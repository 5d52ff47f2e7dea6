package app.companion;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.pelritec.repositories.PelriTecInstance", f = "PelriTecInstance.kt", l = {232}, m = "startSession")
public final class StartSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final PelriTecInstance this$0;

    public StartSessionContinuation(PelriTecInstance pelriTecInstance, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pelriTecInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so startSession resumes from the saved label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startStream(null, null, this);
    }
}
