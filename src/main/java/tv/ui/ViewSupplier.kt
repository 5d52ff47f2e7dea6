/*
 * A function object for Kotlin's lazy that yields one value chosen by i, computed from the source
 * object v. Most kinds look up a view by resource id under v. Others read a preference, a string,
 * a drawable, a font, the window height or a parental-control gate. Each kind casts v to its own
 * type, so a mismatched pair throws ClassCastException when the lazy value is first read.
 * Fragment-based kinds call requireView or requireContext, which throw if the fragment has no view
 * or context yet.
 */
package tv.ui

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.MainApplication
import com.alrelio.raltetro.ui.channellist.tv.custom.CustomAppCompatImageView
import com.alrelio.raltetro.ui.common.ProgressBarIconTextView
import com.alrelio.raltetro.ui.common.RCUNumberView
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.section.SectionView2
import com.alrelio.raltetro.ui.tile.BookmarkView
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.resources11.getWindowHeight
import config.ConfigHolder
import app.rows.CardDetailViewHolder
import app.discover.DiscoverFragment
import epg2.EpgFragment
import app.gaming.ui.EnterTvCodeDialog
import app.resources6.ViewIds
import beltator.ParentalControlConfig
import access.ParentalControlDialogFragment
import app.resources11.DrawableIds as PlaybackDrawableIds
import app.resources2.ThumbsSeekDataProvider
import app.login.SignInFragment
import synopsis.SynopsisCard
import app.resources7.FontResources
import app.resources7.TileBinder

/**
 * Supplies one lazily computed value; [i] selects which one and [v] is its source object.
 */
class ViewSupplier(val i:Int,val v:Any) : () -> Any? {
    override fun invoke(): Any? {
        when(i){
            0->{
                return (v as FilteringChannelTileView).findViewById<CustomAppCompatImageView>(ResourceIds.tile_favourite_image)
            }
            1->{
                return (v as SignInFragment).requireView().findViewById<EditText>(ResourceIds.loginEditText)
            }
            2->{
                // Kind 2 only forwards to another zero-argument function held in v, returning
                // whatever it returns.
                return (v as() -> Any?).invoke()
            }
            3->{
                return (v as CardDetailViewHolder).itemView.findViewById<TextView>(ResourceIds.info_directors_actors)
            }
            4->{
                return (v as BookmarkView).findViewById<ProgressBarIconTextView>(ResourceIds.bookmark_button)
            }
            5->{
                // Reads the debug LeakCanary preference, false when unset, and returns it boxed as
                // Any.
                return (v as MainApplication).dataSourceLazy.value.prefs.getBoolean(
                    "pref_key_debug_leak_canary",
                    false
                )
            }
            6->{
                return ((v as SynopsisCard).contentView.findViewById<TextView>(ResourceIds.card_synopsis))
            }
            7->{
                // The !! turns a missing drawable into a NullPointerException instead of a null
                // value.
                return ContextCompat.getDrawable(
                    (v as ThumbsSeekDataProvider).context,
                    PlaybackDrawableIds.lb_playback_transport_thumbs_lock
                )!!
            }
            8->{
                return (v as EnterPinCodeView).findViewById<TextView>(ResourceIds.errorTextView)
            }
            9->{
                return (v as RCUNumberView).findViewById<TextView>(ResourceIds.channel_number_text)
            }
            10->{
                // Returns the window height measured from the fragment's context.
                return getWindowHeight((v as PlayerFragment).requireContext())
            }
            11->{
                // Builds a new gate on each invocation. Under lazy that is once per lazy holder.
                return ParentalControlConfig.ParentalControlFactory.createGate((v as ParentalControlDialogFragment).requireContext())
            }
            12->{
                return (v as Context).getString(StringIds2.tvlauncher_stream_priorities)
            }
            13->{
                return (v as DiscoverFragment).getString(StringIds2.s_hub_discover)
            }
            14->{
                // ResourcesCompat.getFont can return null, for example while a font is
                // unavailable, and !! then throws.
                return ResourcesCompat.getFont(
                    (v as TileBinder).context,
                    FontResources.open_sans_bold
                )!!
            }
            15->{
                return (v as SectionView2).findViewById<TextView>(ResourceIds.section_title)
            }
            16->{
                return (v as EnterTvCodeDialog).requireView().findViewById<TextView>(ViewIds.changeDeviceButton)
            }
            17->{
                return (v as EpgFragment).requireView().findViewById<RecyclerView>(ResourceIds.recycler_view)
            }
            18->{
                return (v as com.egeniq.androidtvprogramguide.a_2).requireView().findViewById<View>(com.alrelio.raltetro.R.id.programguide_day_filter)
            }
            else->{
                // Every i not in 0 to 18, negatives included, lands here. Returns true only for a
                // non-null config value that matches ConfigHolder.pattern in full, and false for
                // null.
                val v2=(v as ConfigHolder).value
                return v2!=null && ConfigHolder.pattern.matches(v2)
            }
        }
    }
}
