package app.service

import android.content.Context
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.createItemContext

/**
 * Runs an action on an item only once the parental control lets it through. With
 * isParentalControl false the action runs at once, as AppRouter.playProgram does, unless the item's channel is
 * blocked: a blocked channel asks for the PIN on every path.
 */
object AccessChecker {
    fun runChecked(context: Context, feedItem: FeedItem, isParentalControl: Boolean, action: () -> Unit) {
        val itemContext = feedItem.createItemContext(null)
        if (isParentalControl || itemContext.isChannelRestricted()) {
            ParentalControlManager.getInstance(context).requestAccess(context, itemContext) { action() }
        } else {
            action()
        }
    }
}
