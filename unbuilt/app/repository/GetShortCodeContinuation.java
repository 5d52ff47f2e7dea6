/*
 * Stores the label and result of ShortCodeRepository.getShortCode while it is suspended. On
 * resume, invokeSuspend saves the result, sets the sign bit of label so its low bits still mark
 * the resume point, and calls getShortCode with a null and this object as its continuation.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.alrelio.raltetro.base.data.repository.ShortCodeRepository",
   f = "ShortCodeRepository.kt",
   l = {44},
   m = "getShortCode"
)
public final class GetShortCodeContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ShortCodeRepository repository;

   public GetShortCodeContinuation(ShortCodeRepository $this, ContinuationImpl completion) {
      super(completion);
      this.repository = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.getShortCode(null, this);
   }
}
