/*
 * Wraps one channel of DataCollectionMessage items with a buffer of 50.
 */
package datacollection.queue;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import message.DataCollectionMessage;

public final class QueueChannel {

  public final Channel<DataCollectionMessage> channel;

  public QueueChannel(String name) {
    // BufferOverflow.SUSPEND makes senders wait when all 50 places are taken, so no message is
    // dropped.
    this.channel = ChannelKt.Channel(50, BufferOverflow.SUSPEND, null);
  }
}
