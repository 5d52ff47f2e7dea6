// Set apart from feed/FeedPairFunction.kt: a dependency-injection provider lambda the shrinker
// merged into it (it pairs the Dependency two providers yield), on common.inject.InstanceFactory,
// deps.Dependency and deps.DependencyPair, which exist nowhere in the tree. FeedPairFunction keeps
// its feed-scoring map as an RxJava Function.
package feed

import common.inject.InstanceFactory
import app.di2.InstanceProvider
import deps.Dependency
import deps.DependencyPair

class FeedPairFunctionMergedParts(val first: Any?, val second: Any?) : InstanceFactory {
    override fun get(): Any? {

        // Both fields must be InstanceProviders that yield a Dependency. The pair keeps the order
        // first, second.
        val firstDependency = (first as InstanceProvider).get() as Dependency

        val secondDependency = (second as InstanceProvider).get() as Dependency

        return DependencyPair(firstDependency, secondDependency)

    }
}
