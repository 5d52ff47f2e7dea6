/*
 * Adapts invokeStopFilter to a suspend function; returns false while stopFilter is unset.
 */
package com.alrelio.datacollection.ntg

class SecondaryFilterFunction : suspend (List<String>) -> Boolean {
    override suspend operator fun invoke(urls: List<String>): Boolean {
        return PlayerStateReporter.invokeStopFilter(urls)
    }
}
