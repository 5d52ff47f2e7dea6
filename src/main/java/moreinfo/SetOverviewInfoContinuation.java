/*
 * Saved state of MoreInfoViewHandler.bindProgramDetails while that suspending method is paused at
 * its one suspension point. It keeps the program metadata, the SpannableStringBuilder being
 * filled, a string and the location data for use afterwards. invokeSuspend records the outcome,
 * sets label's sign bit to flag a resumption and calls bindProgramDetails again with this object.
 */
package moreinfo;

import android.text.SpannableStringBuilder;

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.MetadataProgram;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoViewHandler", f = "MoreInfoViewHandler.kt", l = {387}, m = "setOverviewInfo")
public final class SetOverviewInfoContinuation extends ContinuationImpl {
    public MetadataProgram L$0;
    public SpannableStringBuilder L$1;
    public String L$2;
    public FeedItemLocationAll L$3;
    public Object result;
    public int label;
    public final MoreInfoViewHandler this$0;

    public SetOverviewInfoContinuation(MoreInfoViewHandler moreInfoViewHandler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = moreInfoViewHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.bindProgramDetails(null, null, null, this);
    }
}
