/*
 * Turns a channel's feed into a time-ordered list of program entries, one per location, for an EPG
 * row. A single shared instance is used.
 */
package epg.channel

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.filterByType
import io.reactivex.rxjava3.functions.Function

class EpgItemFlattener private constructor() : Function<List<FeedItem>, List<FeedItem>> {

    override fun apply(selectedItems: List<FeedItem>): List<FeedItem> {
        selectedItems.forEach { it.initSeriesData() }

        // A program with three locations becomes three copies, each holding one location. Programs
        // with null locations are dropped. The copies get initSeriesData again because copy
        // creates new objects.
        return filterByType("program", selectedItems)
                .fold(ArrayList<FeedItem>()) { acc, program ->
                    acc.addAll(program.locations?.map { location ->
                        program.copy(locations = arrayListOf(location))
                    }.orEmpty())
                    acc
                }
                .also { it.forEach { item -> item.initSeriesData() } }
                .sortedWith(FeedItemDateComparator())
    }

    companion object {
        val instance = EpgItemFlattener()
    }

}
