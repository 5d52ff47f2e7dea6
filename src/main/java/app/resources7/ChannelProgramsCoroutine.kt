/*
 * Builds the details line for a guide program. It first binds the item's details through the
 * fragment's epg helpers, then joins the license text, a parental-rating label and a title into
 * one CharSequence.
 */
package app.resources7

import android.content.Context
import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.tvguide.EpgFragmentTV

suspend fun EpgFragmentTV.channelProgramsCoroutine(itemData: FeedItem, channel: Channel,context:Context,afterLicense :String):CharSequence  {

        val feedItemContext = createItemContext(channel, itemData)
        val epgHelpers = epgHelpers
        epgHelpers.bindDetails(feedItemContext, itemData)

    // resolveRating is called only when parentalGuidance is present; otherwise null goes to the
    // formatter as the rating.
    val ratingLabel =   ProgramDetailsFormatter.buildParentalRatingLabel(
            context,
            itemData.findPrimaryLocation()?.locationRef,
            feedItemContext.parentalGuidance?.resolveRating(context, false)
        )
   // Takes the first non-null title: original, then program, then the helpers' fallback. For
   // example, a null original title and a program title of "News" give "News".
   val programTitle = (feedItemContext.originalTitle ?: feedItemContext.programTitle  ?: epgHelpers.fallbackTitle)

    return    ProgramDetailsFormatter.joinNonEmptySpans(afterLicense, ratingLabel,  programTitle )



}
