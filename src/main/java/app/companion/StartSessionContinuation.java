package app.companion;

@os.e_2(c = "com.example.pelritec.repositories.PelriTecInstance", f = "PelriTecInstance.kt", l = {232}, m = "startSession")
public final class StartSessionContinuation extends os.c_2 {
    public int label;
    public Object result;
    public final PelriTecInstance this$0;

    public StartSessionContinuation(PelriTecInstance pelriTecInstance, os.c_2 continuation) {
        super(continuation);
        this.this$0 = pelriTecInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so startSession resumes from the saved label instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startSession(null, null, this);
    }
}
