/*
 * Keeps the suspended state of a consumer's run loop on MessageSender, with the queue and item
 * list saved across suspension. invokeSuspend stores the result, sets label's sign bit and keeps
 * its low bits, then re-enters drain with this continuation.
 */
package datacollection.queue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

@DebugMetadata(
   c = "com.alrelio.datacollection.core.queue.Consumer",
   f = "Consumer.kt",
   l = {27, 27},
   m = "run"
)
public final class ConsumerRunContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public MessageSender queue;
   public List items;
   public final MessageSender this$0;

   // sender owns the running loop, and completion is resumed after drain.
   public ConsumerRunContinuation(MessageSender sender, ContinuationImpl completion) {
      super(completion);
      this.this$0 = sender;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.drain(this);
   }
}
