/*
 * A one-argument callback whose behaviour depends on the action code. Code 0 shows or hides the
 * player's buttons bar for a possibly null item and resets playback only when an item is present.
 * Code 1 runs the wrapped no-argument function. Any other code joins a list of strings into a
 * Compose state.
 */
package app.player4

import app.contracts.ContextCheck
import app.ui.clicks.setVisible
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import androidx.compose.runtime.MutableState

class MultiActionFunction(private val action: Int, private val arg: Any) : (Any?) -> Unit {

    override fun invoke(p1: Any?): Unit {
        when(action) {
            0 -> {
                val fragment = arg as PlayerFragment

                val feedItem = p1 as ContextCheck?

                val hasValue = feedItem!=null

                with(fragment) {
                    buttonsBarView().setData(feedItem)
                    buttonsBarView().setVisible(hasValue)

                    // noItems is set to the opposite of whether an item arrived, so a null item
                    // marks the controls as empty.
                    controlsView?.noItems = !hasValue

                    if (hasValue) {
                        controlsView?.glue?.d(false)
                    }

                    if (hasValue) {
                        resetPlayback()
                    }
                }
            }
            1 -> {
                val action = arg as () -> Any?
                val feedId = p1 as String
                action()
            }
            else -> {
                val b = arg as MutableState<String>
                val list = p1 as List<String>
                // The strings are joined with no separator, so listOf("a", "bc") stores "abc".
                b.value = list.joinToString("")
            }
        }

        return Unit
    }
}
