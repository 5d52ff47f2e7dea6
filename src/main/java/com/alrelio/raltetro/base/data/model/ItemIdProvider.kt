package com.alrelio.raltetro.base.data.model

/**
 * Interface für Provider von Item-Ids.
 */
interface ItemIdProvider {

    /**
     * Liefert die Item-Id.
     * @return Item-Id
     */
    val itemId: Long

}
