/*
 * Runs one of several unrelated UI actions as a Runnable, chosen by the numeric kind, with target
 * cast to the type that kind expects. A target of the wrong type for its kind fails with
 * ClassCastException when the task runs. CardAdapter uses kind 0 as the commit callback of its
 * list differ.
 */
package app.rows

import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import app.avenue2.AvenueListTileView as SectionListBinding
import kotlinx.coroutines.launch
import app.gaming.GamingSingleton
import app.gaming.ui.CheckGamePadsCoroutine
import app.gaming.ui.ChooseGamePadDialog
import app.home.WidgetData as HomeItem
import app.home.SelectableViewHolder as HomeItemViewHolder
import app.tiles.ProgramTile
import com.google.android.material.appbar.AppBarLayout
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.alrelio.raltetro.ui.section.SectionView2
import android.view.View

class BackgroundTask(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 forces a full rebind once the differ's new list has been committed.
            0 -> {
                (target as CardAdapter).notifyDataSetChanged()
                return
            }
            2 -> {
                val tile = target as ProgramTile
                tile.image?.setImageDrawable(null as Drawable?)
                // INVISIBLE keeps the view's space in the layout, while the details view below is
                // removed with GONE.
                tile.sins?.setVisibility(View.INVISIBLE)
                tile.title?.setText(null as CharSequence?)
                tile.year?.setText(null as CharSequence?)
                tile.detailsView?.setVisibility(View.GONE)
                return
            }
            5 -> {
                val activity = target as PlayerActivity2
                activity.showIntroOverlays()
                return
            }
            7 -> {
                val dialog = target as ChooseGamePadDialog
                // The check coroutine starts only when at least one gamepad is counted; it runs in
                // the dialog's lifecycle scope, so it is cancelled with that lifecycle, and
                // failures go to the dialog's exception handler.
                if (GamingSingleton.countGamepads() > 0) {
                    dialog.lifecycleScope.launch(dialog.exceptionHandler) { CheckGamePadsCoroutine(dialog)() }
                }
                return
            }
            8 -> {
                val hubs = target as HubsActivity
                val layout: AppBarLayout = hubs.appbar
                // Expands the app bar at once, with no animation.
                layout.setExpanded(true, false)
                return
            }
            else -> {
                // Every kind not matched above, such as 1, 3, 4 or 6, ends up here.
                val binding = target as SectionListBinding
                val itemCount = binding.adapter.getItemCount()
                for (i in 0 until itemCount) {
                    // Only positions with a laid-out holder are updated; for the others
                    // findViewHolderForAdapterPosition returns null and they are skipped.
                    val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null) {
                        val widget = binding.adapter.currentList[i] as HomeItem
                        val itemView = (viewHolder as HomeItemViewHolder).itemView
                        // Holders whose view is a SectionView2 get the section's items pushed into
                        // their nested adapter, and the list entry is then assumed to be
                        // SectionData.
                        if (itemView is SectionView2) {
                            itemView.adapter.items = (widget as HomeItem.SectionData).items
                        }
                    }
                }
                return
            }
        }
    }
}
