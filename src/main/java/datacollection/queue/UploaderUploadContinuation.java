/*
 * Keeps the suspended state of an Uploader batch upload, with the item list saved across
 * suspension. invokeSuspend stores the result, sets label's sign bit and keeps its low bits, then
 * re-enters uploadBatch$app with this continuation.
 */
package datacollection.queue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

@DebugMetadata(
   c = "com.alrelio.datacollection.core.queue.Uploader",
   f = "Uploader.kt",
   l = {40},
   m = "upload"
)
public final class UploaderUploadContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public List items;
   public final Uploader this$0;

   // uploader owns the upload, and completion is resumed once it finishes.
   public UploaderUploadContinuation(Uploader uploader, ContinuationImpl completion) {
      super(completion);
      this.this$0 = uploader;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.uploadBatch$app(null, this);
   }
}
