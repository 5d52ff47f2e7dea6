package entitlement

import android.os.Bundle
import androidx.lifecycle.Observer
import app.card.tv.CardFragmentLambda
import app.login2.LoadState
import com.alrelio.raltetro.ui.card.tv.CardActivityTV

/**
 * Follows the login state for the TV card screen: each known state goes to the card's login step
 * (CardFragmentLambda kind 0), which builds the card once login is complete or closes the screen.
 */
class CardEntitlementDataListenerAdapter(
    activity: CardActivityTV,
    savedInstanceState: Bundle?
) : Observer<LoadState?> {

    private val loginStep = CardFragmentLambda(0, activity, savedInstanceState)

    override fun onChanged(value: LoadState?) {
        // Before the first state is known there is nothing to do.
        if (value != null) loginStep(value)
    }
}
