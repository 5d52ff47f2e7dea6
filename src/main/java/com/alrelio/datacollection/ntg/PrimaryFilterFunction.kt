/*
 * Adapts invokeStartFilter to a suspend function; returns false while startFilter is unset.
 */
package com.alrelio.datacollection.ntg

class PrimaryFilterFunction : suspend (List<String>) -> Boolean {
    override suspend operator fun invoke(urls: List<String>): Boolean {
        return PlayerStateReporter.invokeStartFilter(urls)
    }
}
