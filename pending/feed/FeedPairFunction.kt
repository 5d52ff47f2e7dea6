package feed

import com.alrelio.raltetro.base.data.model.LocalFeed
import common.functions.ItemMapper
import common.inject.InstanceFactory
import app.di2.InstanceProvider
import deps.Dependency
import deps.DependencyPair
import app.feed7.LocalFeedRepository

class FeedPairFunction(
    val first: Any?,
    val second: Any?,
) : ItemMapper, InstanceFactory {

    /**
     * The second value defaults to the thread that builds this object.
     */
    constructor(first: Any?) : this(first, Thread.currentThread())

    override fun apply_2(value: Any?): Any? {

        // The input must be a List. A different type throws a ClassCastException.
        val feedItems = value as List<*>

        // Needs first as a LocalFeedRepository and second as a LocalFeed.
        return LocalFeedRepository.make(first as LocalFeedRepository, second as LocalFeed, feedItems, null)

    }

    override fun get(): Any? {

        // Both fields must be InstanceProviders that yield a Dependency. The pair keeps the order
        // first, second.
        val firstDependency = (first as InstanceProvider).get() as Dependency

        val secondDependency = (second as InstanceProvider).get() as Dependency

        return DependencyPair(firstDependency, secondDependency)

    }
}
