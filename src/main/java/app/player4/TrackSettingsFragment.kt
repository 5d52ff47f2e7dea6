/*
 * Builds the track-selection preference screen from XML and fills the subtitle and audio lists
 * from the player's current tracks. In each list, entry values are position strings into the track
 * list, and the labels are spans that can carry small tinted icons. Change listeners receive the
 * same track list so a chosen index can be mapped back to a track. A main-thread TrackChangeEvent
 * handler resyncs the selected values afterwards. player and controls must be assigned before
 * onCreatePreferences runs.
 */
package app.player4

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.player4.MetricsPreferenceListener
import androidx.media3.exoplayer.analytics.AudioTrackChangeListener
import androidx.media3.exoplayer.analytics.p_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.player2.HostRewriteConfig
import com.alrelio.player.common.Player2
import com.alrelio.player.ui.PlayerControlsView
import app.settings2.DebugOptions
import app.events.bindOnCreateDestroy
import app.player.languages.getLanguageDisplayName
import androidx.preference.PreferenceFragmentCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resources11.ColorResources
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.DrawableIds
import app.resources11.XmlIds
import app.dms.session.DmsSettingsManager
import app.feed10.WeakDrawableSpan
import app.common.PrefsStore

class TrackSettingsFragment : PreferenceFragmentCompat() {
    /**
     * lateinit: reading this before the host assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: Player2
    lateinit var controls: PlayerControlsView.PlayerControlsCallback

    /**
     * Lazy because requireContext needs an attached fragment; it is first read in
     * onCreatePreferences.
     */
    private val prefs by lazy { PrefsStore.getInstance(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindOnCreateDestroy()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(XmlIds.preferences, rootKey)

        val context = requireContext()
        val subtitles = player.getSubtitleTracks()
        val currentSubtitle = player.getSelectedSubtitleTrack()

        // A single span instance is shared by every subtitle label, so the icon bitmap is built
        // once.
        val subtitleIcon = WeakDrawableSpan(context.createTrackIcon(DrawableIds.video_subtitles_malentendant))

        val showSubtitleFormat = prefs.prefs.getBoolean("pref_key_debug_display_subtitles_format", false)
        val subImages = subtitles.map { subtitle ->
            var format = "%s"
            if (showSubtitleFormat) {
                val formatName = Player2.subtitlesTypeNames[subtitle.type]
                if (formatName != null) {
                    format = "%s ($formatName)"
                }
            }
            val text = String.format(format, Player2.getLanguageDisplayName(context, subtitle.language))
            val spannable = SpannableStringBuilder(text)
            if (subtitle.subType == 3 || subtitle.subType == 4) {
                if (!Player2.sdhLanguageCodes.contains(subtitle.language)) {
                    // Two spaces are appended and only the last one gets the icon span, leaving
                    // one space as a gap; "French" (length 6) becomes length 8 with the span on 7
                    // to 8.
                    spannable.append("  ")
                    spannable.setSpan(subtitleIcon, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            spannable
        }

        (preferenceScreen.findPreference<Preference>("subtitles_list") as ListPreference?)?.apply {
            // Hidden when there are zero tracks or one track, because there is nothing to choose.
            isVisible = subtitles.size > 1
            entryValues = subImages.indices.map { it.toString() }.toTypedArray<CharSequence>()
            // indexOf gives -1 when the current track is not in the list, so the value "-1"
            // matches no entry and nothing appears selected.
            value = subtitles.indexOf(currentSubtitle).toString()
            entries = subImages.toTypedArray()
            onPreferenceChangeListener = TrackSelectionListener(subtitles, player, this@TrackSettingsFragment)
        }

        val tracks = player.getAudioTracks()
        val currentTrack = player.getSelectedAudioTrack()
        val descrVoIcon = WeakDrawableSpan(context.createTrackIcon(DrawableIds.video_audio_malvoyant))
        val surroundIcon = WeakDrawableSpan(context.createTrackIcon(DrawableIds.video_audio_dolby))

        val audioImages = tracks.map { track ->
            val spannable = SpannableStringBuilder(Player2.getLanguageDisplayName(context, track.language))
            // The description icon is skipped for languages listed in
            // audioDescriptionLanguageCodes.
            if (track.role == 1 || track.audioDescription) {
                if (!Player2.audioDescriptionLanguageCodes.contains(track.language)) {
                    spannable.append("  ")
                    spannable.setSpan(
                        descrVoIcon, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Checked separately from the description case, so a track can end with both icons,
            // each preceded by its own space.
            if (track.dolby) {
                spannable.append("  ")
                spannable.setSpan(
                    surroundIcon, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable
        }

        (preferenceScreen.findPreference<Preference>("audio_list") as ListPreference?)?.apply {
            // audioImages has one label per track, so this matches tracks.size.
            isVisible = audioImages.size > 1
            entryValues = audioImages.indices.map { it.toString() }.toTypedArray<CharSequence>()
            value = tracks.indexOf(currentTrack).toString()
            entries = audioImages.toTypedArray()
            onPreferenceChangeListener = AudioTrackChangeListener(tracks, player, this@TrackSettingsFragment, 1)
        }

        (preferenceScreen.findPreference<Preference>("pref_key_debug_video_player_metrics") as SwitchPreference?)?.apply {
            // Shown when debug options are on, or when the DMS setting "debug.player"/"enabled" is
            // true, which defaults to false.
            isVisible = DebugOptions.isEnabled(context) || DmsSettingsManager.getInstance(context).getBoolean("debug.player", "enabled", false)
            onPreferenceChangeListener = MetricsPreferenceListener(player)
        }

        (preferenceScreen.findPreference<Preference>("pref_key_debug_video_player_cdn") as SwitchPreference?)?.apply {
            // Requires that the player can either switch or override the CDN, and that host
            // rewriting is enabled.
            val canEnable = (player.canSwitchCdn() || player.canOverrideCdn()) && HostRewriteConfig.isHostRewriteEnabled(context)
            isVisible = canEnable
            // The switch reflects whether a host rewrite is currently loaded, not a stored
            // preference value.
            isChecked = HostRewriteConfig.hostRewriteLoaded
            onPreferenceChangeListener = p_2(2, context, this@TrackSettingsFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is pulled into this list each time the screen resumes, including on return from a
        // nested screen.
        requireView().requestFocus()
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it; only
     * the selected values are recomputed, using the same index scheme as onCreatePreferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTrackChangeEvent(event: TrackChangeEvent) {
        (preferenceScreen.findPreference<Preference>("audio_list") as ListPreference?)?.apply {
            value = player.getAudioTracks().indexOf(player.getSelectedAudioTrack()).toString()
        }
        (preferenceScreen.findPreference<Preference>("subtitles_list") as ListPreference?)?.apply {
            value = player.getSubtitleTracks().indexOf(player.getSelectedSubtitleTrack()).toString()
        }
    }

    companion object {
        @JvmStatic
        fun Context.createTrackIcon(drawableId: Int): BitmapDrawable {
            // The !! requires that the resource resolves to a drawable.
            val drawable = AppCompatResources.getDrawable(this, drawableId)!!
            val height = this.resources.getDimension(DimenRes.track_picto_height).toInt()
            // Width keeps the drawable's aspect ratio at the fixed height; for example, 48x32
            // intrinsic with a height of 24 gives 48*24/32 = 36, and integer division truncates
            // any remainder.
            val width = drawable.intrinsicWidth * height / drawable.intrinsicHeight
            val bitmap = drawable.toBitmap(width, height)
            return BitmapDrawable(this.resources, bitmap).also {
                // Explicit bounds give the bitmap drawable a size to draw at inside a span.
                it.setBounds(0, 0, width, height)
                it.setTint(ContextCompat.getColor(this, ColorResources.color_content_text1))
            }
        }
    }
}
