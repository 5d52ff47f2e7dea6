/*
 * Kind 0 builds a GuestModeController from the argument's application context; any other kind
 * wraps a PlayingStatus id in LocalFeedRepository.IdForValues.
 */
package app.startup

import android.content.Context
import app.feed7.LocalFeedRepository
import com.alrelio.raltetro.base.data.model.PlayingStatus

class StartupMapper(val kind: Int) : (Any?) -> Any {

	override operator fun invoke(context: Any?): Any {
		return when (kind) {
			0 -> GuestModeController((context as Context).applicationContext)
			else -> LocalFeedRepository.IdForValues((context as PlayingStatus).id, null)
		}
	}

}
