package datacollection.queue;

import messages.MessageSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending DbMessage items for one MessageSource, read and written as whole lists.
 */
public interface PendingQueue {

  MessageSource getSource();

  List<DbMessage> get();

  void setItems(List<DbMessage> arg);

  void restoreItems(ArrayList arg);
}
