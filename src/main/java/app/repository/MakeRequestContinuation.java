/*
 * Keeps the suspended state of a BaseRepository request. On resume, it records the result, sets
 * label's sign bit while keeping the low bits, and re-enters safeApiCall with a null first
 * argument and this continuation. No member uses the type parameter T.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.data.repository.BaseRepository", f = "BaseRepository.kt", l = {18}, m = "makeRequest")
public final class MakeRequestContinuation<T> extends ContinuationImpl {
   public Object result;
   public int label;
   public final BaseRepository repository;

   public MakeRequestContinuation(BaseRepository $this, ContinuationImpl completion) {
      super(completion);
      this.repository = $this;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.safeApiCall(null, this);
   }
}
