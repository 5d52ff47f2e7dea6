/*
 * Fragment lifecycle callbacks that tie a picture-in-picture graphic to PlayerFragment: stopping
 * one resumes the graphic's playback, and creating its view reapplies the graphic's fullscreen
 * state.
 */
package app.ui5

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.player.tv.PlayerFragment

class PlayerFragmentCallbacks(val graphic: PictureInGraphic) :
    FragmentManager.FragmentLifecycleCallbacks() {
	/**
	 * The enabled property reads and writes this field directly.
	 */
	var pending: Boolean = false

	/** Whether the graphic has these callbacks (and its error observer) registered. */
	var enabled: Boolean
		get() = pending
		set(value) { pending = value }

	override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
		if (f is PlayerFragment) {
			graphic.resumePlayback()
		}
	}

	override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
		if (f is PlayerFragment) {
			val pip = graphic
			// The graphic's own fullscreen value is passed back in, so the new player view matches
			// it.
			PictureInGraphic.setFullscreenState(pip, pip.fullscreen)
		}
	}
}
