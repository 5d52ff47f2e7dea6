package access;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.raltetro.ui.composecomponents.beltator.view.ParentalControlDialogFragmentKt", f = "ParentalControlDialogFragment.kt", l = 403, m = "showSnackbarAndFinish")
public final class ShowSnackbarAndFinishContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function0 onFinish;
    public Object result;
    public int label;

    public ShowSnackbarAndFinishContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because the call resumes through this continuation. onFinish,
        // result and label carry the state across the suspension.
        return ParentalPinScreenKtKt.runAfterDelay(null, null, null, null, this);
    }
}
