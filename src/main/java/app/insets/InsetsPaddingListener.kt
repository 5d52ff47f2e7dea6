package app.insets

import android.view.View
import androidx.core.graphics.Insets
import com.alrelio.raltetro.ui.cardfullscreen.CardFullScreenActivity
import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity
import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity

// Applies window insets to a view as padding.
class InsetsPaddingListener(
    // Selects the variant:
    //   0 → CardFullScreenActivity (keeps the view's own top padding)
    //   1 → FavoriteChannelsActivity
    //   other → ExcludedLanguagesActivity
    private val kind: Int,
) : (View, Insets) -> Unit {

    override fun invoke(view: View, insets: Insets) {
        // Each call sets all four paddings outright, so repeated inset dispatches overwrite rather
        // than add up: a bottom inset of 48 gives bottom padding 48, not 96.
        when (kind) {
            0 -> {
                // Reading view.paddingTop means insets.top is never applied in this variant.
                view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
            }
            1 -> {
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            }
            else -> {
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            }
        }
    }
}
