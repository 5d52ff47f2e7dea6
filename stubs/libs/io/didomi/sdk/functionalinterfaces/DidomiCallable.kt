/* Stand-in for the Didomi SDK's callback interface (see io.didomi.sdk.Didomi). */
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    fun call()
}
