package app.rows

import android.view.View
import android.widget.TextView
import app.feed10.ProgramDetailsFormatter
import com.alrelio.raltetro.R.id as IdRes
import app.resources11.IntegerResources
import app.resources11.StringIds2
import app.ui.clicks.setVisible
import card.FeedItemDetailsView
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.ParentalGuidance

abstract class CardDetailViewHolder(itemView: View) : BaseItemViewHolder(itemView),
    FeedItemDetailsView.FeedItemDetailsViewActions {
    /**
     * Each lookup returns null if the layout lacks that id, and every use below skips a missing
     * view.
     */
    @JvmField
    val metadataView: Lazy<TextView?> = lazy { itemView.findViewById(IdRes.metadata) }
    @JvmField
    val creditsView: Lazy<TextView?> = lazy { itemView.findViewById(IdRes.item_synopsis_credits) }
    @JvmField
    val subtitleView: Lazy<TextView?> = lazy { itemView.findViewById(IdRes.subtitle) }
    @JvmField
    val synopsisView: Lazy<TextView?> = lazy { itemView.findViewById(IdRes.description) }
    @JvmField
    val copyrightView: Lazy<TextView?> = lazy { itemView.findViewById(IdRes.copyright) }

    init {
        val context = itemView.context
        val resources = context.resources
        val value = resources.getInteger(IntegerResources.card_synopsis_max_lines)
        synopsisView.value?.setOnClickListener(ToggleMaxLinesListener(value))
        val value2 = resources.getInteger(IntegerResources.card_copyright_max_lines)
        copyrightView.value?.setOnClickListener(ToggleMaxLinesListener2(value2))
    }

    fun bindDetails(
        guidance: ParentalGuidance?,
        genres: List<String>?,
        seasonEpisodeDesc: String?,
        eventTitle: String?,
        directors: List<String>?,
        actors: List<String>?,
        subtitle: String?,
        synopsis: String?,
        primaryItemInfo: FeedItemLocationAll?,
        someLocations: List<Location>?,
        isPremium: Boolean,
        copyright: String?,
        writers: List<String>?,
        producers: List<String>?,
        episodeYear: Int?,
    ) {
        val context = itemView.context

    // The metadata line combines genres, episode info, guidance, locations, premium state and
    // episode year, formatted with the app's ISO 639-3 language string.
    metadataView.value?.let { tv ->
        val language = context.getString(StringIds2.base_language_iso639_3)
        val builder = ProgramDetailsFormatter.buildDetailsLine(
            context, genres, seasonEpisodeDesc, eventTitle,
            guidance, primaryItemInfo, someLocations, isPremium,
            language,
            episodeYear
        )
        tv.setText(builder, TextView.BufferType.SPANNABLE)
        // The view is hidden when the built line is blank.
        tv.setVisible(builder.isNotBlank())
    }

    // Null director or actor lists become empty lists, while writers and producers are passed on
    // as given.
    creditsView.value?.let { tv ->
        val builder = ProgramDetailsFormatter.buildCredits(
            context,
            directors.orEmpty(),
            actors.orEmpty(),
            writers,
            producers
        )
        tv.setText(builder, TextView.BufferType.SPANNABLE)
        tv.setVisible(builder.isNotBlank())
    }

    // The plain text fields are shown only when non-null and not blank.
    subtitleView.value?.let { tv ->
        tv.text = subtitle
        tv.setVisible(!subtitle.isNullOrBlank())
    }

    synopsisView.value?.let { tv ->
        tv.text = synopsis
        tv.setVisible(!synopsis.isNullOrBlank())
    }

    copyrightView.value?.let { tv ->
        tv.text = copyright
        tv.setVisible(!copyright.isNullOrBlank())
    }
    }

    /**
     * Called by CardAdapter to bind the header row at position 0.
     */
    abstract fun bindHeader()
}
