package app.login

import android.view.View
import app.feed10.ProgramDetailsFormatter
import app.resources11.StringIds2
import com.alrelio.raltetro.auth.ShortCodeData

/**
 * Updates the host fragment's timer line with the time remaining before a short code expires.
 *
 * Receives the host fragment for view access, the [ShortCodeData] containing the expiration date,
 * and a counter; from 3 on, the continue button is labelled, shown and focused.
 */
class ShortCodeExpirationTicker(
    private val fragment: ShortCodeFragment,
    private val shortCodeData: ShortCodeData,
    private val ticksLeft: Long,
) : Runnable {
    override fun run() {
        fragment.run {
            // Remaining time is recomputed from the clock on each run rather than counted down.
            timeoutView.text = fragment.resources.getString(
                StringIds2.s_signin_short_code_expiration_message,
                ProgramDetailsFormatter.formatDuration(
                    context,
                    ProgramDetailsFormatter.parseIsoDate(shortCodeData.expirationDate) - System.currentTimeMillis(),
                    3,
                ),
            )
            // Below 3 only the time is refreshed. Focus is requested only when the button goes
            // from GONE to visible, so later runs do not move focus again.
            if (ticksLeft >= 3) {
                manualButton.text = resources.getString(StringIds2.s_common_continue)
                if (manualButton.visibility == View.GONE) {
                    manualButton.visibility = View.VISIBLE
                    manualButton.requestFocus()
                }
            }
        }
    }
}
