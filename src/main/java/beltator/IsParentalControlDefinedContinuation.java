/*
 * Continuation object for the repository's isParentalControlDefined method. Resuming it stores the
 * incoming value in result, marks label, and calls that method again with this object as the
 * argument.
 */
package beltator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.ui.composecomponents.beltator.model.repository.RemoteParentalControlRepositoryImpl", f = "RemoteParentalControlRepositoryImpl.kt", l = {92}, m = "isParentalControlDefined")
public final class IsParentalControlDefinedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteParentalControlRepositoryImpl repository;

    public IsParentalControlDefinedContinuation(RemoteParentalControlRepositoryImpl parentalControlRepository, ContinuationImpl completion) {
        super(completion);
        repository = parentalControlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit without touching the lower bits. For example, label 1 becomes
        // 0x80000001 (-2147483647), and label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return repository.isParentalControlDefined(this);
    }
}
