package app.service

import android.content.Context
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.createItemContext

/**
 * Runs an action on an item only once the parental control lets it through. With
 * isParentalControl false the action runs at once, as AppRouter.playProgram does.
 */
object AccessChecker {
    fun runChecked(context: Context, feedItem: FeedItem, isParentalControl: Boolean, action: () -> Unit) {
        if (isParentalControl) {
            ParentalControlManager.getInstance(context).requestAccess(context, feedItem.createItemContext(null)) { action() }
        } else {
            action()
        }
    }
}
