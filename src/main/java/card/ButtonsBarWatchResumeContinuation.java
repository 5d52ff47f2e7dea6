/*
 * Holds the suspended state of a button-bar presenter call: result and label persist across
 * suspension, and this$0 is the presenter that owns the call.
 */
package card;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.alrelio.raltetro.card.ButtonsBarPresenterImpl",
   f = "ButtonsBarPresenterImpl.kt",
   l = {658, 660},
   m = "showWatchResumeSeries"
)
public final class ButtonsBarWatchResumeContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ButtonsBarPresenterImpl this$0;

   public ButtonsBarWatchResumeContinuation(ButtonsBarPresenterImpl presenter, ContinuationImpl completion) {
      super(completion);
      this.this$0 = presenter;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the low bits that record where the
      // call paused.
      this.label |= Integer.MIN_VALUE;
      // Re-enters the static resolveResumeState with this continuation, whose fields carry the
      // saved state.
      return ButtonsBarPresenterImpl.resolveResumeState(this.this$0, null, this);
   }
}
