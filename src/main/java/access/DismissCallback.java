package access;

public final class DismissCallback implements h0.d_2 {
    public final ws.a_2 onDismiss;

    public DismissCallback(ws.a_2 onDismiss) {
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
