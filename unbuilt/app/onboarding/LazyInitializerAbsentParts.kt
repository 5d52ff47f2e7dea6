/*
 * A case of LazyInitializer whose member the first commit holds nowhere: an object adapter built
 * on a leanback presenter of the TV player screen, which has no such presenter. No file creates
 * LazyInitializer with this case, so it waits in unbuilt/ while LazyInitializer builds without it.
 */
package app.onboarding

import com.alrelio.raltetro.ui.player.tv.PlayerFragment

class LazyInitializerAbsentParts(private val caseIndex: Int, private val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
            9 -> (receiver as PlayerFragment).run {
                androidx.leanback.widget.ArrayObjectAdapter(presenter)
            }
        else -> null
    }
}
