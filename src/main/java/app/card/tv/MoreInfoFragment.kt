/*
 * Shows a details panel for a single feed item and hands all drawing to a MoreInfoViewHandler that
 * is built once the view exists. The secondary constructor writes the item and an episode flag
 * into the arguments. onViewCreated reads them back, builds the handler with them, and installs a
 * key listener that swallows D-pad keys and closes the panel on INFO. onResume moves focus to the
 * handler's grid. onDestroyView destroys the handler and clears it, so the next view gets a new
 * one.
 */
package app.card.tv

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.home.BackNavigable
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import com.alrelio.raltetro.base.data.model.FeedItem
import moreinfo.MoreInfoViewHandler

class MoreInfoFragment() :
    Fragment(LayoutIds.more_info_layout), BackNavigable {
    /**
     * Only the default view state is an episode; ViewState is an open Java class, so any other
     * subtype counts as a single item. The item and the flag are kept in the arguments, so the
     * fragment manager can make the fragment again when the activity is recreated.
     */
    constructor(detailsData: ViewState) : this() {
        arguments = bundleOf(ARG_FEED_ITEM to detailsData.feedItem, ARG_EPISODE to (detailsData is DefaultViewState))
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while a view
     * exists; the safe calls turn any use outside that window into a no-op.
     */
    private var detailsPresenter: MoreInfoViewHandler? = null

    private val allowPlayback = true

    private val flags = 32768

    override fun onBackPressed() {
        // Same pop as the INFO key path below, so back and INFO close the panel the same way.
        parentFragmentManager.popBackStack()
    }

    /**
     * Always true, so back is never refused by this fragment.
     */
    override fun canGoBack() = true

    override fun onDestroyView() {
        super.onDestroyView()

        detailsPresenter?.destroy()
        detailsPresenter = null
    }

    override fun onResume() {
        super.onResume()

        // Nothing gets focus if the handler, its gridView or that value is null.
        detailsPresenter?.gridView?.value?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no arguments were set; a missing item gives null here, and a
        // missing flag reads as false.
        val feedItem = requireArguments().getParcelable<FeedItem>(ARG_FEED_ITEM)
        val isEpisode = requireArguments().getBoolean(ARG_EPISODE)

        // Tied to the fragment's lifecycleScope, and looks up the program view inside this
        // fragment's own layout.
        detailsPresenter = MoreInfoViewHandler(
            requireContext(),
            view.findViewById(ResourceIds.more_info_program_view),
            lifecycleScope,
            flags,
            true,
            isEpisode,
            allowPlayback,
            false
        )
            .also { handler ->
                handler.feedItem = feedItem
                // Returns true for keys this fragment takes over and false for everything else.
                handler.keyListener = object : MoreInfoViewHandler.KeyInterceptListener {
                    override fun dispatchKey(event: KeyEvent): Boolean {
                        when (event.keyCode) {
                            // All four arrows are claimed on both press and release, whatever
                            // their repeat count.
                            KeyEvent.KEYCODE_DPAD_DOWN,
                            KeyEvent.KEYCODE_DPAD_UP,
                            KeyEvent.KEYCODE_DPAD_LEFT,
                            KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                            KeyEvent.KEYCODE_INFO -> {
                                // Only the first down event of an INFO press pops; the up event
                                // and auto-repeats fall through to false, so holding INFO pops at
                                // most once.
                                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                                    parentFragmentManager.popBackStack()
                                    return true
                                }
                            }
                        }
                        return false
                    }
                }
            }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Keys carry the class name as a prefix so they cannot collide with other entries in the
         * same bundle.
         */
        private const val ARG_FEED_ITEM = "app.card.tv.MoreInfoFragment.feed_item"
        private const val ARG_EPISODE = "app.card.tv.MoreInfoFragment.is_episode"
    }
}
