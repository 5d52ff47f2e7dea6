/*
 * Declares listing, single and varargs adding, removal, and lookup by string key for
 * TvMediaMetadata items, returning either every match or a single item.
 */
package app.resources5;

import java.util.List;

public interface ItemRepository {

    List<TvMediaMetadata> getItems();
    void addItem(TvMediaMetadata item);
    void removeItem(TvMediaMetadata item);
    List<TvMediaMetadata> findItemsByKey(String key);
    void addItems(TvMediaMetadata... items);
    TvMediaMetadata findItemByKey(String key);
}
