/*
 * Feeds a RecyclerView with one flat list of header, audio and subtitles rows. It inflates the
 * header layout for HEADER_TYPE and the item layout for every other type. Binding an item row
 * attaches a TrackClickListener, which stores the tapped position in selectedAudioIndex or
 * selectedSubtitlesIndex and calls the matching action. A row then shows as selected when its own
 * position equals the stored index for its type. These indexes are positions in the shared tracks
 * list, not positions within the audio or subtitles group.
 */
package app.trackselect

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ColorResources
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import com.alrelio.raltetro.R.dimen as ResDimen
import app.resources3.TrackItem
import com.alrelio.player.common.AudioTrack
import com.alrelio.player.common.Player2
import com.alrelio.player.common.SubtitlesTrack

class TrackAdapter(list: ArrayList<TrackItem>,
                   val audioAction: (AudioTrack) -> Unit,
                   val subtitlesAction: (SubtitlesTrack) -> Unit,
                   var selectedAudioIndex: Int,
                   var selectedSubtitlesIndex: Int,
                   val showLanguageName: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val HEADER_TYPE = 0
        const val AUDIO_TYPE = 1
        const val SUBTITLES_TYPE = 2

        /**
         * Scales the drawable to the track_picto_height dimension, keeping its aspect ratio, and
         * tints it. For example, a 24x16 drawable with a 32px height gets bounds 0,0,48,32
         * (32*24/16). Returns null when the resource cannot be loaded.
         */
        fun loadPictoDrawable(context: Context, drawableId: Int): Drawable? {
            val iconSize = context.resources.getDimension(ResDimen.track_picto_height).toInt()
            return AppCompatResources.getDrawable(context, drawableId)?.also {
                it.bounds = Rect(0, 0, iconSize * it.intrinsicWidth / it.intrinsicHeight, iconSize)
                it.setTint(ContextCompat.getColor(context, ColorResources.color_content_text1))
            }
        }
    }

    /**
     * getTracks returns this same instance, so TrackClickListener reads the row track by the same
     * position used here.
     */
    private val tracks = ArrayList<TrackItem>()

    fun getTracks(): ArrayList<TrackItem> = tracks

    init {
        tracks.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Position 0 counts as a header whatever its type.
     */
    fun isHeaderPosition(position: Int) = position == 0 || tracks[position].type == HEADER_TYPE

    override fun getItemCount() = tracks.size

    override fun getItemViewType(position: Int) = tracks[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = tracks[position]
        val track = item.track
        val displayName = item.displayName

        // Audio and subtitles rows both use TrackItemViewHolder.
        when (val itemViewType = item.type) {
            HEADER_TYPE -> (holder as TrackHeaderViewHolder).nameView?.text = displayName
            else -> {
                with(holder as TrackItemViewHolder) {
                    val nameView = holder.nameView
                    // Each bind replaces the listener, so it always carries the position of the
                    // current bind.
                    itemView.setOnClickListener(TrackClickListener(this@TrackAdapter, itemViewType, position))
                    // This pattern becomes "name (typeName)" only for subtitles rows, when
                    // showLanguageName is true and subtitlesTypeNames has an entry for the track
                    // type.
                    var displayNameString = "%s"
                    if(itemViewType == SUBTITLES_TYPE && showLanguageName){
                        Player2.subtitlesTypeNames[(track as SubtitlesTrack).type]?.let {
                            displayNameString = "%s (${it})"
                        }
                    }
                    nameView.text = String.format(displayNameString, displayName)
                    // Clears any picto left from an earlier row, because holders are recycled.
                    nameView.setCompoundDrawables(null, null, null, null)

                    // Despite its name, this puts the picto in the right-hand compound slot.
                    fun setPictoAtStart(picto: Int) {
                        val context = nameView.context
                        nameView.setCompoundDrawables(null, null, loadPictoDrawable(context, picto),null)
                    }
                    // add a picto 'audio malvoyant' for AD audio track
                    if (itemViewType == AUDIO_TYPE && (
                            (track as AudioTrack).role == 1 ||
                                    track.audioDescription)) {
                        // Tracks whose language is in languagesWithoutAudioPicto get no picto,
                        // even with role 1 or audioDescription set.
                        if (!Player2.languagesWithoutAudioPicto.contains(track.language)) {
                            setPictoAtStart(DrawableIds.video_audio_malvoyant)
                        }
                    }

                    // add a picto 'subtitles malentendants' for subtitles malentendants
                    if (itemViewType == SUBTITLES_TYPE && (track as SubtitlesTrack).subType.let { it == 3 || it == 4 }) {
                        // Only subType 3 or 4 qualifies, and languages in
                        // languagesWithoutSubtitlesPicto are still skipped.
                        if (!Player2.languagesWithoutSubtitlesPicto.contains(track.language)) {
                            setPictoAtStart(DrawableIds.video_subtitles_malentendant)
                        }
                    }

                    // -1 means nothing is selected; the row is then shown unselected.
                    if ((itemViewType == AUDIO_TYPE && selectedAudioIndex == -1) || (itemViewType == SUBTITLES_TYPE && selectedSubtitlesIndex == -1)) {
                        // Returning early skips the position comparison below.
                        itemView.isSelected = false
                        return
                    }
                    // The index is an adapter position, so a selectedAudioIndex of 2 highlights
                    // only the audio row at position 2.
                    val selectedIndex = if (itemViewType == AUDIO_TYPE) selectedAudioIndex else selectedSubtitlesIndex
                    itemView.isSelected = selectedIndex == position
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType, which returns the item's type field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_TYPE -> TrackHeaderViewHolder(inflater.inflate(LayoutIds.player_track_popup_header, parent, false))
            else -> TrackItemViewHolder(inflater.inflate(LayoutIds.player_track_popup_item, parent, false))
        }
    }

}
