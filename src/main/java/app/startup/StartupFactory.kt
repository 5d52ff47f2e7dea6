/*
 * Lazily computes one value per kind from the target, first casting target to the type that kind
 * expects. Most kinds look up a view by id, while others build presenters or rows, read resources,
 * or format episode labels and dates. A target of the wrong type throws ClassCastException. Any
 * kind without its own branch, 6 and 19 included, falls through to the ScheduleTimeFormatter
 * branch.
 */
package app.startup

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.diamond.AppConfigRepository
import app.onboarding.OnboardingFragment
import app.login.SignInFragment
import app.resources6.ViewIds as CastIds
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.IntegerResources
import app.resources11.ResourceIds
import app.common.PrefsStore
import app.feed10.ScheduleTimeFormatter
import app.rows.SeriesCardHolder
import app.card.tv.CardFragment
import app.card.tv.ViewState
import app.leanback.rows.GenericCardRow
import moreinfo.MoreInfoViewHandler
import app.player2.PlaybackInfoBuilder
import avenues.AvenueListPresenter
import app.content2.HomeAvenuesBaseFragment
import app.tile.TileDataPresenter
import app.settings.BaseSettingsFragment
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.common.ChannelLogoView
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.parentalcontrol.tv.UnlockParentalControlView
import com.alrelio.raltetro.ui.player.PlayerActivity2
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.player.tv.PlayerTimeView
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import java.util.Date

/**
 * kind selects the value. target must be of the type cast for that kind, otherwise a
 * ClassCastException is thrown. What the shrinker merged in from kotlinx.serialization and the
 * Kotlin library (kinds 6 and 19) stands in StartupFactoryMergedParts.
 */
class StartupFactory(val kind: Int, val target: Any?) : () -> Any? {

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(): Any? {
		return when (kind) {
		    0 -> AppConfigRepository((target as GuestModeController).context)
			1 -> (target as OnboardingFragment).requireView().findViewById<TextView>(ResourceIds.label_text_view)
			2 -> (target as SignInFragment).requireView().findViewById<AppCompatButton>(ResourceIds.signInButton)
			3 -> {
				val seasonNumberStr = (target as MetadataProgram.EpisodeOf).seasonNumber
				val episodeNumberStr = target.episodeNumber
				// Returns null only when both numbers are missing; either one alone still yields
				// text.
				if ((seasonNumberStr != null) || (episodeNumberStr != null)) {
					buildString {
						seasonNumberStr?.let {
							append('S')
							// Numbers 0 to 9 get a leading zero, so "3" becomes S03. Non-numeric
							// or negative strings are appended as given, so "-1" gives S-1.
							it.toIntOrNull().let { season ->
								if (season == null || season < 0) append(it) else {
									if (season < 10) append('0')
									append(season)
								}
							}
						}
						episodeNumberStr?.let {
							// The space appears only after a season part, so season 3 with episode
							// 12 gives "S03 E12" and an episode alone gives "E12".
							if (isNotEmpty()) append(' ')
							append('E')
							it.toIntOrNull().let { episode ->
								if (episode == null || episode < 0) append(it) else {
									if (episode < 10) append('0')
									append(episode)
								}
							}
						}
					}
				} else {
					null
				}
			}
			4 -> (target as SeriesCardHolder).itemView.findViewById<ButtonsBarView>(ResourceIds.info_series_buttons_bar)
			5 -> (target as ExpandedControllerActivity).findViewById<Toolbar>(CastIds.toolbar)
			// Kind 7 wraps the fragment's details data in a row with id 0.
			7 -> (target as CardFragment<*>).let { GenericCardRow<ViewState>(0L, it.createDetailsData()) }
			8 -> (target as MoreInfoViewHandler).scrollView.findViewById<TextView>(ResourceIds.card_copyright)
			9 -> (target as PlaybackInfoBuilder).context.resources.getInteger(IntegerResources.metadata_image_16_9_small_width_px)
			10 -> (target as UnlockParentalControlView).findViewById<ImageView>(ResourceIds.contentImageView)
			11 -> (target as ChannelLogoView).findViewById<TextView>(ResourceIds.channel_logo_text)
            // Kind 12 passes the activity itself as the Context for PrefsStore.
            12 -> PrefsStore.getInstance(target as PlayerActivity2)
			13 -> (target as PlayerFragment).requireView().findViewById<UnlockParentalControlView>(ResourceIds.playback_pin_code)
			14 -> (target as PlayerTimeView).findViewById<AppCompatTextView>(ResourceIds.current_time)
			// Kind 15 reads a float stored as a dimen resource through ResourcesCompat.getFloat.
			15 -> ResourcesCompat.getFloat((target as PictureInGraphic).resources, DimenRes.picture_in_graphic_video_size_pc)
			16 -> (target as BaseSettingsFragment).createToolbar()
			17 -> (target as HomeAvenuesBaseFragment).let { AvenueListPresenter(it.requireContext(), it.screenName) }
			// Kind 18 clears the subscription, then cancels the metadata job, and returns whatever
			// cancelMetadataJob returns.
			18 -> (target as TileDataPresenter).run {
				subscription = null
				cancelMetadataJob()
			}
			else -> (target as ScheduleTimeFormatter).run {
				// Both parts are needed; the result is startDate shifted by startTiming.millis, so
				// a start of 1000 ms and a timing of 500 ms give Date(1500).
				if ((startDate == null) || (startTiming == null)) null
				else{
					Date(startDate.time + startTiming.millis)
				}
			}
		}
	}

}
