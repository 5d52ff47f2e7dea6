package access;

public final class DismissCallback implements h0.d_2 {
    public final kotlin.jvm.functions.Function0 onDismiss;

    public DismissCallback(kotlin.jvm.functions.Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    /**
     * The scope argument is ignored. Every call invokes onDismiss again.
     */
    @Override
    public final void a(i0.e1_2 scope) {
        this.onDismiss.invoke();
    }
}
