/*
 * Declares listing, single and varargs adding, and removal of TvMediaCollection items, without any
 * key lookup.
 */
package app.resources5;

import java.util.List;

public interface ItemStore {

    List<TvMediaCollection> getItems();
    void addItem(TvMediaCollection item);
    void addItems(TvMediaCollection... items);
    void removeItem(TvMediaCollection item);
}
