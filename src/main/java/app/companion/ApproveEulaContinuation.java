package app.companion;

@os.e_2(c = "com.example.pelritec.repositories.PelriTecInstance", f = "PelriTecInstance.kt", l = 391, m = "approveEula")
public final class ApproveEulaContinuation extends os.c_2 {
    public int label;
    public Object result;
    public final PelriTecInstance this$0;

    public ApproveEulaContinuation(PelriTecInstance pelriTecInstance, os.c_2 continuation) {
        super(continuation);
        this.this$0 = pelriTecInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells approveEula this is a resumption, so it resumes from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.approveEula(this);
    }
}
