/*
 * Shows a more-info view inside the player, built on the program view from this fragment's layout,
 * and fills it with the feed item from the launch arguments. It also installs a key filter on that
 * view. The view handler exists only between onViewCreated and onDestroyView, where it is
 * destroyed and cleared, so the focus request in onResume does nothing when there is no view. Back
 * and the INFO key both leave by popping the parent fragment manager's back stack.
 */
package app.player4

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.home.BackNavigable
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import moreinfo.MoreInfoViewHandler

class MoreInfoPlayerFragment : Fragment(LayoutIds.more_info_player_fragment), BackNavigable {

    private var playerControls: MoreInfoViewHandler? = null
    /**
     * Passed unchanged to the MoreInfoViewHandler constructor as its mode argument.
     */
    private val playerMode: Int = 129

    override fun onDestroyView() {
        super.onDestroyView()
        playerControls?.destroy()
        playerControls = null
    }

    override fun onResume() {
        super.onResume()
        playerControls?.gridView?.value?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val programView = view.findViewById<MoreInfoProgramView>(ResourceIds.more_info_program_view)
        val viewHandler = MoreInfoViewHandler(context, programView, lifecycleScope, playerMode, false, false, true, false)
        playerControls = viewHandler

        // Apply player args...
        arguments?.let { args ->
            val playerLaunchBundle: FeedItemLocationContext? =
                args.getParcelable("com.alrelio.raltetro.ui.player.location_context")

            // When there are no arguments, the handler's feedItem is left untouched; when the
            // arguments hold no parcel, it is set to null.
            val feedItem = playerLaunchBundle?.feedItem

            viewHandler.feedItem = feedItem
        }

        // Steal some keys for our own purposes
        viewHandler.keyListener = object : MoreInfoViewHandler.KeyInterceptListener {
            override fun dispatchKey(event: KeyEvent): Boolean {
                val keyCode = event.keyCode
                when (keyCode) {
                    KeyEvent.KEYCODE_INFO -> {
                        // Only the first down press acts, so holding INFO or releasing it does not
                        // pop more than one entry.
                        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                            parentFragmentManager.popBackStack()

                            return true
                        }
                    }
                    // Returning true consumes all four D-pad arrows so the handler's views never
                    // receive them; every other key returns false and passes through.
                    KeyEvent.KEYCODE_DPAD_UP -> return true // Swallow UP button
                    KeyEvent.KEYCODE_DPAD_DOWN -> return true // Swallow DOWN button too
                    KeyEvent.KEYCODE_DPAD_LEFT -> return true // Swallow LEFT button
                    KeyEvent.KEYCODE_DPAD_RIGHT -> return true // Swallow RIGHT button too
                }
                return false
            }
        }
    }

    override fun canGoBack(): Boolean = true

    override fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }
}
