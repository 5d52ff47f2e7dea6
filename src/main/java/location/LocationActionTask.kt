/*
 * Packs one of several UI actions into a no-argument function. kind picks the action, and first
 * and second are cast to that action's argument types only when invoke runs. A wrong type
 * therefore fails at call time with a ClassCastException.
 */
package location

import android.content.Context
import androidx.cardview.widget.CardView
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import cards.BaseCardPresenter
import app.gaming.GamingCallback
import app.service.ParentalControlManager
import app.settings.BaseSettingsFragment
import app.settings3.SettingsFragment
import app.ui.clicks.findFragmentActivity
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.createItemContext

class LocationActionTask(
    val kind: Int,
    val first: Any,
    val second: Any,
) : () -> Any? {
    /**
     * The only unchecked cast is the generic function type in kind 3.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Access is requested through parental control, and the deep link opens only in the
        // granted callback.
        0 -> {
            val context = first as Context
            val locationContext = second as FeedItemLocationContext
            // Throws if no FragmentActivity can be found from the context.
            val activity = findFragmentActivity(context)
                ?: throw UnsupportedOperationException("Invalid activity class")
            ParentalControlManager.getInstance(context).requestAccess(
                context,
                createItemContext(null, locationContext.feedItem),
                onGranted = { AlrelioAuthority.openDeepLink(activity, locationContext) },
            )
            // Unit makes the branch produce a value for the Any? result.
            Unit
        }

        1 -> (first as BaseCardPresenter).createPresenter((second as CardView).context)

        2 -> BaseSettingsFragment.openPreference(first as BaseSettingsFragment, second as Preference)

        3 -> {
            (first as (GamingCallback) -> Unit).invoke(second as GamingCallback)
            Unit
        }

        else -> (first as SettingsFragment).navigateToScreenSuper(second as PreferenceScreen)
    }
}
