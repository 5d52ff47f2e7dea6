package app.rights

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine block that opens the rights popup for a channel whose playback needs [rights]; the
 * channel list launches it on the main dispatcher.
 */
class OpenRightsPopupCoroutine(
    private val context: Context,
    private val rights: List<String>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        PlatformRightsManager.openRightsPopup(context, rights)
        return Unit
    }
}
