/*
 * Binds Profile items into game_profile_view rows for a list. Each bind loads the profile image
 * through the holder's request manager, sets the name and focus listener, and passes taps to the
 * listener given to the constructor. Attached rows are also handed to ViewAttachHelper.
 */
package gaming.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.adapters.BaseListAdapter
import app.adapters.ItemListener as ValueCollector
import app.resources6.LayoutResources
import app.resources6.ViewIds
import app.ui.clicks.setOnSafeClickListener
import app.views.ViewAttachHelper
import app.device2.Profile

class ProfileAdapter(val listener: ValueCollector<Profile>) :
        BaseListAdapter<Profile, GlideViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlideViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(LayoutResources.game_profile_view, parent, false)
        return GlideViewHolder(view)
    }

    override fun onBindViewHolder(holder: GlideViewHolder, position: Int) {
        holder.itemView.apply {
            val item = getItem(position)!!
            val icon = findViewById<AppCompatImageView>(ViewIds.profile_image)
            val name = findViewById<AppCompatTextView>(ViewIds.profile_name)
            // fitCenter scales the image to fit inside the icon view's bounds.
            holder.requestManager.load(item.imageUrl).fitCenter().into(icon)
            name.text = item.name
            // Reassigned on every bind, so a recycled row never keeps the previous item's
            // listener.
            onFocusChangeListener = SelectionFocusListener(icon)
            // The lambda captures this position's item, so a tap reports the profile bound most
            // recently.
            setOnSafeClickListener {
                listener.invoke(item)
            }
            // A profile without an id is shown as activated
            icon.isActivated = item.profileId == null
        }
    }

    override fun onViewAttachedToWindow(holder: GlideViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Called after the base class has handled the attach.
        ViewAttachHelper.onAttached(holder.itemView)
    }
}
