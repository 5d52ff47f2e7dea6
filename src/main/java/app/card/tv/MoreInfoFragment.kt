package app.card.tv

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.home.BackNavigable
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import moreinfo.MoreInfoViewHandler

/**
 * Shows more info for the item in detailsData. The episode flag follows the view-state type.
 */
class MoreInfoFragment(private val detailsData: ViewState) :
    Fragment(LayoutIds.more_info_layout), BackNavigable {
    private var detailsPresenter: MoreInfoViewHandler? = null

    private val allowPlayback = true

    /**
     * Same value that MoreInfoRowsFragment returns as its initial offset.
     */
    private val flags = 32768

    override fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

    override fun canGoBack() = true

    override fun onDestroyView() {
        super.onDestroyView()

        // Safe call, since onDestroyView can run when no handler was created.
        detailsPresenter?.destroy()
        detailsPresenter = null
    }

    override fun onResume() {
        super.onResume()

        detailsPresenter?.gridView?.value?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val feedItem = detailsData.feedItem
        // Only the default view state is an episode; ViewState is an open Java class, so any other
        // subtype counts as a single item.
        val isEpisode = when (detailsData) {
            is DefaultViewState -> true
            is SingleDetailOverviewData -> false
            else -> false
        }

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
                handler.keyListener = object : MoreInfoViewHandler.KeyInterceptListener {
                    override fun dispatchKey(event: KeyEvent): Boolean {
                        // Arrow keys are reported as handled and go no further.
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_DOWN,
                            KeyEvent.KEYCODE_DPAD_UP,
                            KeyEvent.KEYCODE_DPAD_LEFT,
                            KeyEvent.KEYCODE_DPAD_RIGHT -> return true
                            KeyEvent.KEYCODE_INFO -> {
                                // Only the first key-down of INFO acts. Repeats and key-up fall
                                // through and return false.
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
    }
}
