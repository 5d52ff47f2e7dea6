/*
 * Returns a value chosen by switchId: the guest registration API, an accelerate interpolator with
 * factor 5, a fixed integer, or Unit.
 */
package app.diamond

import android.view.animation.AccelerateInterpolator

class ScreenProvidersInitializer(val switchId: Int) : () -> Any {

	override operator fun invoke(): Any {
		return when (switchId) {
			0 -> GuestRegistrationNetwork.retrofit.create(GuestRegistrationApi::class.java)
			1 -> AccelerateInterpolator(5f)
			// Value held by the PlayerActivity2 companion
			2 -> 1726570994
			else -> Unit
		}
	}

}
