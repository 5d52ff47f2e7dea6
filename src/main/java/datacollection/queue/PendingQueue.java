/*
 * Contract for a store of pending DbMessage items: a Flow of item lists, a direct getter, and
 * calls to replace, restore or delete items.
 */
package datacollection.queue;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

public interface PendingQueue {

  Flow<List<DbMessage>> getSource();

  List<DbMessage> get();

  void setItems(List<DbMessage> arg);

  void restoreItems2(ArrayList<DbMessage> arg);

  void delete(List<DbMessage> items);
}
