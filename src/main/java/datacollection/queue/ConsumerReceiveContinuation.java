/*
 * Holds the suspended state of the receiveAvailable coroutine: the channel being read, a buffer
 * and the received items persist in these fields across suspension. When resumed, invokeSuspend
 * stores the result, sets label's sign bit and keeps its low bits, then calls
 * MessageBatcherKt.collectBatch with this continuation.
 */
package datacollection.queue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.List;

import kotlinx.coroutines.channels.ReceiveChannel;

@DebugMetadata(
   c = "com.alrelio.datacollection.core.queue.ConsumerKt",
   f = "Consumer.kt",
   l = {56},
   m = "receiveAvailable"
)
public final class ConsumerReceiveContinuation<E> extends ContinuationImpl {
   public Object result;
   public int label;
   public ReceiveChannel channel;
   public List buffer;
   public List received;

   // Not meant to be called; always throws.
   public ConsumerReceiveContinuation() {
      super(null);
      throw null;
   }

   // completion is the continuation resumed once the batch collection finishes.
   public ConsumerReceiveContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return MessageBatcherKt.collectBatch(null, null, this);
   }
}
