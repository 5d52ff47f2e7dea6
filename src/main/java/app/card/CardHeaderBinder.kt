/*
 * Fills the card header's buttons bar and status view with purchase or ongoing-rent texts for one
 * feed item, running as a Runnable against the fragment's cardHeaderView. It picks one of three
 * layouts depending on whether a selection exists and whether any purchase location is live. It
 * then passes the primary text to the buttons bar and the secondary text to the status view. When
 * AppRouter reports the item as not enabled, both are cleared instead.
 */
package app.card

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.datasource.SourceProvider
import app.resources11.StringIds2
import app.service.AppRouter
import card.cheapestPerType
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location
import java.util.Date

internal class CardHeaderBinder(
    private val fragment: CardFragment,
    private val feedItem: FeedItem,
    private val purchaseLocations: List<Location>,
    private val selection: Pair<Location, SourceProvider>?,
) : Runnable {

    override fun run() {
        fragment.cardHeaderView.apply {
            if (AppRouter.isEnabled(feedItem)) {
                // The texts are built from this filtered list, while the live and availability
                // checks below scan all of purchaseLocations.
                val filteredLocations = purchaseLocations.cheapestPerType()

                val purchaseText: CharSequence?
                val secondaryPurchaseText: CharSequence?
                val buttonsBarStacked: Boolean

                if (selection == null && purchaseLocations.none { it.isLive }) {
                    val now = Date()
                    // The stacked layout needs at least one location for which
                    // isAvailableAfter(now) is false. Both halves then come from the filtered
                    // list, so either may be empty.
                    if (purchaseLocations.isNotEmpty() && purchaseLocations.any {
                            !it.isAvailableAfter(now)
                        }
                    ) {
                        // split the offers into those not yet available and those available now
                        val enabledLocations = filteredLocations.filter {
                            !it.isAvailableAt(now)
                        }
                        purchaseText = ProgramLabels.buildPurchaseText(context, null, enabledLocations)

                        val disabledLocations = filteredLocations.filter { it.isAvailableAt(now) }
                        secondaryPurchaseText = ProgramLabels.buildPurchaseText(
                            context, context.getString(StringIds2.join_separator), disabledLocations
                        )
                        buttonsBarStacked = true

                    } else {
                        purchaseText = ProgramLabels.buildPurchaseText(context, null, filteredLocations)
                        secondaryPurchaseText = null
                        buttonsBarStacked = false
                    }

                } else if (selection != null && purchaseLocations.none { it.isLive }) {
                    // For an ongoing rent, the same builder is called with false for the primary
                    // text and true for the secondary.
                    purchaseText = ProgramLabels.buildOngoingRentText(context, selection, false)
                    secondaryPurchaseText = ProgramLabels.buildOngoingRentText(context, selection, true)
                    buttonsBarStacked = false

                } else {
                    // When any location is live, both texts list the same locations, and the
                    // secondary one is prefixed with the join separator.
                    purchaseText = ProgramLabels.buildPurchaseText(context, null, filteredLocations)
                    secondaryPurchaseText = ProgramLabels.buildPurchaseText(
                        context, context.getString(StringIds2.join_separator), filteredLocations
                    )
                    buttonsBarStacked = false
                }

                buttonsBar?.setLabels(purchaseText, buttonsBarStacked)
                statusView?.apply {
                    setText(secondaryPurchaseText, TextView.BufferType.SPANNABLE)
                    // Null or blank secondary text hides the status view.
                    isVisible = !secondaryPurchaseText.isNullOrBlank()
                }

            } else {
                buttonsBar?.setLabels(null, false)
                statusView?.isGone = true
            }
        }
    }
}
