/*
 * Keeps the suspended state of startDialog, including the requested dialog type, while
 * ViewExtensionsKt.showExclusive is suspended.
 */
package app.dialogs;

import androidx.fragment.app.DialogFragment;

import kotlin.reflect.KClass;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.ui.ExtensionsKt", f = "Extensions.kt", l = {85}, m = "startDialog")
public final class StartDialogContinuation<R extends DialogFragment> extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // The dialog class being started, kept here so it survives the suspension.
    public KClass dialogType;
    public Object result;
    public int label;

    // Not meant to be called; always throws.
    public StartDialogContinuation() {
        super(null);
        throw null;
    }

    public StartDialogContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so showExclusive continues from the stored label and
        // result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return ViewExtensionsKt.showExclusive(null, null, this);
    }
}
