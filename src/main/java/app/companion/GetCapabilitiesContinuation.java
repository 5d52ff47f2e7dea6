/*
 * Holds the resume state of a suspending CompanionAppRepositoryImpl call. When resumed,
 * invokeSuspend saves the incoming result and re-enters fetchCapabilities through the repository
 * field, passing null for both leading arguments.
 */
package app.companion;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.pelritec.repositories.CompanionAppRepositoryImpl", f = "CompanionAppRepositoryImpl.kt", l = {95, 116}, m = "getCompanionAppCapabilities")
public final class GetCapabilitiesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final CompanionAppRepositoryImpl repository;

    public GetCapabilitiesContinuation(CompanionAppRepositoryImpl companionAppRepositoryImpl, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = companionAppRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the sign bit tells fetchCapabilities to continue from the saved label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchCapabilities(null, null, this);
    }
}
