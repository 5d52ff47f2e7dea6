/*
 * Handles tile clicks. When smooth preview-to-fullscreen is on and a preview can show, the running
 * picture-in-graphic player is expanded instead of opening the tile; otherwise the tile opens
 * normally.
 */
package app.ui.home2

import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.common.PrefsStore
import com.alrelio.raltetro.R.bool as BoolRes
import tv.presenter.SectionData

internal class PreviewClickListener(
    private val browseFragment: BrowseFragment
) : OnItemViewClickedListener {
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        if (item !is SectionData) return
        val context = browseFragment.requireContext()
        val settingEnabled = context.resources.getBoolean(
            BoolRes.picture_in_graphic_smooth_preview_to_fullscreen_enabled
        )
        // A stored debug preference overrides the resource default; with no stored value, the
        // resource boolean decides.
        val smoothToFullscreenEnabled = PrefsStore.create(context).prefs.getBoolean(
            "pref_key_debug_pig_smooth_preview_to_fullscreen",
            settingEnabled
        )
        if (smoothToFullscreenEnabled && browseFragment.canShowPreview()) {
            val hubsActivity = browseFragment.hubsActivity()
            val fullscreenPlayer = hubsActivity?.getPictureInGraphic()
            // With no activity or no player, control falls through to the normal open below.
            if (fullscreenPlayer != null) {
                fullscreenPlayer.expandToFullscreen()
                return
            }
        }
        TileActions.openTile(browseFragment.requireContext(), item)
    }
}
