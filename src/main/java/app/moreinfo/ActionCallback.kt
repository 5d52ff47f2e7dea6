/*
 * Runs one of six behaviours chosen by kind, each casting owner and input to the types that kind
 * expects, so a mismatched pair fails with a ClassCastException. Kinds 0, 2 and 3 act on UI
 * objects and return Unit. Kind 1 formats a serial descriptor element, kind 4 calls owner, and the
 * other kinds look up a regex match group.
 */
package app.moreinfo

import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.Action
import app.ui.clicks.setVisible
import app.home.ConfirmDialogBuilder
import app.home.Event
import app.vellaro.NpvrListFragment
import app.resources11.StringIds2
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.player.tv.SubscriptionView
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.text.MatchGroupCollection
import card.getFeedItem

// One-argument callback; [kind] selects the behaviour and [owner] is the object it acts on.
// Kind 0 handles a clicked card Action by dispatching on its id.
class ActionCallback(private val kind: Int, private val owner: Any) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
        val d = owner as CardActionsPresenter
        run<Unit> {
            val localActivity = d.context
            val localPresenter = d.presenter
            val action = input as Action
            // The Long id is narrowed to Int, and any id not listed below falls through without
            // effect.
            when (action.id.toInt()) {

                1 -> {
                    // goBack runs only when toggleWishList reports true.
                    if (localPresenter.toggleWishList(localActivity)) d.goBack()
                }

                2 -> localPresenter.openRecordingOptions(localActivity)

                4 -> localPresenter.requestRecording(localActivity)

                // Ids 32 and 64 differ only in the flag passed to startPlayback; 8192, the play
                // button, starts as 64 does.
                32 -> localPresenter.startPlayback(localActivity, true)

                64, 8192 -> localPresenter.startPlayback(localActivity, false)

                512 -> localPresenter.actions?.playFeedItem(localPresenter.getFeedItem(), localPresenter.playbackUrl)

                1024 -> {
                    localPresenter.requestPay()
                }

                // Ask for confirmation before deleting the recording.
                2048 -> {
                    val b = ConfirmDialogBuilder(localActivity)
                    b.setTitleRes(StringIds2.s_record_delete_confirmation_title)
                    b.setMessageRes(StringIds2.s_record_delete_confirmation_message)
                    b.setCancelButton(null)
                    // Only the OK button proceeds, handing d to ConfirmCallback kind 0; cancel has
                    // no callback.
                    b.setOkButton(ConfirmCallback(0, d))
                    b.show()
                }

                4096 -> localPresenter.actions?.hideAllButtons()

                16384 -> localPresenter.actions?.hideLoading()

                32768 -> localPresenter.actions?.close()
            }
        }
            Unit
        }
        1 -> {
        val d = owner as SerialDescriptor
        run {
            // For example, index 0 of a descriptor whose first element is a String property named
            // id yields "id: kotlin.String".
            val index = input as Int
            "${d.getElementName(index)}: ${d.getElementDescriptor(index).serialName}"
        }
        }
        2 -> {
        val d = owner as NpvrListFragment
        run {
            // Both null and false skip starting the action mode.
            val consumed = (input as Event<*>).consume() as Boolean?
            if (consumed == true) {
                // Requires an AppCompatActivity host, and the started mode is kept in
                // d.actionMode.
                d.actionMode = (d.getActivity() as AppCompatActivity).startSupportActionMode(d.selectionCallback)
            }
            Unit
        }
        }
        3 -> {
        val d = owner as PlayerFragment
        Unit
            .also {
                (d.subscriptionView.value as SubscriptionView).setVisible(
                    input as Boolean,
                )
            }
        }
        // owner must be a no-argument function, and input is ignored.
        4 -> (owner as () -> Any?).invoke()
        else -> (owner as MatchGroupCollection)[input as Int]
    }
}
