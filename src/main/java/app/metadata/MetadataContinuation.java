/*
 * Holds the suspended state of a metadata fetch: a network id, the last result and a state label.
 * When resumed, it hands itself back to the interactor's fetchRemoteMetadata.
 */
package app.metadata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.metadata.MetadataInteractor", f = "MetadataInteractor.kt", l = {58}, m = "getMetadataWithNetwork")
public final class MetadataContinuation extends ContinuationImpl {
    public String networkId;
    public Object result;
    public int labelState;
    public final MetadataInteractor interactor;

    public MetadataContinuation(MetadataInteractor interactor, ContinuationImpl continuation) {
        super(continuation);
        this.interactor = interactor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resumption, so the fetch continues from its
        // saved state rather than starting anew.
        this.labelState |= Integer.MIN_VALUE;
        return this.interactor.fetchRemoteMetadata(null, this);
    }
}
