/*
 * Shows or hides the mini controller's root view. When shown, it enables the three buttons,
 * re-attaches the seek and queue listeners and redraws. When hidden, it hands the views back to
 * the fragment's setupViews.
 */
package app.cast

import android.view.View
import android.widget.ImageView
import com.alrelio.player.cast.ui.MiniControllerFragment

class MiniControllerVisibilityJob(
    private val fragment: MiniControllerFragment,
    private val visible: Boolean
) {

    fun run() {
        fragment.view?.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            val buttons = listOf<ImageView>(
                fragment.button0,
                fragment.button1,
                fragment.button2
            )
            buttons.forEach { button ->
                button.isEnabled = true
                // All three buttons share the fragment's seekBarHelper as their click listener.
                button.setOnClickListener(fragment.seekBarHelper)
            }
            // Re-register so the listener is attached exactly once
            fragment.timeBar.listeners.remove(fragment.seekListener)
            fragment.timeBar.listeners.add(fragment.seekListener)
            fragment.containerCurrent.isEnabled = true
            fragment.containerCurrent.setOnClickListener { fragment.showQueue() }
        } else {
            // requireView throws when the fragment has no view, unlike the null-safe view accesses
            // around it.
            fragment.setupViews(fragment.requireView())
        }

        fragment.view?.invalidate()
    }
}
