/*
 * Resume state for MetadataPresenter.runOnItemClickConfig: invokeSuspend stores the value it
 * resumes with in result, sets the sign bit of label to mark a resume, and calls the method again
 * with this object and the same presenter.
 */
package app.metadata2;

import com.alrelio.raltetro.base.data.model.Section;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.metadata.presenter.MetadataPresenterImpl", f = "MetadataPresenterImpl.kt", l = {149}, m = "runOnItemClickConfig")
public final class RunOnItemClickContinuation extends ContinuationImpl {
    // Public and never written in this class; it is the only Section this object keeps across the
    // suspension.
    public Section L$0;
    public int label;
    public final MetadataPresenter<MetadataView.ItemView> presenter;
    public Object result;

    public RunOnItemClickContinuation(MetadataPresenter imagePresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = imagePresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The second argument is always null here, so whatever Section the work needs after
        // resuming must come from state this object holds.
        return MetadataPresenter.runOnItemClickConfig(this.presenter, null, this);
    }
}
