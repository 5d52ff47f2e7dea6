package datacollection.queue;

import uv.c_2;
import uv.k_2;

public final class QueueChannel {

  /**
   * Each QueueChannel owns one channel, created at construction and never reassigned.
   */
  public final c_2 channel;

  public QueueChannel(String name) {
    this.channel = k_2.a(50, 6, null);
  }
}
