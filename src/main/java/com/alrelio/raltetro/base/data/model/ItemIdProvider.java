package com.alrelio.raltetro.base.data.model;

/**
 * Interface für Provider von Item-Ids.
 */
public interface ItemIdProvider {

    /**
     * Liefert die Item-Id.
     * @return Item-Id
     */
    long getItemId();

}
